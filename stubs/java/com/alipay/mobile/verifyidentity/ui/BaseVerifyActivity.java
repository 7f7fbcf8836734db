// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.ui.BaseVerifyActivity (not
// served): base of the verify screens. It holds the module being verified and the engine it reports
// to (both from the verify-identity service that started the screen), keeps the screen in
// VerifyActivityCollections, and offers the alert and progress dialogs the screens use.
package com.alipay.mobile.verifyidentity.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.module.MicroModule;
import com.alipay.mobile.verifyidentity.module.MicroModuleContext;

public abstract class BaseVerifyActivity extends AdapterActivity {
    protected MicroModule mModule;
    protected MicroModuleContext mMicroModuleContext;

    private Dialog alertDialog;
    private ProgressDialog progressDialog;

    /**
     * A screen the verify-identity service started takes the module it runs and that service as
     * its engine, named by the module's token in the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerifyActivityCollections.getInstance().recordActivity(this);
        String token = getIntent() == null ? null : getIntent().getStringExtra(VerifyIdentityService.EXTRA_MODULE_TOKEN);
        if (token != null) {
            mModule = VerifyIdentityService.runningModule(token);
            mMicroModuleContext = VerifyIdentityService.runningContext(token);
        }
    }

    /**
     * Shows a dialog with up to two buttons; a button with empty text is left out. cancelable null
     * counts as true.
     */
    public void alert(String title, String msg, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener, Boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        builder.setCancelable(cancelable == null || cancelable);
        alertDialog = builder.show();
    }

    /**
     * Shows a progress dialog with msg, in place of any shown before. Safe to call from any thread.
     */
    public void showProgressDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = new ProgressDialog(BaseVerifyActivity.this);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    /** Safe to call from any thread. */
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    /** True while an alert or the progress dialog is on screen. */
    public boolean isDialogShowing() {
        return (alertDialog != null && alertDialog.isShowing())
                || (progressDialog != null && progressDialog.isShowing());
    }
}
