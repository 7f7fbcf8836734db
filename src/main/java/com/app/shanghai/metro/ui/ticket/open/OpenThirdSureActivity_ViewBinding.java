/*
 * Looks up the confirm button, check box and agreement frame of OpenThirdSureActivity, failing
 * with a named message if one is missing. It sends confirm clicks to onClick. unbind clears the
 * fields and the listener exactly once.
 */
package com.app.shanghai.metro.ui.ticket.open;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * Binds the confirm button, the check box and the agreement frame of OpenThirdSureActivity.
 */
public class OpenThirdSureActivity_ViewBinding implements Unbinder {
    private OpenThirdSureActivity target;
    private View viewSure;

    public OpenThirdSureActivity_ViewBinding(final OpenThirdSureActivity target, View source) {
        this.target = target;

        // The message names both the field and onClick, so a missing id reports both uses.
        View view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbContract = Utils.findRequiredViewAsType(source, R.id.cbContract, "field 'cbContract'", CheckBox.class);
        // The agreement view is added to this frame later, in initData.
        target.webOpenSure = Utils.findRequiredViewAsType(source, R.id.webOpenSure, "field 'webOpenSure'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        OpenThirdSureActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;
        target.cbContract = null;
        target.webOpenSure = null;

        // Clearing the listener drops the last reference the button holds to the activity.
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
