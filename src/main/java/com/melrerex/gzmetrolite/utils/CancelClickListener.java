/*
 * Handles a click on a dialog's cancel button: it runs the wrapped listener when one was given,
 * then dismisses the dialog, so the dialog closes even with a null listener.
 */
package com.melrerex.gzmetrolite.utils;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final View.OnClickListener wrappedListener;
    final AlertDialog          dialog;

    CancelClickListener(View.OnClickListener wrappedListener, AlertDialog dialog) {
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
