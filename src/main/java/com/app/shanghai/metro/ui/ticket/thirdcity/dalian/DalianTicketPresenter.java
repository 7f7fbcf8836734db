/*
 * Drives the Dalian ride QR code screen. queryQrCodeStatus asks the backend through qrCodeConsult
 * whether a code can be issued, and the reply decides the next step: fetch the image from
 * BwtSYXSdk on a new thread, start union-account registration, or show the returned message.
 * initSdk gives the SDK its domain, credentials and an app-auth callback that gets its signature
 * from szAuthSign. attachView keeps a typed view reference and picks the QR app id and secret for
 * the current workspace. detachView clears that reference and the SDK cache, and the SDK callbacks
 * check ticketView for null before they use it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.dalian;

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
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.torderix.yisdk.BwtSYXSdk;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAppAuthCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAuthApplyCallBack;

public class DalianTicketPresenter extends QrCodePresenter {

    /**
     * The same view as the base class's view, cast to the Dalian type; it is set in attachView and
     * set to null in detachView.
     */
    private DaLianTicketView ticketView;
    /**
     * These starting values hold only until attachView replaces both with the pair for the current
     * workspace.
     */
    private String appId = AppConstants.DL_QR_APP_ID_TEST;
    private String appSecret = AppConstants.DL_QR_APP_SECRET;
    /**
     * String concatenation turns the Dalian city code into the string that qrCodeConsult sends.
     */
    private String cityCode = CityCode.CityCodeDl.getCityCode() + "";

    public DalianTicketPresenter(DataService dataService) {
        super(dataService);
    }

    /**
     * The SDK call runs on its own thread, with the thirdId from the consult reply as the user id.
     * Both outcomes record a buried point tagged "DaLian" and end the loading state. On success
     * the view gets the bitmap together with the expiry value the SDK returned.
     */
    private void fetchQrCodeImage(final String userId) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(userId, appId, appSecret, "", "", new OnGetQrCodeImageCallBack() {

                        @Override
                        public void onFail(String code, String msg) {
                            // The code and message are joined with no separator, so code "E1" and
                            // message "timeout" are logged as "E1timeout".
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg, "DaLian");
                            if (ticketView != null) {
                                ticketView.showMsg(msg);
                                ticketView.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(IQrCodeResult iQrCodeResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode", "DaLian");
                            Bitmap bitmap = iQrCodeResult.getBitmap();
                            int expiresIn = iQrCodeResult.getExpiresIn();
                            if (ticketView != null) {
                                ticketView.showQrCode(bitmap, expiresIn);
                                ticketView.hideLoading();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }

    /**
     * Shows loading, then calls unionRegister. In each callback branch loading is hidden while the
     * view is attached, and either the returned URL is opened in a web page or the error is shown.
     */
    public void registerUnionAccount() {
        view.showLoading();
        dataService.unionRegister(new ResponseCallback<UnionRegisterRsp>(ticketView) {

            @Override
            protected void onFailure(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }

            @Override
            protected void onSuccess(UnionRegisterRsp serviceString) {
                if (view != null) {
                    view.hideLoading();
                    // Only the exact string "9999" opens the page. Any other errCode, including
                    // null, shows errMsg instead.
                    if (TextUtils.equals("9999", serviceString.errCode)) {
                        ticketView.openWebPage(serviceString.url);
                    } else {
                        view.showMsg(serviceString.errMsg);
                    }
                }
            }
        });
    }

    /**
     * Branches on the consult reply's errCode. "9999" with enable true fetches the image. "9999"
     * with enable false or missing shows errMsg. "5102" starts registration. Any other code shows
     * errMsg and sends the view a null bitmap with zero expiry.
     */
    public void queryQrCodeStatus() {
        if (view != null) {
            view.showLoading();
        }
        dataService.qrCodeConsult(cityCode, new UncheckedApiCallback<QrCodeConsultRsp>(ticketView) {
            @Override
            protected void onFailure(String code, String msg) {
                ticketView.showMsg(msg);
                view.hideLoading();
            }

            @Override
            protected void onSuccess(QrCodeConsultRsp qrCodeConsultRsp) {
                if (StringUtils.equals(qrCodeConsultRsp.errCode, "9999")) {
                    // enable is a boxed Boolean, so the null check keeps a missing field from
                    // throwing on unboxing.
                    if (qrCodeConsultRsp.enable != null && qrCodeConsultRsp.enable) {
                        // Loading is not hidden here because the SDK callbacks in fetchQrCodeImage
                        // hide it.
                        fetchQrCodeImage(qrCodeConsultRsp.thirdId);
                    } else {
                        ticketView.showMsg(qrCodeConsultRsp.errMsg);
                        view.hideLoading();
                    }
                } else if (StringUtils.equals(qrCodeConsultRsp.errCode, "5102")) {
                    // registerUnionAccount shows loading again and hides it in its own callbacks,
                    // so this branch leaves loading as it is.
                    registerUnionAccount();
                    ticketView.showMsg(qrCodeConsultRsp.errMsg);
                } else {
                    ticketView.showMsg(qrCodeConsultRsp.errMsg);
                    view.hideLoading();
                    ticketView.showQrCode(null, 0);
                }
            }
        });
    }

    /**
     * ticketView is cleared before the base detach, and the SDK cache is cleared on every detach.
     */
    @Override
    public void detachView() {
        ticketView = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }

    /**
     * The cast throws ClassCastException unless the view passed in is a DaLianTicketView. The
     * default workspace gets the production QR id and secret; any other workspace gets the test
     * pair.
     */
    public void attachView(ThirdCityOpenView view) {
        super.attachView(view);
        ticketView = (DaLianTicketView) view;
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
            appId = AppConstants.DL_QR_APP_ID;
            appSecret = AppConstants.DL_QR_APP_SECRET;
        } else {
            appId = AppConstants.DL_QR_APP_ID_TEST;
            appSecret = AppConstants.DL_QR_APP_SECRET_TEST;
        }
    }

    /**
     * Picks the domain, app id, secret and public key for the default workspace with debug off, or
     * the test set with debug on. It then sets the domain, registers the auth callback and
     * initialises the ride SDK. These local appId and appSecret shadow the QR fields and are used
     * only for initRideSdk. Any exception here is caught and dropped.
     */
    public void initSdk(final Context context) {
        try {
            // 这个是公司服务域名
            String proUrl = AppConstants.DL_DOMAIN;
            String appId = AppConstants.DL_APP_ID;
            String appSecret = AppConstants.DL_APP_SECRET;
            String publicKey = AppConstants.DL_PUBLIC_KEY;


            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                // 这个是公司服务域名
                proUrl = AppConstants.DL_DOMAIN;
                appId = AppConstants.DL_APP_ID;
                appSecret = AppConstants.DL_APP_SECRET;
                publicKey = AppConstants.DL_PUBLIC_KEY;
                BwtSYXSdk.getInstance().setDebug(false);
            } else {
                // 这个是公司服务域名
                proUrl = AppConstants.DL_DOMAIN_TEST;
                appId = AppConstants.DL_APP_ID_TEST;
                appSecret = AppConstants.DL_APP_SECRET_TEST;
                publicKey = AppConstants.DL_PUBLIC_KEY_TEST;
                //这个只用于测试环境来使用
                BwtSYXSdk.getInstance().setDebug(true);
            }
            //这个是公司服务域名
            BwtSYXSdk.getInstance().setDomain(proUrl);
            // When the SDK asks for app authorisation, the parameters are sent to szAuthSign and
            // the signed result is passed back. If signing fails, the error is shown instead.
            BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {

                @Override
                public void onAppAuth(String appId, String appSecret, String timestamp, String userId, final OnYXAuthApplyCallBack oCallBack) {
                    LogUtil.d("BwtSYXSdk", appId + "_" + timestamp + "_" + userId);
                    if (null != context) {
                        new DataService(context).szAuthSign(userId, appId, timestamp, appSecret, new DataCallback<SzAuthSignRsp>() {

                            @Override
                            protected void next(SzAuthSignRsp serviceString) {
                                LogUtil.d("signType", serviceString.signType);
                                // The signed auth string, signature and sign type go back to the
                                // SDK through the callback it supplied.
                                oCallBack.needAuthCallBack(serviceString.authStr, serviceString.signature, serviceString.signType);
                            }

                            @Override
                            protected void onError(String code, String msg) {
                                if (ticketView != null) {
                                    ticketView.showMsg(msg);
                                    ticketView.hideLoading();
                                }
                            }
                        });
                    }

                }
            });

            // initRideSdk is called only after setDomain and the auth callback registration above.
            if (null != context) {
                BwtSYXSdk.getInstance().initRideSdk(context, appId, appSecret, publicKey);
            }
        } catch (Exception e) {
        }
    }

}
