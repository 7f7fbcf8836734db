/*
 * Fetches info types and paged infos from DataService and forwards the results to the attached
 * view. An errCode of "9999" counts as success, and any other code shows errMsg through showMsg.
 * Request failures go to view.onError. Every callback checks view for null, since the view may be
 * gone when the response arrives.
 */
package com.app.shanghai.metro.ui.infolist;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.InfoTypeListRes;

public class InfoListPresenter extends InfoListBasePresenter {

    private DataService dataService;

    InfoListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void fetchInfos(String code, String pageNo, String pageSize) {
        // Unlike fetchInfoTypes, this request is not passed to addSubscription.
        dataService.getInfos(code, pageNo, pageSize, new ResponseCallback<InfoRes>(view) {
            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                if (view != null) view.onError(errorMsg);
            }

            @Override
            protected void onSuccess(InfoRes response) {

                if (view != null) {
                    if (TextUtils.equals("9999", response.errCode)) {
                        // A success response with a null infoList calls no view method, so the
                        // view's refresh indicators are left as they are.
                        if (response.infoList != null){
                            view.showInfoList(response.infoList,response.totalPage);
                        }

                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }
        });
    }

    void fetchInfoTypes() {
        // view.context() is read when the request is made, so a view must already be attached; the
        // subscription is registered with addSubscription.
        addSubscription(dataService.getInfoTypes(new ResponseCallbackWithToast<InfoTypeListRes>(view.context()) {
            @Override
            protected void onError(String errorCode, String errorMsg) {
                if (view != null) view.onError(errorMsg);
            }

            @Override
            protected void next(InfoTypeListRes response) {

                if (view != null) {
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.showInfoTypes(response);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }
        }));
    }
}
