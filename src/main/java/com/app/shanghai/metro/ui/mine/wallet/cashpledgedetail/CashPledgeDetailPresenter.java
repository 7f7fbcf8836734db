/*
 * Makes one asset-flow request for the pledge order type through DataService and passes the result
 * to CashPledgeDetailView; no later page is ever asked for. formatPledgeAmount is static, so the
 * activity's row binding can call it without the presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowRes;

import java.util.ArrayList;

/**
 * Reads the pledge flows (order types PLED_RECHAR and PLED_REFUND) of the account.
 */
public class CashPledgeDetailPresenter extends BasePresenter<CashPledgeDetailView> {

    /**
     * The order type the flow list is asked for; the server matches PLED_RECHAR and PLED_REFUND.
     */
    static final String PLEDGE_ORDER_TYPE = "PLED";
    static final int PAGE_SIZE = 20;

    private final DataService dataService;

    public CashPledgeDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * "+" for a pledge paid, "-" for a pledge refunded, two decimals; payAmount must be a number.
     */
    static String formatPledgeAmount(UserAssetsFlowModel flow) {
        // Example: payAmount "30" with orderType PLED_REFUND gives "-30.00"; any other type gives
        // "+30.00". String.format uses the default locale, so some locales print a comma instead
        // of a point.
        double amount = Double.parseDouble(flow.payAmount);
        if (TextUtils.equals("PLED_REFUND", flow.orderType)) {
            return String.format("-%.2f", amount);
        }
        return String.format("+%.2f", amount);
    }

    void loadPledgeFlows() {
        view.showLoading();
        addSubscription(dataService.getUserAssetsFlow("", PAGE_SIZE, PLEDGE_ORDER_TYPE, new ResponseCallbackWithToast<UserAssetsFlowRes>(view.context()) {
            @Override
            protected void next(UserAssetsFlowRes res) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A success without a list becomes an empty list, so the view can call
                        // isEmpty without a null check.
                        view.showPledgeFlows(res.userAssetsList != null ? res.userAssetsList : new ArrayList<UserAssetsFlowModel>());
                    } else {
                        // A failure code shows the reply's errMsg directly; ErrorHandler is not
                        // used on this screen.
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }
}
