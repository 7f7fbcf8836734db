/*
 * Callbacks the recharge presenter uses to push results to the screen: a created trade, a
 * successful payment, the account balance, the amount list and the payment ways. The presenter
 * also calls the loading, message and context methods this interface inherits from BaseView.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.PaymentListRes;

public interface BalanceRechargeView extends BaseView {
    void onTradeCreated(MetroTradeCreateRes res);

    void onPaySuccess(PayResult payResult);

    void showAccountBalance(String accountBalance);

    void showAmounts(AmountsListRes amountsListRes);

    void showPayWays(PaymentListRes res);
}
