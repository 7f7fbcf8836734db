/*
 * Both requests follow one pattern: show loading, register the call with addSubscription, then on
 * the reply check that a view is still present before hiding loading. Only an errCode equal to
 * "9999" takes the data path; any other code shows errMsg, and transport errors go to
 * view.onError. Both methods call view before the request starts, so they may only be called while
 * a view is attached.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.event.SkinChangeEvent;
import com.app.shanghai.metro.output.GetWechatSkinListModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the ride-code skins and makes the chosen one the default; the ride tab hears of the change
 * through a SkinChangeEvent.
 */
public class MySkinsPresenter extends BasePresenter<MySkinsView> {

    /**
     * Set once by the constructor, which MySkinsPresenter_Factory calls with a value from its
     * provider.
     */
    private DataService dataService;

    MySkinsPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void loadSkins() {
        view.showLoading();
        addSubscription(dataService.getWechatSkinList(new ResponseCallbackWithToast<GetWechatSkinListModel>(view.context()) {
            @Override
            protected void next(GetWechatSkinListModel result) {
                // With no view there is nothing to update, so the reply is dropped without
                // touching loading or the list.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", result.errCode)) {
                    view.showSkins(result.data);
                } else {
                    view.showMsg(result.errMsg);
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

    /**
     * An empty id asks nothing.
     */
    void changeSkin(final String imgId) {
        if (TextUtils.isEmpty(imgId)) {
            return;
        }
        view.showLoading();
        addSubscription(dataService.changeWechatSkinDefault(imgId, new ResponseCallbackWithToast<BaseResponse2>(view.context()) {
            @Override
            protected void next(BaseResponse2 result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (TextUtils.equals("9999", result.errCode)) {
                    // Posted only on the "9999" branch, so listeners never hear of a change the
                    // server did not accept.
                    EventBus.getDefault().post(new SkinChangeEvent());
                    // The captured imgId is passed rather than anything from the reply, so the
                    // grid marks exactly the id that was requested.
                    view.onSkinChanged(imgId);
                } else {
                    view.showMsg(result.errMsg);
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
