/*
 * Serves the payment-settings screen: it loads the user's pay types, deletes one, and asks for a
 * page URL for union registration or for a pay channel, then passes each result to the view
 * inherited from the base presenter. Every request goes through dataService with a
 * ResponseCallbackWithToast and is registered with addSubscription. A reply counts as success only
 * when its errCode is "9999". A successful delete resets the stored QR code index and QR page,
 * then calls loadPayTypes so the list is fetched again. onPayTypeClicked sends the user to the
 * opening screen for a pay type that is not yet open, unless an incomplete trip is pending.
 */
package com.app.shanghai.metro.ui.payset;

import abc.travel.DayTickGuard;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

/**
 * Each request builds its callback with view.context() before it is sent, so the view must be
 * non-null when a method is called. The reply handlers test view for null and skip all UI work
 * when it has gone.
 */
public class PaySetPresenter extends PaySetBasePresenter {

    private DataService dataService;

    public PaySetPresenter(DataService service) {
        this.dataService = service;
    }


    /**
     * Deletes the pay type with this code. On "9999" the saved QR code index is cleared and the
     * current QR page is set to 0 before the list is reloaded. Any other errCode shows the reply's
     * errMsg through showErrorMessage, and nothing is reloaded.
     */
    void removePayType(String code) {
        addSubscription(dataService.deletePayType(code, new ResponseCallbackWithToast<commonRes>(view.context()) {
            @Override
            protected void next(commonRes response) {
                if (view != null) {
                    if (TextUtils.equals("9999", response.errCode)) {
                        AppUserInfoUitl.getInstance().clearQrCodeIndex();  // 清空二维码 索引
                        AppUserInfoUitl.getInstance().saveCurrentQrPage(0);
                        loadPayTypes();
                    } else {
                        view.showErrorMessage(response.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String error, String msg) {
                if (view != null) {
                    view.showMsg(msg);
                }
            }
        }));
    }

    /**
     * Does nothing for a null item, a null code or a pay type already open. Otherwise, if
     * DayTickGuard reports an incomplete trip for this context, a tip is shown instead of
     * navigating. If no trip is pending, openOpenSure gets 2 for "unionmetropay", 3 for
     * "wechatmetropay" and 1 for any other code, together with the caller's simple class name.
     */
    void onPayTypeClicked(MetropayType t, Context mActivity) {
        if (t != null && t.code != null) {
            if (t.code.equals("unionmetropay")) {
                if (!t.isOpen) {
                    // 云闪付
                    if (DayTickGuard.hasIncompleteTravel(mActivity)) {
                        view.showMsg(mActivity.getString(R.string.payset_open_nocompletetravel_tips));
                    } else {
                        MetroNavigator.openOpenSure(mActivity, 2, mActivity.getClass().getSimpleName());
                    }
                }
            } else if (t.code.equals("wechatmetropay")) {
                if (!t.isOpen) {
                    // 微信
                    if (DayTickGuard.hasIncompleteTravel(mActivity)) {
                        view.showMsg(mActivity.getString(R.string.payset_open_nocompletetravel_tips));
                    } else {
                        MetroNavigator.openOpenSure(mActivity, 3, mActivity.getClass().getSimpleName());
                    }
                }
            } else {
                // Any code other than the two above, an empty string included, takes type 1.
                if (!t.isOpen) {
                    if (DayTickGuard.hasIncompleteTravel(mActivity)) {
                        view.showMsg(mActivity.getString(R.string.payset_open_nocompletetravel_tips));
                    } else {
                        MetroNavigator.openOpenSure(mActivity, 1, mActivity.getClass().getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * Shows loading and fetches all pay types; on "9999" the view gets the list and the limit
     * message together. For any other errCode the spinner is hidden but no message is shown.
     */
    void loadPayTypes() {
        view.showLoading();
        addSubscription(dataService.getPayTypes(new ResponseCallbackWithToast<MetropayTypeRes>(view.context()) {
            @Override
            protected void next(MetropayTypeRes response) {
                if (view != null) {
                    view.hideLoading();
                    if ("9999".equals(response.errCode)) {
                        view.showPayTypes(response.metropayTypeList, response.limitMessage);
                    }
                }
            }

            @Override
            protected void onError(String error, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(msg);
                }
            }
        }));
    }

    /**
     * Requests an access URL with action "register" for the given code and opens unionPageUrl on
     * "9999"; any other errCode shows errMsg. Unlike the load and delete calls, a failed request
     * goes to view.onError rather than showMsg.
     */
    void registerUnionPay(String code) {
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("register", code);
        final BaseView v = this.view;
        v.showLoading();

        addSubscription(dataService.getUnionAccessUrl(req, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            public void next(UnionMetropayAccessUrlRes response) {
                if (view != null) {
                    view.hideLoading();

                    if (TextUtils.equals("9999", response.errCode)) {
                        view.openUnionPage(response.unionPageUrl);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String error, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }

    /**
     * 请求支付渠道页面
     */
    void requestPayChannel(String code) {
        // Same flow as registerUnionPay; only the action string "payChannel" differs.
        GetUnionMetroPayAccessUrl req = new GetUnionMetroPayAccessUrl("payChannel", code);
        final BaseView v = this.view;
        v.showLoading();

        addSubscription(dataService.getUnionAccessUrl(req, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes response) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", response.errCode)) {
                        view.openUnionPage(response.unionPageUrl);
                    } else {
                        view.showMsg(response.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String error, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }
}
