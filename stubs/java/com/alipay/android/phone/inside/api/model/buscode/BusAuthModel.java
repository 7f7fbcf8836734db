// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.model.buscode.BusAuthModel (not served): the
// parameters of one Inside action, set by the caller before InsideOperationService.startAction.
package com.alipay.android.phone.inside.api.model.buscode;

public class BusAuthModel {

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

    private String authBizData;

    public void setAuthBizData(String authBizData) {
        this.authBizData = authBizData;
    }

    private String pushDeviceId;

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }

    private boolean thirdPartyApp;

    /** True when the action is asked by an app other than Alipay itself. */
    public void setThirdPartyApp(boolean thirdPartyApp) {
        this.thirdPartyApp = thirdPartyApp;
    }

    private boolean openAuthLogin;

    /** False while authorising; true once an auth token from the authorisation is passed. */
    public void setOpenAuthLogin(boolean openAuthLogin) {
        this.openAuthLogin = openAuthLogin;
    }
}
