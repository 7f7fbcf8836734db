/*
 * Callbacks the presenter drives on the screen beyond BaseView's loading and message calls:
 * showing the list, the dialogs for closing credit, storing account and certification state, and
 * starting Alipay authorization.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.TravelTypeRes;

public interface DebitModeView extends BaseView {
    void showSelectDialog();

    void showTravelTypes(TravelTypeRes res);

    void setCertified(boolean certified);

    void showNegativeBalanceDialog();

    void showCloseFirstDialog();

    void showNoticeDialog();

    void setAccountInfo(MetroPayAccountInfo accountInfo);

    void openAlipayAuth(String alipayCreditLink);

}
