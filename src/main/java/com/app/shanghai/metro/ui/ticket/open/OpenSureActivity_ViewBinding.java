/*
 * Looks up the agreement text, check box and confirm button of OpenSureActivity and sends confirm
 * clicks to onClick. unbind clears them exactly once.
 */
package com.app.shanghai.metro.ui.ticket.open;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * Binds the agreement text, the check box and the confirm button of OpenSureActivity.
 */
public class OpenSureActivity_ViewBinding implements Unbinder {
    private OpenSureActivity target;
    private View viewSure;

    public OpenSureActivity_ViewBinding(final OpenSureActivity target, View source) {
        this.target = target;

        target.tvContract = Utils.findRequiredViewAsType(source, R.id.tvContract, "field 'tvContract'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        viewSure = view;
        // Debouncing drops a repeated tap before the first is handled, so only one PayAuthEvent is
        // posted per press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbContract = Utils.findRequiredViewAsType(source, R.id.cbContract, "field 'cbContract'", CheckBox.class);
    }

    @Override
    public void unbind() {
        OpenSureActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContract = null;
        target.tvSure = null;
        target.cbContract = null;

        // Detaching the listener frees the activity it refers to.
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
