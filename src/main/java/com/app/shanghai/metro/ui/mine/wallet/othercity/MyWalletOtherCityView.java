/*
 * Contract the presenter calls to show its results: the chosen city pay code, and the payment and
 * bank-card entries.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.FinancialSupermarketModel;

public interface MyWalletOtherCityView extends BaseView {
    void showCityPayCode(String clientContent);

    void showPaymentAndBankCard(FinancialSupermarketModel payment, FinancialSupermarketModel bankCard);
}
