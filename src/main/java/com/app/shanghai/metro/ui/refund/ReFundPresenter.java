/*
 * Sends a refund application and reports back through ReFundView. applyRefund shows loading and
 * picks the DataService call from the model's type; its callback hides loading and calls
 * onRefundApplied only when errCode is "9999", while any other reply or a failed request ends in
 * onError with the server's message.
 */
package com.app.shanghai.metro.ui.refund;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.output.commonRes;

/**
 * Sends a refund application: refundType "deposit" refunds the cash pledge, any other type the
 * account balance.
 */
public class ReFundPresenter extends BasePresenter<ReFundView> {

    private final DataService dataService;

    public ReFundPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Null-safe: a null model or a null type counts as a balance refund.
     */
    static boolean isDeposit(RefundApplyModel model) {
        return model != null && TextUtils.equals("deposit", model.refundType);
    }

    void applyRefund(RefundApplyModel model) {
        view.showLoading();
        ResponseCallbackWithToast<commonRes> callback = new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                // The view may have been detached while the request ran, so nothing is touched
                // without it.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.onRefundApplied();
                    } else {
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
        };
        // Only refundType is read from the model here; each DataService call takes just the
        // callback.
        if (isDeposit(model)) {
            addSubscription(dataService.refundDeposit(callback));
        } else {
            addSubscription(dataService.refundBalance(callback));
        }
    }
}
