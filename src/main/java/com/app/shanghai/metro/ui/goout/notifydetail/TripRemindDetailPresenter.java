/*
 * Sends the screen's three network requests: load detail, modify the reminder, and cancel it. Each
 * is wrapped in addSubscription, and each callback treats errCode "9999" as success and hands any
 * other code to ErrorHandler. The callbacks check that view is still set before calling back, so a
 * response that arrives after the view is gone is dropped. Modify and cancel show a loading
 * indicator first and hide it on both the success and error paths.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

/**
 * 出行提醒详情页
 */

public class TripRemindDetailPresenter extends TripRemindDetailPresenterBase {

    private DataService dataService;

    TripRemindDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadDetail(String lineCollectId) {
        // view.context() is read while the request is built, so a view has to be attached when
        // this is called.
        addSubscription(dataService.getLineCollectDetail(lineCollectId, new ResponseCallbackWithToast<lineCollectDetailRes>(view.context()) {
            @Override
            protected void next(lineCollectDetailRes response) {
                if (view == null) {
                    return;
                }

                // Only "9999" reaches onDetailLoaded; any other code goes to ErrorHandler and the
                // screen keeps its current content.
                if (TextUtils.equals("9999", response.errCode)) {
                    view.onDetailLoaded(response);
                } else {
                    ErrorHandler.handleErrorCode(view.context(), response.errCode);
                }
            }

            @Override
            protected void onError(String code, String message) {
                if ( view != null ){
                    view.onError(message);
                }

            }

        }));
    }

    void modifyCollect(CollectModReq request) {
        // The loading indicator stays up until next or onError hides it; neither hides it if the
        // view is already gone.
        view.showLoading();
        addSubscription(dataService.modifyCollect(request, new ResponseCallbackWithToast<collectStationRes>(view.context()) {
            @Override
            protected void next(collectStationRes response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", response.errCode)) {
                    view.onModifySuccess(response);
                } else {
                    ErrorHandler.handleErrorCode(view.context(), response.errCode);
                }
            }

            @Override
            protected void onError(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }

    void cancelCollect(String collectId) {
        view.showLoading();
        // The cancel goes through collectStation with fixed arguments "03" and "0" around the
        // collect id.
        addSubscription(dataService.collectStation("03", collectId, "0", new ResponseCallbackWithToast<collectStationRes>(view.context()) {
            @Override
            protected void next(collectStationRes response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", response.errCode)) {
                    view.onCancelSuccess(response);
                } else {
                    ErrorHandler.handleErrorCode(view.context(), response.errCode);
                }
            }

            @Override
            protected void onError(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        }));
    }
}
