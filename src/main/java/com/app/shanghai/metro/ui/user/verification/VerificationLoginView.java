/*
 * Beyond these callbacks, the presenter also uses context, showMsg, onError, showLoading and
 * hideLoading, which come from BaseView.
 */
package com.app.shanghai.metro.ui.user.verification;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;

/**
 * Callbacks from the SMS-code login presenter back to its screen.
 */
public interface VerificationLoginView extends BaseView {
    /**
     * Called after the server accepts an SMS code request.
     */
    void onCodeSent();

    /**
     * Receives the seconds left with an S suffix, such as 60S, on the main thread, once a second.
     */
    void showCountdownText(String countdownText);

    /**
     * Called after the 0S tick, when the countdown completes.
     */
    void onCountdownFinished();

    /**
     * Called when the server accepts phone and code.
     */
    void onLoginResult(LoginRes loginRes);

    void onUserInfoResult(GetUserInfoRes userInfo);
}
