// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.model.buscode.BusCardListModel (not
// served): the parameters of the card-list query, set by the caller before
// InsideOperationService.startAction.
package com.alipay.android.phone.inside.api.model.buscode;

public class BusCardListModel {

    private String appKey;
    private boolean thirdPartyApp;
    private boolean openAuthLogin;
    private String authToken;
    private String alipayUserId;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }
}
