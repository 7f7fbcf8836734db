/*
 * Callbacks a login presenter uses to return results to the screen: password and quick-login
 * results, the loaded profile, failures, a delivery-token request and a help page to open.
 */
package com.app.shanghai.metro.ui.user.login;

import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;

public interface UserLoginView extends com.app.shanghai.metro.base.BaseView {
    void onQuickLoginResult(QuickLoginRes deliveryLoginRsp, QuickLoginReq quickLoginReq);
    void onLoginResult(LoginRes loginRes);
    void onUserInfoResult(GetUserInfoRes userInfo);
    void onLoginFailed(String errorCode, String errorMsg);

    void requestDeliveryToken();

    void openHelpPage(String helpPage);
}
