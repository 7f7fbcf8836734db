/*
 * Generated ButterKnife binding that ButterKnife.bind(dialog) creates. It looks up the dialog's
 * views in the window's decor view, stores them in the dialog's package-private fields and wires
 * both buttons to onViewClicked. unbind reverses this by clearing those fields and removing the
 * click listeners, and may run only once.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MessageNoBlodDialog_ViewBinding implements Unbinder {
    private MessageNoBlodDialog target;
    private View tvCancelView;
    private View tvSureView;

    /**
     * For a Dialog the search root is the decor view, so views are only found after setContentView
     * has run.
     */
    public MessageNoBlodDialog_ViewBinding(final MessageNoBlodDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageNoBlodDialog_ViewBinding(final MessageNoBlodDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout without one of these ids fails at bind time.
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'mTvMsg'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        // The button views are kept in fields so unbind can detach their listeners; the debouncing
        // listener ignores further taps until the main loop has run after the first one.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Bound as a plain View, since the dialog only changes its visibility.
        target.mSpaceLine = Utils.findRequiredView(source, R.id.spaceLine, "field 'mSpaceLine'");
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tvSure, "field 'mTvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MessageNoBlodDialog target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.tvTips = null;
        target.mTvCancel = null;
        target.mSpaceLine = null;
        target.mTvSure = null;

        // Removing the listeners keeps the buttons from calling back into the dialog after
        // unbinding.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
