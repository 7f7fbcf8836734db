/*
 * Drives the ticket screen's QR code: it picks production or test parameters, sets up the
 * third-party QR SDK and its authorization hook, fetches a per-user id, and asks the SDK for a QR
 * bitmap that it passes to the view. bindView attaches the view and sets the card id and service
 * scope. init sets the url, app id, key and public key, registers the authorization callback, and
 * initialises the SDK when a view is attached. loadQrCode then fetches or reuses the user id and
 * generates the code on a background thread. detachView clears the view, so later callbacks are
 * ignored. loadPayChannels separately fills the view's pay channel list.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.CQ_GetPayChannelList;
import com.app.shanghai.metro.output.CommonDataRsp;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.torderix.unicomsdk.BwtUnicomSDK;
import com.torderix.unicomsdk.yientity.IQrCodeResult;
import com.torderix.unicomsdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.unicomsdk.yisdkinterface.OnUnicomAppAuthCallBack;
import com.torderix.unicomsdk.yisdkinterface.OnUnicomAuthApplyCallBack;

import java.util.HashMap;
import java.util.Map;

public class ChongQingTicketPresenter extends QrCodePresenter {

    /**
     * This typed copy of the attached view is set in bindView and cleared in detachView;
     * asynchronous callbacks check it before use.
     */
    private ChongQingTicketView view;
    private String cardId;
    private String serviceScope;
    /**
     * The user id is fetched once and then reused by later loadQrCode calls for the life of this
     * presenter.
     */
    private String cachedUserId;
    /**
     * Set only by init, so init must run before loadQrCode or the SDK request carries null values.
     */
    String url, appId, apiKey, publicKey;

    public ChongQingTicketPresenter(DataService dataService) {
        super(dataService);
        String cityCode = CityCode.CityCodeCq.getCityCode()+"";
    }

    /**
     * The SDK request runs on a new thread each call, so two quick calls can produce two requests
     * whose results arrive in any order.
     */
    private void generateQrCode(String userId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    /**
                     * 开发商提供的appId
                     */
                    params.put("appId", appId);
                    /**
                     * 开发商提供的apikey
                     */
                    params.put("apiKey", apiKey);
                    /**
                     * 开发商提供的公钥
                     */
                    params.put("pubilckey", publicKey);
                    params.put("url", url);
                    /**
                     * 开发商生成的用户id
                     */
                    params.put("userId", userId);
                    /**
                     * 开发商提供的卡号
                     */
                    params.put("cardId", cardId);
                    // cardId and serviceScope come from bindView, so binding must happen before
                    // generation.
                    params.put("serviceScope", serviceScope);
                    /**
                     * 开发商提供的城市code
                     */
                    params.put("cityId", "5000");

                    // The SDK reports back through the callback; success passes the bitmap and its
                    // validity time in seconds or other SDK units straight to the view.
                    BwtUnicomSDK.getInstance().getQRCode(params, new OnGetQrCodeImageCallBack() {
                        @Override
                        public void onSuccess(IQrCodeResult result) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("success", "getQRCode","ChongQing");
                            //二维码信息
                            Bitmap bitmap = result.getBitmap();
                            //二维码有效时间
                            int expiresIn = result.getExpiresIn();
                            // The view may have been detached while the request was running, so
                            // the result is dropped when it is null.
                            if (view != null) {
                                view.showScanCode(bitmap, expiresIn);
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + msg,"ChongQing");
                            if (view != null) {
                                view.hideLoading();
                                // Loading is always hidden on failure, but a failure message equal
                                // to the fixed text compared here is not shown to the user.
                                if (!StringUtils.equals("系统异常", msg)) {
                                    view.showScanError(msg);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * When there is no network nothing is requested and the view gets no callback.
     */
    public void loadPayChannels() {
        if (NetUtil.isNetworkConnected(mView.context())) {
            dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(mView) {

                @Override
                protected void onSuccess(CQ_GetPayChannelList payChannelList) {
                    view.updatePayChannel(payChannelList.payList);
                }
            });
        }
    }

    /**
     * The default workspace gets the production url and keys and turns SDK debugging off; any
     * other workspace takes the test values from AppConstants and turns debugging on.
     */
    public void init(Context context) {
        try {
            if (AppInfoUtils.isDefaultWorkSpace(context)) {
                url = "https://ycx.cqmetro.cn/cgyx/";
                appId = "YOUR_APP_ID";
                apiKey = "YOUR_API_KEY";
                publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqsPpI1wJV7S51EEea1gLMfjiazkZ9MMsG7npas1baZ+63T/CFxJ0iyCyR2TEkieQQA38XAQ+uBY5yDl+si9mAt9kF00PPw5b56d7HymndI+4yehohLg5rc81Zz3kQK5XDxcHnCzTNUxxJfjIKWDRZaqkyL6t3W6ZK/Em6zb3oVP0ZqVlfAln45rscmoCWw5054abc5Ek8ScAUe/GeAzoFC4uGu1XUuG+gvdeMunHGBDOK4inHjc2p/ycwoGo8+SRbIDZ7B0Y38iogxbH9rBT16GrEbJA5ZsoTxPN4FF3FdSNKCrSIRiKmR7gN7zBlGOx3mTFkwHkxaplMqFm4wiIKQIDAQAB";
                BwtUnicomSDK.getInstance().setDebug(false);
            } else {
                url = AppConstants.CQ_DEBUG_URL;//测试服的参数
                appId = AppConstants.CQ_DEBUG_APP_ID;
                apiKey = AppConstants.CQ_DEBUG_API_KEY;
                publicKey = AppConstants.CQ_DEBUG_PUBLIC_KEY;
                BwtUnicomSDK.getInstance().setDebug(true);
            }

            // When the SDK needs app authorization, the handler asks the backend to sign the
            // request through a new DataService built from the captured context, then returns the
            // auth string, signature and sign type to the SDK.
            BwtUnicomSDK.getInstance().registerOnAppAuthCallBack(new OnUnicomAppAuthCallBack() {
                @Override
                public void onAppAuth(String authAppId, String userId, String cityId, String authURL, String authName, OnUnicomAuthApplyCallBack back) {
                    //authApplyCallBack 授权回调
                    LogUtil.d("BwtSYXSdk", authAppId + "_" + userId + "_" + cityId + "_" + authURL);
                    if (context != null) {
                        DataService dd = new DataService(context);
                        dd.getAuthSign(authURL, authAppId, cityId, userId, new DataCallback<SzAuthSignRsp>() {
                            @Override
                            protected void next(SzAuthSignRsp data) {
                                back.needAuthCallBack(data.authStr, data.signature, data.signType);
                            }

                            @Override
                            protected void onError(String code, String message) {

                            }
                        });
                    }
                }
            });

            // The SDK is initialised only when a view is already attached, so bindView should
            // precede init.
            if (mView != null)
                BwtUnicomSDK.init(mView.context());
        } catch (Exception e) {

        }
    }

    /**
     * The first call fetches the user id under the fixed code CQMETRO and then generates the code.
     * Later calls skip straight to generation with the cached id.
     */
    public void loadQrCode() {
        if (mView == null) return;
        if (StringUtils.isEmpty(cachedUserId)) {
            // On failure the message is shown and loading is hidden, and the cache stays empty, so
            // the next call fetches again.
            dataService.getThirdCityUserId("CQMETRO", new BaseObserver<CommonDataRsp>(view) {
                @Override
                protected void onFailure(String code, String message) {
                    view.showMsg(message);
                    mView.hideLoading();
                }

                @Override
                protected void onSuccess(CommonDataRsp data) {
                    cachedUserId = data.data;
                    generateQrCode(cachedUserId);
                }
            });
        } else {
            generateQrCode(cachedUserId);
        }
    }

    /**
     * The typed view is cleared before the base class detaches, so pending QR callbacks find it
     * null.
     */
    @Override
    public void detachView() {
        view = null;
        super.detachView();
    }

    /**
     * The cast requires the bound view to implement ChongQingTicketView; otherwise it throws
     * ClassCastException.
     */
    public void bindView(ThirdCityOpenView baseView) {
        super.attachView(baseView);
        this.view = (ChongQingTicketView) baseView;
        if (AppInfoUtils.isDefaultWorkSpace(baseView.context())) {
            cardId = AppConstants.CQ_CARD_ID;
            serviceScope = AppConstants.CQ_SERVICE_SCOPE;
        } else {
            cardId = AppConstants.CQ_DEBUG_CARD_ID;
            serviceScope = AppConstants.CQ_DEBUG_SERVICE_SCOPE;
        }
    }
}
