/*
 * Turns a bill row into a detail request. assetsFlowId picks the flow id from either row type, and
 * loadDetail fetches that flow's detail through DataService and passes it to the view. Loading is
 * shown before the request and hidden in both callbacks, and each callback first checks that a
 * view is still attached.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserFlowDetailResq;

import java.io.Serializable;

/**
 * Reads the detail of the account flow a bill row stands for.
 */
public class BillDetailPresenter extends BasePresenter<BillDetailView> {

    private final DataService dataService;

    public BillDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * The flow id of a row of the Shanghai bill list (UserAssetsFlowModel) or of the family-card
     * list (FamilyUserAssetsFlowModel); null for anything else.
     */
    static String assetsFlowId(Serializable bill) {
        if (bill instanceof UserAssetsFlowModel) {
            return ((UserAssetsFlowModel) bill).assetsFlowId;
        } else if (bill instanceof FamilyUserAssetsFlowModel) {
            return ((FamilyUserAssetsFlowModel) bill).assetsFlowId;
        }
        return null;
    }

    void loadDetail(String assetsFlowId) {
        view.showLoading();
        addSubscription(dataService.getUserAssetsFlowDetail(assetsFlowId, new ResponseCallbackWithToast<UserFlowDetailResq>(view.context()) {
            @Override
            protected void next(UserFlowDetailResq res) {
                if (view != null) {
                    view.hideLoading();
                    // A "9999" errCode without an orderDetail still counts as a failure, so
                    // showFlowDetail never receives null and the view gets res.errMsg instead.
                    if (TextUtils.equals("9999", res.errCode) && res.orderDetail != null) {
                        view.showFlowDetail(res.orderDetail);
                    } else {
                        view.onError(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                // Failures reported by the callback end the spinner and show their message the
                // same way as a refused answer does.
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMsg);
                }
            }
        }));
    }
}
