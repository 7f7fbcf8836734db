/*
 * Loads the user's abnormal trip records through the RPSDK service and passes them to an
 * AbnormalTripView. On the first loadRecords call it fetches credentials from DataService, stores
 * them in authRsp, and sets up the SDK with the app id, secret, city and industry codes plus the
 * user's open id and token before it queries. Later calls reuse the stored response and query at
 * once.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;

import java.util.ArrayList;

public class AbnormalTripPresenter extends BeiJingBasePresenter {


    private DataService dataService;
    private BeiJIngAuthRsp authRsp;

    public AbnormalTripPresenter(DataService service) {
        dataService = service;
    }


    void loadRecords(int type) {

        if (authRsp == null) {
            view.showLoading();
            dataService.getBeiJingAuth(new BaseObserver<BeiJIngAuthRsp>(view) {
                @Override
                protected void onSuccess(BeiJIngAuthRsp beiJIngAuthRsp) {
                    authRsp = beiJIngAuthRsp;
                    // The SDK must be set up before the query, so the query is sent from inside
                    // this callback rather than after getBeiJingAuth returns.
                    RPSDK.getInstance().getService().initWithAppId(beiJIngAuthRsp.appId, beiJIngAuthRsp.appSecret, beiJIngAuthRsp.cityCode, beiJIngAuthRsp.industryCode);
                    RPSDK.getInstance().getService().setUserOpenId(beiJIngAuthRsp.openId, beiJIngAuthRsp.token);

                    queryAbnormalTrips();
                }
            });
        } else {

            queryAbnormalTrips();
        }
    }


    //查询异常行程列表
    public void queryAbnormalTrips() {
        RPSDK.getInstance().getService().queryAbnormalTripRecordsList(new QueryAbnormalTripRecordsListCallBack() {
            @Override
            public void onFailure(int plt, String msg) {

            }

            @Override
            public void onSuccess(ArrayList<RPAbnormalTripRecordResBean> arrayList) {
                // The list reaches the view only while a view is attached; a failure leaves the
                // view untouched.
                if (view != null)
                    view.showAbnormalTrips(arrayList);
            }
        });
    }


}
