/*
 * Callbacks the cash pledge presenter uses to drive its screen: the held and configured pledge,
 * the created trade and the payment result. Loading and error calls come from BaseView.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.MetroTradeCreateRes;

/**
 * What the cash pledge screen shows for its presenter.
 */
public interface CashPledgePayView extends BaseView {

    /**
     * The pledge the account holds, "0" or empty when none is paid.
     */
    void showPledgeAmount(String pledgeAmount);

    /**
     * The pledge amount configured for payment, the entry of the amounts list marked isCashPledge.
     */
    void showPledgeConfig(Amounts amounts);

    void onTradeCreated(MetroTradeCreateRes res);

    void onPaySuccess(PayResult payResult);
}
