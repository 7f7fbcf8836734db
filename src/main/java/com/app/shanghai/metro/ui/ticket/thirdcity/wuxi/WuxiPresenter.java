/*
 * Drives the Wuxi metro QR code screen: it checks with the backend whether the user can get a
 * code, and then either fetches the code image from the BwtSYXSdk or sends the user to union
 * registration. bindView must run first, because it stores the view and picks the release or DEBUG
 * QR credentials that loadQrCode later passes to the SDK. initSdk is a separate setup step: it
 * points the SDK at a domain and registers an auth callback that gets a signature from the backend
 * through szAuthSign and hands it back to the SDK. Results come back through callbacks that check
 * the view field for null, which detachView clears along with the SDK cache.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.torderix.yisdk.BwtSYXSdk;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAppAuthCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAuthApplyCallBack;

public class WuxiPresenter extends QrCodePresenter {
    /**
     * Defaults for QR code fetching; bindView overwrites both according to the workspace, and
     * loadQrCode reads whatever was last set.
     */
    private String appId = AppConstants.WUXI_QRCODE_APP_ID;
    private String appSecret = AppConstants.WUXI_QRCODE_APP_SECRET;
    /**
     * Concatenating with "" turns the enum's city code into the String that qrCodeConsult takes.
     */
    private String cityCode = CityCode.CityCodeWx.getCityCode() + "";
    /**
     * The same object given to bindView, cast so that showQrCode and openWebUrl can be reached; it
     * is null after detachView, and the callbacks check that.
     */
    private WuXiTicketView view;

    public WuxiPresenter(DataService dataService) {
        super(dataService);
    }

    @Override
    public void detachView() {
        // Cleared before the superclass detach, so callbacks that arrive after the screen closes
        // find null and skip UI updates.
        view = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }

    public void bindView(ThirdCityOpenView baseView) {
        super.attachView(baseView);
        // Throws ClassCastException if the view passed in is not a WuXiTicketView.
        view = (WuXiTicketView) baseView;
        // A non-default workspace switches to the DEBUG credentials; initSdk makes the same check
        // to pick the matching domain and debug flag.
        if (AppInfoUtils.isDefaultWorkSpace(baseView.context())) {
            appId = AppConstants.WUXI_QRCODE_APP_ID;
            appSecret = AppConstants.WUXI_QRCODE_APP_SECRET;
        } else {
            appId = AppConstants.WUXI_QRCODE_APP_ID_DEBUG;
            appSecret = AppConstants.WUXI_QRCODE_APP_SECRET_DEBUG;
        }
    }

    /**
     * Any exception thrown during setup is caught and dropped, so the caller gets no signal that
     * initialization stopped partway.
     */
    public void initSdk(Context context) {
        try {
            //无锡初始化
            String domain = AppConstants.WUXI_DOMAIN;
            // These locals hide the appId and appSecret fields; they are the ride SDK credentials
            // and leave the QR code credentials untouched.
            String appId = AppConstants.WUXI_APP_ID;
            String appKey = AppConstants.WUXI_APP_KEY;
            String appSecret = AppConstants.WUXI_APP_SECRET;
            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                domain = AppConstants.WUXI_DOMAIN;
                appId = AppConstants.WUXI_APP_ID;
                appKey = AppConstants.WUXI_APP_KEY;
                appSecret = AppConstants.WUXI_APP_SECRET;
                BwtSYXSdk.getInstance().setDebug(false);
            } else {
                domain = AppConstants.WUXI_DOMAIN_DEBUG;
                appId = AppConstants.WUXI_APP_ID_DEBUG;
                appKey = AppConstants.WUXI_APP_KEY_DEBUG;
                appSecret = AppConstants.WUXI_APP_SECRET_DEBUG;
                BwtSYXSdk.getInstance().setDebug(true);
            }

            BwtSYXSdk.getInstance().setDomain(domain);
            // The SDK calls this when it needs an authorization; the answer reaches the SDK only
            // through onYXAuthApplyCallBack after the backend replies.
            BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {
                @Override
                public void onAppAuth(final String shopId, String userId, String cityId, final String touristId, final OnYXAuthApplyCallBack onYXAuthApplyCallBack) {
                    // The SDK hands over userId and cityId in the opposite order from what szAuthSign
                    // takes (cityId, then userId); keep that swap if either signature changes.
                    LogUtil.d("BwtSYXSdk", shopId + "_" + userId + "_" + cityId + "_" + touristId);
                    if (null != context) {
                        // A new DataService is built from the context captured by this method,
                        // rather than using the injected dataService.
                        DataService service = new DataService(context);
                        service.szAuthSign(touristId, shopId, cityId, userId, new DataCallback<SzAuthSignRsp>() {
                            @Override
                            protected void onError(String errCode, String errorMessage) {
                                if (view != null) {
                                    view.showMsg(errorMessage);
                                    view.hideLoading();
                                }
                            }

                            @Override
                            protected void next(SzAuthSignRsp baseRsp) {
                                LogUtil.d("signType", baseRsp.signType);
                                // If szAuthSign fails, onError only reports the error to the view
                                // and needAuthCallBack is never called for that request.
                                onYXAuthApplyCallBack.needAuthCallBack(baseRsp.authStr, baseRsp.signature, baseRsp.signType);
                            }
                        });
                    }
                }
            });

            // With a null context the domain and auth callback are still set, but initRideSdk is
            // skipped.
            if (context != null) {
                BwtSYXSdk.getInstance().initRideSdk(context, appId, appKey, appSecret);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reached from consultQrCode's "5102" branch; it shows loading again and hides it in both
     * outcomes.
     */
    public void registerUnion() {
        mView.showLoading();
        dataService.unionRegister(new ResponseCallback<UnionRegisterRsp>(view) {

            @Override
            protected void onFailure(String erroCode,String errorMessage) {
                if(mView!=null){
                    mView.hideLoading();
                    mView.onError(errorMessage);
                }
            }

            @Override
            protected void onSuccess(UnionRegisterRsp baseRsp) {
                if (mView != null) {
                    mView.hideLoading();
                    // Only errCode "9999" opens the returned url; any other code shows errMsg
                    // instead.
                    if (TextUtils.equals("9999", baseRsp.errCode)) {//成功
                        view.openWebUrl(baseRsp.url);
                    } else {
                        mView.showMsg(baseRsp.errMsg);
                    }
                }
            }
        });
    }

    /**
     * 判断是否可以开通
     */
    public void consultQrCode() {
        // Only showLoading is guarded; the callbacks below call view and mView without null
        // checks.
        if (mView != null) {
            mView.showLoading();
        }
        dataService.qrCodeConsult(cityCode, new UncheckedApiCallback<QrCodeConsultRsp>(view) {
            @Override
            protected void onFailure(String errCode,String errorMessage) {
                view.showMsg(errorMessage);
                mView.hideLoading();
            }

            @Override
            protected void onSuccess(QrCodeConsultRsp baseRsp) {
                // With "9999" and enable true, loading stays visible until loadQrCode's SDK
                // callback hides it; with enable false or null, the message is shown and loading
                // is hidden.
                if (StringUtils.equals(baseRsp.errCode, "9999")) {
                    // enable is a Boolean object, so the null check comes before unboxing it.
                    if (baseRsp.enable != null && baseRsp.enable) {
                        loadQrCode(baseRsp.thirdId);
                    } else {
                        view.showMsg(baseRsp.errMsg);
                        mView.hideLoading();
                    }
                } else if (StringUtils.equals(baseRsp.errCode, "5102")) {//没有开通联合
                    // Loading is not hidden here, because registerUnion's own callbacks hide it.
                    registerUnion();
                    view.showMsg(baseRsp.errMsg);
                } else {
                    view.showMsg(baseRsp.errMsg);
                    mView.hideLoading();
                    // A null bitmap with 0 as the expiry is what this view is given when no code
                    // is available.
                    view.showQrCode(null,0);
                }
            }
        });
    }

    /**
     * 加载二维码
     */
    private void loadQrCode(String thirdId) {
        // thirdId from the consult response becomes the SDK user id; each call starts a new thread
        // to run the SDK request.
        final String userId = thirdId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the appId and appSecret fields chosen in bindView, not the ride SDK
                    // credentials from initSdk; the two extra parameters are passed as empty
                    // strings.
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(userId, appId, appSecret, "", "", new OnGetQrCodeImageCallBack() {
                        @Override
                        public void onFail(String code, String message) {
                            // Code and message are joined with no separator in the tracking
                            // record, tagged "WuXi".
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "WuXi");
                            if (view != null) {
                                view.showMsg(message);
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(IQrCodeResult result) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode", "WuXi");
                            Bitmap bitmap = result.getBitmap();
                            // The expiry is passed to showQrCode along with the bitmap.
                            int time = result.getExpiresIn();
                            if (view != null) {
                                view.showQrCode(bitmap, time);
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
