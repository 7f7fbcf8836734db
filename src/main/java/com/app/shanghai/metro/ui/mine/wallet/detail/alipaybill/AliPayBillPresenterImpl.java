/*
 * Loads across records for a merchant in two steps. The first step queries org info to get a
 * target user id, which is cached in orgBean. The second step fetches the requested page of
 * records for that merchant and user. Results reach the view only through showBills, and both
 * requests hand the view to ApiCallback.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import android.content.Context;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;

import java.util.List;

public class AliPayBillPresenterImpl extends AliPayBillPresenter{
    private final DataService dataService;
    private OrgBean orgBean;

    public AliPayBillPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }

    public void fetchBills(String merchantId, int pageSize, int pageIndex){
        // The first call resolves the org and then loads records; later calls reuse the cached
        // target user id and go straight to the records query.
        if(orgBean == null){
            fetchOrgBills(merchantId, pageSize, pageIndex);
        } else {
            requestBills(mView.context(), merchantId, orgBean.getTargetUserID(), pageSize, pageIndex);
        }
    }

    public void fetchOrgBills(String merchantId, int pageSize, int pageIndex){
        dataService.queryOrgInfo(mView.context(), merchantId, new ApiCallback<OrgBean>(mView) {
            @Override
            protected void onSuccess(OrgBean baseBean) {
                // The org is cached before records are requested, so the load-more pages that
                // follow skip the org lookup.
                orgBean = baseBean;
                requestBills(AliPayBillPresenterImpl.this.mView.context(), merchantId, baseBean.getTargetUserID(), pageSize, pageIndex);

            }
        });
    }

    private void requestBills(Context context, String merchantId, String targetUserId, int pageSize, int pageIndex) {
        dataService.queryAcrossRecords(context, merchantId, targetUserId, pageSize, pageIndex, new ApiCallback<List<AccrossBean>>(mView) {
            @Override
            protected void onSuccess(List<AccrossBean> baseBean) {
                AliPayBillPresenterImpl.this.mView.showBills(baseBean);
            }
        });
    }

}
