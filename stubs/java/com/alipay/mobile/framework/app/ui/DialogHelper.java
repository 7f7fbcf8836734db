// Stand-in for the mPaaS framework's com.alipay.mobile.framework.app.ui.DialogHelper (not served): the
// dialogs of one activity. The project only ever dismisses the progress dialog and never shows one
// through the helper, so there is never one to dismiss.
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;

public class DialogHelper {

    public DialogHelper(Activity activity) {
    }

    public void dismissProgressDialog() {
    }
}
