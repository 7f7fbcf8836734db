/*
 * Fetches the shared-bike map address for ShareBikeTotalView. loadShareBikeMap shows loading,
 * requests the configured address for CONFIG_CODE and registers the request with addSubscription;
 * view must be non-null at that point, because it is read to build the callback. The answer hides
 * loading and then either passes the address to showShareBikeMap or shows a message. Both
 * callbacks do nothing once view is null.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.getUrlRes;

/**
 * Presenter of the shared-bike map screen: asks the server for the address of the map page, which
 * the app's configuration holds under the code "shareBike".
 */
public class ShareBikeTotalPresenter extends BasePresenter<ShareBikeTotalView> {

    static final String CONFIG_CODE = "shareBike";

    private final DataService dataService;

    public ShareBikeTotalPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    public void loadShareBikeMap() {
        view.showLoading();
        addSubscription(dataService.getConfigUrl(CONFIG_CODE, new ResponseCallbackWithToast<getUrlRes>(view.context()) {
            @Override
            protected void next(getUrlRes res) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // Only errCode "9999" with a non-empty configUrl loads the map; "9999" with an
                // empty address shows errMsg instead.
                if (TextUtils.equals("9999", res.errCode) && !TextUtils.isEmpty(res.configUrl)) {
                    view.showShareBikeMap(res.configUrl);
                } else {
                    view.showMsg(res.errMsg);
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
