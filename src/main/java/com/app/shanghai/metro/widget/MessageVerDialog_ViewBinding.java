/*
 * Wires the confirmation dialog's views and click handler for ButterKnife. The constructor looks
 * up three views into the dialog's fields and attaches listeners to three buttons that all call
 * onViewClicked; unbind reverses this. A lookup throws if its id is missing from the inflated
 * layout or has the wrong type, so the layout must contain all six ids.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MessageVerDialog_ViewBinding implements Unbinder {
    private MessageVerDialog target;

    private View tvCancelView;
    private View tvTelView;
    private View tvKeFuView;

    public MessageVerDialog_ViewBinding(MessageVerDialog target) {
        // Searches the dialog's decor view, so the content view must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MessageVerDialog_ViewBinding(final MessageVerDialog target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'mTvMsg'", TextView.class);

        tvCancelView =Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
        // Debounced listeners filter rapid repeat clicks before they reach the dialog.
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        tvTelView =Utils.findRequiredView(source, R.id.tvTel, "method 'onViewClicked'");
        tvTelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        tvKeFuView =Utils.findRequiredView(source, R.id.tvKeFu, "method 'onViewClicked'");
        tvKeFuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        MessageVerDialog target = this.target;
        // A second unbind throws; target is cleared first so the binding counts as released before
        // the dialog's fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.mTvTitle = null;
        target.mTvMsg = null;

        // Detaching the listeners drops the views' references to the dialog.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvTelView.setOnClickListener(null);
        tvTelView = null;

        tvKeFuView.setOnClickListener(null);
        tvKeFuView = null;

    }
}
