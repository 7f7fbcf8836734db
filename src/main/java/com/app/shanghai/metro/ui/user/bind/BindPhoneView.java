/*
 * Contract the bind-phone presenter drives: an SMS code request, a countdown label and its end,
 * the bind itself, then the user profile that follows it.
 */
package com.app.shanghai.metro.ui.user.bind;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;

/**
 * Callbacks from the bind-phone presenter back to its screen.
 */
public interface BindPhoneView extends BaseView {
    /**
     * Called after the server accepts an SMS code request.
     */
    void onCodeSent();

    /**
     * Receives each countdown tick as ready-to-show text, one call per tick.
     */
    void showCountdownText(String countdownText);

    void onCountdownFinished();

    /**
     * Called when the server has bound the third-party account to the phone.
     */
    void onBindResult(QuickLoginBindRes bindRes);

    void onUserInfoResult(GetUserInfoRes userInfo);
}
