// Stand-in for the mPaaS framework's com.alipay.mobile.framework.app.ui.BaseActivity (not served): a
// plain Activity that knows the framework context and the micro application it belongs to, and
// shows the framework toast. Used only by the share and verify-identity screens.
package com.alipay.mobile.framework.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.MicroApplication;

public class BaseActivity extends Activity {
    protected MicroApplicationContext mMicroApplicationContext;
    protected MicroApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mMicroApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        mApp = mMicroApplicationContext.findTopRunningApp();
        super.onCreate(savedInstanceState);
    }

    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }
}
