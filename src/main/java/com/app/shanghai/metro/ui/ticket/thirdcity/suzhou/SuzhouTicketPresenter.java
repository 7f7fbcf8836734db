/*
 * Runs the Suzhou ride QR flow. attachView stores the view and picks the QR credentials for the
 * current workspace. checkQrCodeEnabled then asks the backend whether this city may generate a
 * code, and on success requestQrCode asks the BwtSYXSdk singleton for the bitmap and hands it,
 * with its expiry, to the view. A consult result of "5102" routes into registerUnion instead,
 * which opens the returned url when its errCode is "9999". Separately, initSdk configures the SDK
 * and registers a hook that forwards the SDK's authorization requests to the backend for signing.
 * The view is reached both through the inherited mView and through the cast view field, and
 * detachView clears the field and the SDK cache.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.AppConstants;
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

public class SuzhouTicketPresenter extends QrCodePresenter {

    /**
     * QR credentials used by requestQrCode. The constructor sets the production pair, and each
     * attachView may replace it with the test pair, so a request uses whatever the last attach
     * chose.
     */
    private String appId;
    private String appSecret;
    /**
     * Same object as the inherited mView, cast to SuZhouTicketView. It is null from detachView
     * until the next attachView, which is why the callbacks test it before touching the UI.
     */
    private SuZhouTicketView view;
    /**
     * Integer city code turned into a String by concatenating it with "", and sent with every
     * qrCodeConsult request.
     */
    private String cityCode;

    public SuzhouTicketPresenter(DataService dataService) {
        super(dataService);
        appId = AppConstants.SZ_QR_APP_ID;
        appSecret = AppConstants.SZ_QR_APP_SECRET;
        cityCode = CityCode.CityCodeSz.getCityCode() + "";
    }

    /**
     * cardNo is the thirdId taken from a successful consult. Both SDK outcomes log a buried-point
     * event tagged SuZhou and, while a view is attached, either show the code or show the message,
     * then hide the loading started in checkQrCodeEnabled.
     */
    private void requestQrCode(String cardNo){

        // the SDK request runs off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    BwtSYXSdk.getInstance().getQRCodeImageWithUserId(cardNo, appId, appSecret, "", "", new OnGetQrCodeImageCallBack() {
                        @Override
                        public void onFail(String errorCode, String message) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode + message, "SuZhou");
                            if (view != null) {
                                view.showMsg(message);
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(IQrCodeResult iQrCodeResult) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode", "SuZhou");
                            Bitmap bitmap = iQrCodeResult.getBitmap();
                            // The expiry is not interpreted here; it goes to showQrCode together
                            // with the bitmap.
                            int expiresIn = iQrCodeResult.getExpiresIn();
                            if (view != null) {

                                view.showQrCode(bitmap, expiresIn);
                                view.hideLoading();
                            }
                        }
                    });

                }catch (Exception e){

                }
            }
        }).start();
    }

    /**
     * On errCode "9999" the response url is opened through openPage, any other errCode shows
     * errMsg, and a request failure goes to onError. Loading is hidden in all three outcomes while
     * mView is attached.
     */
    public void registerUnion(){
        mView.showLoading();
        dataService.unionRegister(new ResponseCallback<UnionRegisterRsp>(view) {
            @Override
            protected void onFailure(String code, String message) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onError(message);
                }
            }

            @Override
            protected void onSuccess(UnionRegisterRsp unionRegisterRsp) {
                if (mView != null){
                    mView.hideLoading();
                    if (TextUtils.equals("9999",unionRegisterRsp.errCode)){
                        view.openPage(unionRegisterRsp.url);
                    }else {
                        mView.showMsg(unionRegisterRsp.errMsg);
                    }
                }
            }
        });
    }

    /**
     * Starts the generation chain. The loading shown here is hidden by whichever step ends the
     * chain: a failed or disabled consult here, registerUnion's callbacks, or the SDK callback in
     * requestQrCode.
     */
    public void checkQrCodeEnabled() {
        if (mView != null){
            mView.showLoading();
        }
        dataService.qrCodeConsult(cityCode, new UncheckedApiCallback<QrCodeConsultRsp>(view) {
            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.showMsg(message);
                    view.hideLoading();
                }
            }

            @Override
            protected void onSuccess(QrCodeConsultRsp qrCodeConsultRsp) {
                // Only errCode "9999" with enable exactly true moves on to code generation. A null
                // enable counts as disabled and shows errMsg.
                if (StringUtils.equals(qrCodeConsultRsp.errCode, "9999")){
                    if (qrCodeConsultRsp.enable != null && qrCodeConsultRsp.enable){
                        String cardNo = qrCodeConsultRsp.thirdId;
                        requestQrCode(cardNo);
                    } else if (view != null) {
                        view.showMsg(qrCodeConsultRsp.errMsg);
                        view.hideLoading();
                    }
                }else if (StringUtils.equals(qrCodeConsultRsp.errCode, "5102")){
                    // Loading stays on here; registerUnion shows it again and hides it in its own
                    // callbacks.
                    registerUnion();
                    view.showMsg(qrCodeConsultRsp.errMsg);
                } else {
                    mView.showMsg(qrCodeConsultRsp.errMsg);
                    mView.hideLoading();
                }

            }

        });
    }

    @Override
    public void detachView() {
        // The field is cleared before super.detachView, so late SDK or network callbacks find it
        // null and skip their UI work. The SDK cache is cleared on every detach.
        view = null;
        BwtSYXSdk.getInstance().clearCache();
        super.detachView();
    }

    public void attachView(ThirdCityOpenView baseView){
        super.attachView(baseView);
       // The cast requires every attached view to be a SuZhouTicketView; any other
       // ThirdCityOpenView throws ClassCastException. Credentials are chosen after the cast
       // because the workspace check needs the view's context.
       this.view = (SuZhouTicketView) baseView;

        // production and test workspaces use different credentials
        Context context = view.context();
        if (AppInfoUtils.isDefaultWorkSpace(context)){
            this.appId = AppConstants.SZ_QR_APP_ID;
            this.appSecret = AppConstants.SZ_QR_APP_SECRET;
        }else {
            this.appId = AppConstants.SZ_QR_APP_ID_TEST;
            this.appSecret = AppConstants.SZ_QR_APP_SECRET_TEST;
        }
    }

    /**
     * Sets the SDK domain and debug flag by workspace, registers the authorization hook, and calls
     * initRideSdk last, after both are in place. A null appContext skips initRideSdk, and the hook
     * then performs no signing.
     */
    public void initSdk(Context appContext) {
        try {

        String domain = AppConstants.SZ_SDK_DOMAIN;
        // These locals shadow the appId and appSecret fields, so the SDK credentials chosen here
        // never change the QR credentials that requestQrCode uses.
        String appId = AppConstants.SZ_SDK_APP_ID;
        String appSecret = AppConstants.SZ_SDK_APP_SECRET;
        String appKey = AppConstants.SZ_SDK_APP_KEY;
        if (AppInfoUtils.isDefaultWorkSpace(appContext)){
             domain = AppConstants.SZ_SDK_DOMAIN;
             appId = AppConstants.SZ_SDK_APP_ID;
             appSecret = AppConstants.SZ_SDK_APP_SECRET;
             appKey = AppConstants.SZ_SDK_APP_KEY;
            BwtSYXSdk.getInstance().setDebug(false);
        }else {
             domain = AppConstants.SZ_SDK_DOMAIN_TEST;
             appId = AppConstants.SZ_SDK_APP_ID_TEST;
             appSecret = AppConstants.SZ_SDK_APP_SECRET_TEST;
             appKey = AppConstants.SZ_SDK_APP_KEY_TEST;
            BwtSYXSdk.getInstance().setDebug(true);
        }

        BwtSYXSdk.getInstance().setDomain(domain);

        // When the SDK asks for app authorization, the four parameters go to the backend for
        // signing as authUrl, appId, cityId and userId. The signed result is handed back through
        // onYXAuthApplyCallBack. If signing fails, the SDK callback is never answered.
        BwtSYXSdk.getInstance().registerYXOnAppAuthCallBack(new OnYXAppAuthCallBack() {
            @Override
            public void onAppAuth(String appId, String userId, String cityId, String authUrl, OnYXAuthApplyCallBack onYXAuthApplyCallBack) {
                LogUtil.d("BwtSYXSdk", appId+"_"+userId+"_"+cityId+"_"+authUrl);
                if (appContext != null) {
                    // A new DataService is built from appContext for each signing request instead
                    // of using the presenter's dataService.
                    new DataService(appContext).szAuthSign(authUrl, appId, cityId, userId, new DataCallback<SzAuthSignRsp>() {
                        @Override
                        protected void onError(String errCode, String errMsg) {
                            if (view != null) {
                                view.showMsg(errMsg);
                                view.hideLoading();
                            }
                        }

                        @Override
                        protected void next(SzAuthSignRsp szAuthSignRspBean) {
                            LogUtil.d("signType", szAuthSignRspBean.signType);
                            // authStr, signature and signType come from the backend response
                            // unchanged and complete the SDK's pending authorization.
                            onYXAuthApplyCallBack.needAuthCallBack(szAuthSignRspBean.authStr, szAuthSignRspBean.signature, szAuthSignRspBean.signType);
                        }
                    });
                }

            }
        });

            if (appContext != null) {
                BwtSYXSdk.getInstance().initRideSdk(appContext, appId, appSecret, appKey);
            }
        }catch (Exception e){

        }
    }

}
