package com.app.shanghai.metro.ui.arrivalreminding;

import abc.binding.ClickCallback;
import abc.binding.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.ui.arrivalreminding.view.ArrivalTimeView;

/**
 * Binds the activity's views and routes clicks on layTips, tvTry and layChangeDirection to
 * target.onClick. Each bound field and listener must be cleared again in unbind.
 */
public class ArrivalRemindingActivity_ViewBinding implements Unbinder {
    private ArrivalRemindingActivity target;

    /**
     * Views with click listeners are kept here so unbind can detach the listeners after the target
     * reference is dropped.
     */
    private View viewLayTips;

    private View viewTvTry;

    private View viewLayChangeDirection;

    public ArrivalRemindingActivity_ViewBinding(final ArrivalRemindingActivity target, View source) {
        this.target = target;

        View view;
        target.recyLine = ViewFinder.findViewAsType(source, R.id.recyLine, "field 'recyLine'", RecyclerView.class);
        target.tvStartName = ViewFinder.findViewAsType(source, R.id.tvStartName, "field 'tvStartName'", TextView.class);
        target.tvEndName = ViewFinder.findViewAsType(source, R.id.tvEndName, "field 'tvEndName'", TextView.class);
        target.layFirstTime = ViewFinder.findViewAsType(source, R.id.layFirstTime, "field 'layFirstTime'", LinearLayout.class);
        target.tvCurrentStation = ViewFinder.findViewAsType(source, R.id.tvCurrentStation, "field 'tvCurrentStation'", TextView.class);
        target.ivArrow = ViewFinder.findViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvNotice = ViewFinder.findViewAsType(source, R.id.tvNotice, "field 'tvNotice'", ScrollTextView.class);
        // layTips is both a field and a click target, so it is looked up once and then cast. tvTry
        // and layChangeDirection are only click targets and are not stored on the activity.
        view = ViewFinder.findView(source, R.id.layTips, "field 'layTips' and method 'onClick'");
        target.layTips = ViewFinder.castView(view, R.id.layTips, "field 'layTips'", LinearLayout.class);
        viewLayTips = view;
        view.setOnClickListener(new ClickCallback() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layBlueTips = ViewFinder.findViewAsType(source, R.id.layBlueTips, "field 'layBlueTips'", LinearLayout.class);
        target.arrivalView = ViewFinder.findViewAsType(source, R.id.arrivalView, "field 'arrivalView'", ArrivalTimeView.class);
        target.fmDown = ViewFinder.findViewAsType(source, R.id.fmDown, "field 'fmDown'", FrameLayout.class);
        target.layTop = ViewFinder.findViewAsType(source, R.id.layTop, "field 'layTop'", LinearLayout.class);
        target.carriageViewNew = ViewFinder.findViewAsType(source, R.id.carriageView, "field 'carriageViewNew'", CarriageViewNew.class);
        target.tvLineNotice = ViewFinder.findViewAsType(source, R.id.tvLineNotice, "field 'tvLineNotice'", TextView.class);
        view = ViewFinder.findView(source, R.id.tvTry, "method 'onClick'");
        viewTvTry = view;
        view.setOnClickListener(new ClickCallback() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findView(source, R.id.layChangeDirection, "method 'onClick'");
        viewLayChangeDirection = view;
        view.setOnClickListener(new ClickCallback() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Can be called once only. A second call throws, because target is nulled first and acts as
     * the "already unbound" marker.
     */
    @Override
    public void unbind() {
        ArrivalRemindingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyLine = null;
        target.tvStartName = null;
        target.tvEndName = null;
        target.layFirstTime = null;
        target.tvCurrentStation = null;
        target.ivArrow = null;
        target.tvNotice = null;
        target.layTips = null;
        target.layBlueTips = null;
        target.arrivalView = null;
        target.fmDown = null;
        target.layTop = null;
        target.carriageViewNew = null;
        target.tvLineNotice = null;

        // Detaching the listeners drops their references to the activity, so views that outlive
        // the activity do not keep it alive.
        viewLayTips.setOnClickListener(null);
        viewLayTips = null;
        viewTvTry.setOnClickListener(null);
        viewTvTry = null;
        viewLayChangeDirection.setOnClickListener(null);
        viewLayChangeDirection = null;
    }
}
