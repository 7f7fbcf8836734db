/*
 * Shows one shared login-expired prompt whose confirm action opens the login flow, through a
 * lazily created singleton. showDialog defers its work by 200 ms, then drops, builds or reshows
 * the held dialog. The dialog and its activity stay held across calls. Dismissing the dialog
 * clears only the dialog reference, so the next call builds a new one.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.widget.MessageDialog;

public class LoginOutDialog {

    /**
     * Lazily created shared instance, set once under the lock in getInstance.
     */
    private static LoginOutDialog Instance;
    private MessageDialog messageDialog;
    private BaseActivity dialogActivity;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static LoginOutDialog getInstance() {
        if (Instance == null) {
            synchronized (AppUserInfoUitl.class) {
                if (Instance == null) {
                    Instance = new LoginOutDialog();
                }
            }
        }
        return Instance;

    }

    public void showDialog(Context context) {

        // new Handler() binds to the calling thread's Looper, so showDialog must be called from a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // A held dialog whose activity has ended is dropped so a fresh one is built.
                if (messageDialog != null && dialogActivity != null
                        && (dialogActivity.isFinishing() || dialogActivity.isDestroyed())) {
                    messageDialog = null;
                    dialogActivity = null;
                }

                // 仅在未结束的BaseActivity上创建新对话框
                if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing()
                        && messageDialog == null) {
                    // Title and message come from string resources. Confirming calls
                    // MetroNavigator.openLoginOrPhonePermission with this same context.
                    messageDialog = new MessageDialog(context,
                            context.getResources().getString(R.string.login),
                            context.getResources().getString(R.string.login_overdue),
                            true, () -> {
                        MetroNavigator.openLoginOrPhonePermission(context);
                    });
                    dialogActivity = (BaseActivity) context;
                }

                // A held dialog is shown again only if hidden. A dialog built for an earlier
                // activity is reused only while that activity is still alive.
                if (messageDialog!=null && !messageDialog.isShowing()){
                    messageDialog.show();
                }

                // The listener is set again on every call. Clearing messageDialog on dismiss lets
                // a later call build a fresh dialog, while dialogActivity is left as it is.
                if(messageDialog!=null) {
                    messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            messageDialog = null;
                        }
                    });
                }
            }
        }, 200);


    }
}
