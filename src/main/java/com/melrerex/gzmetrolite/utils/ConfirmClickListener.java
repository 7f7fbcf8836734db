/*
 * Handles a click on a dialog's confirm button in the same way as CancelClickListener: the
 * optional wrapped listener runs while the dialog is still open, then the dialog is dismissed.
 */
package com.melrerex.gzmetrolite.utils;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final View.OnClickListener wrappedListener;
    final AlertDialog          dialog;

    ConfirmClickListener(View.OnClickListener wrappedListener, AlertDialog dialog) {
        this.wrappedListener = wrappedListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != wrappedListener)
            wrappedListener.onClick(v);
        dialog.dismiss();
    }
}
