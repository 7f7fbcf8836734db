// Stand-in for the mPaaS framework's com.alipay.mobile.framework.app.ActivityApplication (not served):
// a micro application with activity-like lifecycle hooks, subclassed by ShareAssistApp. The
// container starts it through create and start; destroy ends it through onDestroy.
package com.alipay.mobile.framework.app;

import android.os.Bundle;

public abstract class ActivityApplication extends MicroApplication {

    public abstract String getEntryClassName();

    protected abstract void onCreate(Bundle params);

    protected abstract void onStart();

    protected abstract void onRestart(Bundle params);

    protected abstract void onStop();

    protected abstract void onDestroy(Bundle params);

    public void create(Bundle params) {
        onCreate(params);
    }

    public void start() {
        onStart();
    }

    @Override
    public void destroy(Bundle params) {
        onDestroy(params);
    }
}
