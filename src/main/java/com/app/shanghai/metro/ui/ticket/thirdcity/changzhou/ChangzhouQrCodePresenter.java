/*
 * Drives the Changzhou ride code in three stages. initSdk configures BwtSYXSdk once and wires its
 * app-auth request to the backend's szAuthSign; consultQrCode asks the backend about this city,
 * and on the enabled answer loadQrCode asks the SDK for a bitmap on a worker thread. attachView
 * keeps a typed ChangZhouTicketView and picks appId and appSecret by workspace, while initSdk
 * picks the domain, SDK credentials and debug flag the same way. Because detachView clears the
 * view, every network and SDK callback checks it for null before touching the screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.torderix.yisdk.BwtSYXSdk;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAppAuthCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAuthApplyCallBack;

/**
 * Presenter for the Changzhou ride QR code: it asks the backend whether the code is enabled,
 * registers the union account when it is not (code "5102"), and renders the code through
 * BwtSYXSdk.
 */
public class ChangzhouQrCodePresenter extends QrCodePresenter {
    /**
     * Release values as a start; attachView overwrites both before any code can load, and
     * loadQrCode reads them later from its worker thread.
     */
    private String appId = AppConstants.CZ_QRCODE_APP_ID;
    private String appSecret = AppConstants.CZ_QRCODE_APP_SECRET;
    /**
     * Integer city code turned into a string by the empty-string concatenation, then sent with
     * every consult request.
     */
    private String cityCode = CityCode.CityCodeCz.getCityCode() + "";
    /**
     * Typed copy of the attached view; null before attachView and after detachView, which is why
     * every callback checks it.
     */
    private ChangZhouTicketView view;

    public ChangzhouQrCodePresenter(DataService dataService) {
        super(dataService);
    }

    /**
     * The cast fails unless the view is a ChangZhouTicketView; the QR credentials follow the
     * workspace of the view's context.
     */
    @Override
    public void attachView(ThirdCityOpenView baseView) {
        super.attachView(baseView);
        view = (ChangZhouTicketView) baseView;
        if (AppInfoUtils.isDefaultWorkSpace(baseView.context())) {
            appId = AppConstants.CZ_QRCODE_APP_ID;
            appSecret = AppConstants.CZ_QRCODE_APP_SECRET;
        } else {
            appId = AppConstants.CZ_QRCODE_APP_ID_DEBUG;
            appSecret = AppConstants.CZ_QRCODE_APP_SECRET_DEBUG;
        }
    }

    /**
     * The view is cleared first so that late SDK callbacks skip their UI updates.
     */
    @Override
    public void detachView() {
        view = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }

