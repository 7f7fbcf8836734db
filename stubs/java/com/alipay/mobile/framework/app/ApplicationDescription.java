// Stand-in for the mPaaS framework's com.alipay.mobile.framework.app.ApplicationDescription (not
// served): a micro application registered under its app id.
package com.alipay.mobile.framework.app;

import com.alipay.mobile.framework.MicroDescription;

public class ApplicationDescription extends MicroDescription<ApplicationDescription> {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
