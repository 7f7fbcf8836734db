/*
 * Callbacks ShoppingPresenter uses to report login steps, purchase results, discount lists, a URL
 * to open and the location tip, on top of BaseView.
 */
package com.app.shanghai.metro.ui.shopping;

import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DiscountRes;

public interface ShoppingView extends BaseView {

    void onSignReady();

    void onPurchaseFailed(String errCode, String errMsg);

    void onAuthSucceeded();

    void showDiscounts(DiscountRes discountRes);

    void openUrl(String url);

    void onPurchaseSucceeded();

    void onAuthCodeReceived();

    void showLocationTip(Tip tip);
}
