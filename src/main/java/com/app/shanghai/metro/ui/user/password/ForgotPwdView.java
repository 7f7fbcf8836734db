/*
 * Callbacks the presenter uses to report a sent code, countdown ticks, countdown end and a
 * successful reset.
 */
package com.app.shanghai.metro.ui.user.password;

import com.app.shanghai.metro.base.BaseView;

/**
 * @description 忘记密码View
 */
public interface ForgotPwdView extends BaseView {
    void onCodeSent();
    void showCountdownText(String countdownText);
    void onCountdownFinished();
    void onResetSuccess(String successMsg);
}
