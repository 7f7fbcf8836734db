/*
 * Generated ButterKnife binding for MessagePermissionDialog. It finds the panel, title, message
 * and tips views and the two buttons in the window's decor view, assigns them to the dialog's
 * fields, and routes both buttons' taps to onViewClicked. unbind clears the same fields and
 * listeners and throws if run a second time.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MessagePermissionDialog_ViewBinding implements Unbinder {
    private MessagePermissionDialog target;
    private View tvCancelView;
    private View tvSureView;

    public MessagePermissionDialog_ViewBinding(final MessagePermissionDialog target) {
        // The decor view is searched, so views exist only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public MessagePermissionDialog_ViewBinding(final MessagePermissionDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or has the wrong type, so a custom
        // layout needs every one of these ids.
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'mTvMsg'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        // Button views are kept so unbind can detach their listeners; the debouncing listener
        // ignores repeat taps until the main loop has run.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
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
        MessagePermissionDialog target = this.target;
        // A second unbind throws, since the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.tvTips = null;
        target.mTvCancel = null;
        target.mTvSure = null;

        // Detaching the listeners stops the buttons from calling into the dialog after unbinding.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
