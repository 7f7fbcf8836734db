/*
 * Fills UpdateDialog's view fields by id and clears them again on unbind. The one-argument
 * constructor searches from the dialog window's decor view, so the content view must already be
 * set. UpdateDialog.onCreate meets this by calling setContentView before ButterKnife.bind. Each
 * required lookup throws if the id is absent.
 */
package com.app.shanghai.metro.widget.update;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    public UpdateDialog_ViewBinding(UpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tv_content'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'mTvSure'", TextView.class);
        // This lookup is a plain View, so unlike the others no type check applies.
        target.mSpaceLine = Utils.findRequiredView(source, R.id.spaceLine, "field 'mSpaceLine'");
    }

    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // Once target has been nulled below, a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.tv_content = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mSpaceLine = null;

    }
}
