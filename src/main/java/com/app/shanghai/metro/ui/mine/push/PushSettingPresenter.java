/*
 * Presenter for the push settings screen, with two requests: loading the server config and saving
 * it. Both go through DataService and are registered with addSubscription. Only an errCode of
 * "9999" takes the success path; other codes go to ErrorHandler, and transport errors show the
 * message. Both methods read view.context() when called, so the view must be attached then; the
 * view null checks guard only the callbacks.
 */
package com.app.shanghai.metro.ui.mine.push;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getPushConfigRes;

public class PushSettingPresenter  extends PushSettingBasePresenter{
    private DataService dataService;

    public PushSettingPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadPushConfig() {
        // Loading is shown only for the load; each callback path that sees the view hides it
        // again.
        view.showLoading();
        addSubscription(dataService.getPushConfig(new ResponseCallbackWithToast<getPushConfigRes>(view.context()) {
            @Override
            protected void next(getPushConfigRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Only this code applies the config; any other errCode leaves the screen as
                    // initData set it.
                    if (TextUtils.equals("9999",res.errCode)){
                        view.showPushConfig(res);
                    }else {
                        ErrorHandler.handleErrorCode(view.context(),res.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String messageCode) {
                if (view != null) {
                    view.hideLoading();
                    // Failure shows the message but leaves the toggles without listeners, so no
                    // later change is saved until a load succeeds.
                    view.showMsg(messageCode);
                }
            }
        }));
    }

    void submitPushSettings(String allowed, String noDisturb, String startTime, String endTime) {
        // The arguments are captured by the callback, so on success the cache stores exactly the
        // values that were sent, not values from the response.
        addSubscription(dataService.setPushConfig( allowed,  noDisturb,  startTime,  endTime, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes res) {
                if (view != null) {
                    // A non-"9999" reply leaves the cache unchanged while the controls still show
                    // the rejected values.
                    if (TextUtils.equals("9999",res.errCode)){
                        //保存
                        view.cachePushSettings( allowed, noDisturb, startTime,  endTime);
                    }else {
                        ErrorHandler.handleErrorCode(view.context(),res.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String messageCode) {
                if (view != null) {
                    // Transport failures only show the message and do not cache anything.
                    view.showMsg(messageCode);
                }
            }
        }));
    }
}
