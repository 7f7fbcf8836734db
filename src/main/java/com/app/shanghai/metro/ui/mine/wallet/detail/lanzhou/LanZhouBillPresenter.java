/*
 * Loads a card's trip records in two steps. The first request calls getOrgInfo to obtain
 * targetUserID and caches the result in org, then loads the requested page. Later requests reuse
 * the cached ID and go straight to getAcrossList. Each successful page goes to the view's
 * showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

import android.content.Context;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.OrgBean;

import java.util.List;

public class LanZhouBillPresenter extends LanZhouBillPresenterBase {

    private final DataService dataService;

    /**
     * org is null until the first getOrgInfo succeeds.
     */
    private OrgBean org;

    public LanZhouBillPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void loadBills(Context context, String appAuthToken, String targetUserID, int pageSize, int pageNum) {
        dataService.getAcrossList(context, appAuthToken, targetUserID, pageSize, pageNum, new ApiCallback<List<AccrossBean>>(mView) {
            @Override
            protected void onSuccess(List<AccrossBean> data) {
                mView.showBills(data);
            }
        });
    }

    public void requestBills(String appAuthToken,int pageSize, int pageNum) {
        // While org is still null, every request goes through getOrgInfo. Two requests started
        // before the first reply each fetch it.
        if (null == org) {
            fetchOrgAndBills(appAuthToken, pageSize, pageNum);
        } else {
            loadBills(mView.context(), appAuthToken, org.getTargetUserID(), pageSize, pageNum);
        }
    }

    public void fetchOrgAndBills(String appAuthToken, int pageSize, int pageNum) {
        dataService.getOrgInfo(mView.context(), appAuthToken, new ApiCallback<OrgBean>(mView) {
            @Override
            protected void onSuccess(OrgBean data) {
                // The org is cached before the bills load so later pages skip the org lookup.
                org = data;
                loadBills(mView.context(), appAuthToken, data.getTargetUserID(), pageSize, pageNum);
            }
        });
    }
}
