/*
 * Drives the Beijing wallet detail screen. It gets credentials once, sets up the RPSDK service,
 * then requests matching records, matched records for a pay type and abnormal trips, and pushes
 * each result to the view. The two booleans keep the matching and abnormal queries to once per
 * refresh, and only loadRecords with type 0 clears them; the matched query runs on every call.
 * Invoice URLs are fetched separately, on demand.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetInvoiceURLCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.util.ArrayList;

public class BeiJingWalletPresenter extends BeiJingBillPresenter {

    private DataService dataService;
    private BeiJIngAuthRsp authRsp;
    /**
     * Each flag is set when its query is sent, before the result arrives, so a repeat call during
     * the same refresh returns early.
     */
    private boolean matchingQueried, abnormalQueried;

    public BeiJingWalletPresenter(DataService service) {
        dataService = service;
    }


    void loadRecords(int type) {
        // Type 0 resets both guards. For example, loadRecords(0) sends all three queries, and
        // loadRecords(1) right after resends only the matched query, with pay type "1".
        if (type == 0) {
            matchingQueried = false;
            abnormalQueried = false;
        }
        if (authRsp == null) {
            view.showLoading();
            dataService.getBeiJingAuth(new BaseObserver<BeiJIngAuthRsp>(view) {
                @Override
                protected void onSuccess(BeiJIngAuthRsp beiJIngAuthRsp) {
                    authRsp = beiJIngAuthRsp;
                    RPSDK.getInstance().getService().initWithAppId(beiJIngAuthRsp.appId, beiJIngAuthRsp.appSecret, beiJIngAuthRsp.cityCode, beiJIngAuthRsp.industryCode);
                    RPSDK.getInstance().getService().setUserOpenId(beiJIngAuthRsp.openId, beiJIngAuthRsp.token);
                    queryMatchingRecords();
                    queryMatchedRecords(type + "");
                    queryAbnormalTrips();
                }
            });
        } else {
            // With credentials already stored, the SDK was set up earlier, so the queries run
            // directly.
            queryMatchingRecords();
            queryMatchedRecords(type + "");
            queryAbnormalTrips();
        }


    }

    //获取电子发票URL
    public void loadInvoiceUrl(String hashValue) {
        RPSDK.getInstance().getService().getInvoiceURL(hashValue, new GetInvoiceURLCallBack() {
            @Override
            public void onFailure(int plt, String msg) {
                // Failure text from the SDK is shown as it is; on success the URL goes to the
                // view.
                if (view != null)
                    view.showMsg(msg);
            }

            @Override
            public void onSuccess(String url) {
                if (view != null)
                    view.showInvoiceUrl(url);
            }
        });
    }

    //查询异常行程列表
    public void queryAbnormalTrips() {
        if (abnormalQueried)
            return;
        abnormalQueried = true;
        RPSDK.getInstance().getService().queryAbnormalTripRecordsList(new QueryAbnormalTripRecordsListCallBack() {
            @Override
            public void onFailure(int plt, String msg) {
                if (view != null)
                    view.showMsg(msg);
            }

            @Override
            public void onSuccess(ArrayList<RPAbnormalTripRecordResBean> arrayList) {
                // Only the emptiness of the list is used: true when it holds at least one record,
                // false for null or empty.
                if (view != null)
                    view.setLoading(arrayList != null && arrayList.size() > 0);
            }
        });
    }

    //获取已匹配记录列表
    public void queryMatchedRecords(String payType) {
        // This query has no guard, so it is sent on every loadRecords call, and its failures are
        // not reported to the view.
        RPSDK.getInstance().getService().queryMatchedRecordsList(payType, new QueryMatchedRecordsListCallBack() {
            @Override
            public void onFailure(int plt, String msg) {

            }

            @Override
            public void onSuccess(ArrayList<RPGetMatchedRecordResBean> matchedRecordList) {
                if (view != null)
                    view.showMatchedRecords(matchedRecordList);
            }
        });
    }

    //获取待匹配的记录
    public void queryMatchingRecords() {
        // While MyWalletOtherCityAct.instance is non-null the query is skipped without setting the
        // flag, so a later call can still send it.
        if (MyWalletOtherCityAct.instance != null || matchingQueried)
            return;
        matchingQueried = true;
        RPSDK.getInstance().getService().queryMatchingRecordsList(new QueryMatchingRecordsListCallBack() {
            @Override
            public void onFailure(int plt, String msg) {

            }

            @Override
            public void onSuccess(ArrayList<RPGetMatchingRecordResBean> matchingRecordList) {
                if (view != null)
                    view.showMatchingRecords(matchingRecordList);
            }
        });
    }
}
