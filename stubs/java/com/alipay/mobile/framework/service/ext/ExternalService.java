/*
 * Stand-in for the mPaaS framework's ExternalService (com.alipay.mobile.framework.service.ext),
 * which is not served by any registry: the base of services looked up through
 * MicroApplicationContext.getExtServiceByInterface, which calls create when it makes one. Only the
 * members the project uses.
 */
package com.alipay.mobile.framework.service.ext;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;

public abstract class ExternalService {

    public MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    public void create(Bundle params) {
        onCreate(params);
    }

    protected void onCreate(Bundle params) {
    }

    protected void onDestroy(Bundle params) {
    }
}
