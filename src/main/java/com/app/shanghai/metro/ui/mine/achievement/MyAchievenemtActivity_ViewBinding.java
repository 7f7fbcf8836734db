/*
 * Binds the activity's seven view fields from the inflated view. Clicks on tvRightTitle, tvAll and
 * tvRule go to the activity's onClick through debouncing listeners. unbind nulls the fields,
 * detaches the three listeners and throws if it runs twice.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MyAchievenemtActivity_ViewBinding implements Unbinder {
    private MyAchievenemtActivity target;

    /**
     * The three click views are kept only so unbind can remove their listeners.
     */
    private View tvRightTitleView;

    private View tvAllView;

    private View tvRuleView;

    public MyAchievenemtActivity_ViewBinding(final MyAchievenemtActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is absent or has the wrong type, and the message
        // names the field.
        target.ivHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvNickName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.recyBasic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyBasic, "field 'recyBasic'", RecyclerView.class);
        target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvCurrentProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCurrentProgress, "field 'tvCurrentProgress'", TextView.class);
        // tvRightTitle is both a field and a click target, so it is found once, cast to TextView
        // and then given the listener. tvAll follows the same pattern.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRightTitle, "field 'tvRightTitle' and method 'onClick'");
        target.tvRightTitle = butterknife.internal.Utils.castView(view, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
        tvRightTitleView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // run onClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
        target.tvAll = butterknife.internal.Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvRule is only a click target and is never stored on the activity.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRule, "method 'onClick'");
        tvRuleView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyAchievenemtActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;
        target.ivHead = null;
        target.tvNickName = null;
        target.recyBasic = null;
        target.tvCount = null;
        target.tvCurrentProgress = null;
        target.tvRightTitle = null;
        target.tvAll = null;
        // Removing the listeners stops the views from calling into the activity after unbinding.
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
    }
}
