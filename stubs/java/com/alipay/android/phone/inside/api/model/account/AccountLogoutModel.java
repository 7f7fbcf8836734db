// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.model.account.AccountLogoutModel (not served): the
// parameters of one Inside action, set by the caller before InsideOperationService.startAction.
package com.alipay.android.phone.inside.api.model.account;

public class AccountLogoutModel {

    private String alipayUserId;

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private boolean thirdPartyApp;

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    private boolean openAuthLogin;

    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }
}
