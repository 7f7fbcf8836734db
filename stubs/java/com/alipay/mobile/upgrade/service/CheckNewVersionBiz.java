// Stand-in for the mPaaS version check (com.alipay.mobile.upgrade.service, not served). There is
// no release channel on this machine, so every check answers that the installed version is the
// newest (resultStatus 201). Written from the project's call site (utils/CheckVersionUtils).
package com.alipay.mobile.upgrade.service;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public class CheckNewVersionBiz {

    public static final int NO_NEW_VERSION = 201;

    public ClientUpgradeRes checkNewVersion() {
        ClientUpgradeRes res = new ClientUpgradeRes();
        res.resultStatus = NO_NEW_VERSION;
        return res;
    }
}
