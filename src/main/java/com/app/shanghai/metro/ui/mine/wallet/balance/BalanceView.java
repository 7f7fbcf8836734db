/*
 * Adds one callback to BaseView, made by BalancePresenter only for a success reply that carries
 * account data.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroPayAccountInfo;

/**
 * What the balance screen shows for its presenter: the Metro Pay account read from the server.
 */
public interface BalanceView extends BaseView {
    void showAccountInfo(MetroPayAccountInfo accountInfo);
}
