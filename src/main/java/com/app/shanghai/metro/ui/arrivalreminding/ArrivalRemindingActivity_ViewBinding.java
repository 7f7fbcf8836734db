/*
 * Connects ArrivalRemindingActivity's fields to views in its inflated layout and forwards clicks
 * on three views to the activity's onClick, in ButterKnife's generated form. The constructor looks
 * up each view by id, checks its type and assigns it to the target. The three click targets are
 * also kept in fields so unbind can detach their listeners. unbind nulls every field it assigned
 * and may run only once, because target is cleared on the first call and a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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

public class ArrivalRemindingActivity_ViewBinding implements Unbinder {
    private ArrivalRemindingActivity target;

    private View viewLayTips;

    private View viewTvTry;

    private View viewLayChangeDirection;

    public ArrivalRemindingActivity_ViewBinding(final ArrivalRemindingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws an exception quoting the description string when the
        // id is missing from the layout or the view has another type. A layout change therefore
        // fails when the activity binds rather than later.
        target.recyLine = Utils.findRequiredViewAsType(source, R.id.recyLine, "field 'recyLine'", RecyclerView.class);
        target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tvStartName, "field 'tvStartName'", TextView.class);
        target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tvEndName, "field 'tvEndName'", TextView.class);
        target.layFirstTime = Utils.findRequiredViewAsType(source, R.id.layFirstTime, "field 'layFirstTime'", LinearLayout.class);
        target.tvCurrentStation = Utils.findRequiredViewAsType(source, R.id.tvCurrentStation, "field 'tvCurrentStation'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", ScrollTextView.class);
        // layTips is both a field and a click target, so the view is found once untyped, kept for
        // unbind, and then cast for the field.
        view = Utils.findRequiredView(source, R.id.layTips, "field 'layTips' and method 'onClick'");
        target.layTips = Utils.castView(view, R.id.layTips, "field 'layTips'", LinearLayout.class);
        viewLayTips = view;
        // DebouncingOnClickListener drops rapid repeat clicks before handing a click on to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layBlueTips = Utils.findRequiredViewAsType(source, R.id.layBlueTips, "field 'layBlueTips'", LinearLayout.class);
        target.arrivalView = Utils.findRequiredViewAsType(source, R.id.arrivalView, "field 'arrivalView'", ArrivalTimeView.class);
        target.fmDown = Utils.findRequiredViewAsType(source, R.id.fmDown, "field 'fmDown'", FrameLayout.class);
        target.layTop = Utils.findRequiredViewAsType(source, R.id.layTop, "field 'layTop'", LinearLayout.class);
        target.carriageViewNew = Utils.findRequiredViewAsType(source, R.id.carriageView, "field 'carriageViewNew'", CarriageViewNew.class);
        target.tvLineNotice = Utils.findRequiredViewAsType(source, R.id.tvLineNotice, "field 'tvLineNotice'", TextView.class);
        // tvTry and layChangeDirection are bound only for clicks and have no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.tvTry, "method 'onClick'");
        viewTvTry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layChangeDirection, "method 'onClick'");
        viewLayChangeDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArrivalRemindingActivity target = this.target;
        // Copying target into a local first lets the method clear this.target before it nulls the
        // activity's fields.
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

        // Removing the listeners drops the anonymous DebouncingOnClickListener instances, each of
        // which holds a reference to the activity.
        viewLayTips.setOnClickListener(null);
        viewLayTips = null;
        viewTvTry.setOnClickListener(null);
        viewTvTry = null;
        viewLayChangeDirection.setOnClickListener(null);
        viewLayChangeDirection = null;
    }
}
