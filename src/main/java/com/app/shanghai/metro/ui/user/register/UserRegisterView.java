/*
 * Contract between UserRegisterPresenter and UserRegisterActivity: code sent, countdown ticks and
 * their end, and account creation.
 */
package com.app.shanghai.metro.ui.user.register;

import com.app.shanghai.metro.base.BaseView;

/**
 * Callbacks from the register presenter back to the register screen.
 */
public interface UserRegisterView extends BaseView {
    /**
     * Called after the server accepts an SMS code request.
     */
    void onCodeSent();

    /**
     * Gets text such as "59S" once a second.
     */
    void showCountdownText(String countdownText);

    void onCountdownFinished();

    /**
     * Called once the server has made the account.
     */
    void onRegisterSuccess();
}