    /**
     * Sets the SDK domain and the app-auth callback (signed by the backend), then starts the SDK.
     * Any exception in this setup is dropped.
     */
    public void initSdk(final Context context) {
        try {
            // Release values are the defaults; only a non-default workspace switches all four to
            // their debug counterparts and turns SDK debug on.
            String domain = AppConstants.CZ_DOMAIN;
            String sdkAppId = AppConstants.CZ_APP_ID;
            String appKey = AppConstants.CZ_APP_KEY;
            String sdkAppSecret = AppConstants.CZ_APP_SECRET;
            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                BwtSYXSdk.getInstance().setDebug(false);
            } else {
                domain = AppConstants.CZ_DOMAIN_DEBUG;
                sdkAppId = AppConstants.CZ_APP_ID_DEBUG;
                appKey = AppConstants.CZ_APP_KEY_DEBUG;
                sdkAppSecret = AppConstants.CZ_APP_SECRET_DEBUG;
                BwtSYXSdk.getInstance().setDebug(true);
            }
            BwtSYXSdk.getInstance().setDomain(domain);
            // The SDK calls this when it needs app authorization; the four ids are forwarded to
            // szAuthSign and its authStr, signature and signType are handed back through callBack.
            // On a backend error callBack is never answered and only the message is shown.
            BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {
                @Override
                public void onAppAuth(String shopId, String userId, String cityId, String touristId, final OnYXAuthApplyCallBack callBack) {
                    if (context != null) {
                        // The context captured by initSdk is reused for every auth request the SDK
                        // raises later, and a new DataService is built from it each time.
                        new DataService(context).szAuthSign(touristId, shopId, cityId, userId, new DataCallback<SzAuthSignRsp>() {
                            @Override
                            protected void onError(String errCode, String errorMessage) {
                                if (view != null) {
                                    view.showMsg(errorMessage);
                                    view.hideLoading();
                                }
                            }

                            @Override
                            protected void next(SzAuthSignRsp rsp) {
                                callBack.needAuthCallBack(rsp.authStr, rsp.signature, rsp.signType);
                            }
                        });
                    }
                }
            });
            // The domain and auth callback are registered above, before initRideSdk runs.
            if (context != null) {
                BwtSYXSdk.getInstance().initRideSdk(context, sdkAppId, appKey, sdkAppSecret);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否可以开通: "9999" with enable asks the SDK for the code, "5102" starts the union
     * registration, any other code shows its message and no code.
     */
    public void consultQrCode() {
        if (mView != null) {
            mView.showLoading();
        }
        // The callback is given the typed view, which stays null if attachView has not run yet.
        dataService.qrCodeConsult(cityCode, new UncheckedApiCallback<QrCodeConsultRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errorMessage) {
                if (view != null) {
                    view.showMsg(errorMessage);
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(QrCodeConsultRsp rsp) {
                if (view == null) {
                    return;
                }
                if (StringUtils.equals(rsp.errCode, "9999")) {
                    // enable is a Boolean, so the null check comes first and avoids an unboxing
                    // NullPointerException; a null or false enable shows errMsg and ends loading.
                    if (rsp.enable != null && rsp.enable) {
                        // Loading stays on here; the SDK callbacks in loadQrCode hide it once a
                        // bitmap or failure arrives.
                        loadQrCode(rsp.thirdId);
                    } else {
                        view.showMsg(rsp.errMsg);
                        view.hideLoading();
                    }
                } else if (StringUtils.equals(rsp.errCode, "5102")) {//没有开通联合
                    // registerUnion shows loading again and hides it in its own callback, so this
                    // branch leaves loading to it.
                    registerUnion();
                    view.showMsg(rsp.errMsg);
                } else {
                    view.showMsg(rsp.errMsg);
                    view.hideLoading();
                    // A null bitmap with expiry 0 tells the view there is no code to show.
                    view.showScanCode(null, 0);
                }
            }
        });
    }

    /**
     * The backend answers "9999" with the registration page to open; any other code shows errMsg.
     */
    public void registerUnion() {
        if (mView != null) {
            mView.showLoading();
        }
        dataService.unionRegister(new ResponseCallback<UnionRegisterRsp>(view) {
            @Override
            protected void onFailure(String errCode, String errorMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errorMessage);
                }
            }

            @Override
            protected void onSuccess(UnionRegisterRsp rsp) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", rsp.errCode)) {
                        // The url from the reply is opened as a web page through the view.
                        view.openWebUrl(rsp.url);
                    } else {
                        view.showMsg(rsp.errMsg);
                    }
                }
            }
        });
    }

    /**
     * 加载二维码: the SDK call runs off the main thread, with the consult's thirdId as user id.
     */
    private void loadQrCode(final String thirdId) {
        // Each call starts a new thread, and the SDK callbacks below call the view directly with
        // no switch to the main thread here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the appId and appSecret chosen in attachView for the current workspace.
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(thirdId, appId, appSecret, "", "", new OnGetQrCodeImageCallBack() {
                        @Override
                        public void onFail(String code, String message) {
                            // Code and message are joined with no separator for the tracking
                            // record, e.g. "E1" and "timeout" become "E1timeout".
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "ChangZhou");
                            if (view != null) {
                                view.showMsg(message);
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(IQrCodeResult result) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode", "ChangZhou");
                            Bitmap bitmap = result.getBitmap();
                            if (view != null) {
                                // The expiry from the SDK goes to the view together with the
                                // bitmap.
                                view.showScanCode(bitmap, result.getExpiresIn());
                                view.hideLoading();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
