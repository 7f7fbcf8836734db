/*
 * Loads the refund applications for ReFundDetailActivity. loadRefunds shows loading and calls
 * refundQuery; the callback hides loading, then passes the list to showRefunds when errCode is
 * "9999", sends the server's errMsg to onError otherwise, and sends the failure message there when
 * the request itself fails.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.RefundApplyModel;
import com.app.shanghai.metro.input.RefundQueryRes;

import java.util.ArrayList;

/**
 * Reads the user's refund applications for the refund progress screen.
 */
public class ReFundDetailPresenter extends BasePresenter<ReFundDetailView> {

    private final DataService dataService;

    public ReFundDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * A "9999" reply without a list shows an empty list; any other reply shows its message.
     */
    void loadRefunds() {
        view.showLoading();
        addSubscription(dataService.refundQuery(new ResponseCallbackWithToast<RefundQueryRes>(view.context()) {
            @Override
            protected void next(RefundQueryRes res) {
                // The view may be detached by the time the reply arrives, so every view call waits
                // on this check.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A null list becomes an empty one, so showRefunds never gets null and can
                        // call isEmpty on it.
                        view.showRefunds(res.refundApplyList != null ? res.refundApplyList : new ArrayList<RefundApplyModel>());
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
        }));
    }
}
