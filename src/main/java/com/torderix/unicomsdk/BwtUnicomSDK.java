/*
 * Public entry for QR codes, a web travel page, app authorisation and debug settings, mostly
 * delegating to QrCodeManager and TravelRequestFactory. getQRCode chains three Flow steps:
 * validate the parameter map asynchronously, fetch the code through QrCodeApi, then request
 * QrCodeInfo from QrCodeManager and render it to a bitmap. Each step continues the chain only on
 * success, calling flow.execute either directly or through QrCodeFlowTask. Any failure reports to
 * the caller's OnGetQrCodeImageCallBack and stops the chain. The bitmap size is read from the
 * instance field qrCodeSize at render time, so setQRCodeSize affects later renders.
 */
package com.torderix.unicomsdk;

import abc.flow.Flow;
import io.reactivex.functions.Function;
import abc.callback.ResultCallback;
import abc.callback.SignRequestCallback;
import abc.callback.TripleResultCallback;
import abc.bitmap.QrBitmapFactory;
import abc.core.QrCodeManager;
import abc.core.SdkConfig;
import abc.request.TravelRequestFactory;
import app.access.QrCodeInfo;
import app.access.TravelRequest;
import app.status.ErrorCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.torderix.go.go.helper.AppHelper;
import com.torderix.go.go.helper.BwtHelper;
import com.torderix.go.go.helper.LogHelper;
import com.torderix.go.go.helper.ParamChecker;
import com.torderix.unicomsdk.remote.qrcode.QrCodeApi;
import com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity;
import com.torderix.unicomsdk.yientity.IQrCodeResult;
import com.torderix.unicomsdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.unicomsdk.yisdkinterface.OnUnicomAppAuthCallBack;
import com.torderix.unicomsdk.yisdkinterface.OnUnicomAuthApplyCallBack;

import java.util.Map;

public class BwtUnicomSDK {
    /**
     * Side length passed to BwtHelper.toPixelSize before rendering, so it is in the units that
     * call converts from. Only positive values replace it.
     */
    private int qrCodeSize = 43;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BwtUnicomSDK instance;

    private static void executeFlow(Flow flow, Flow.Callback callback) {
        flow.execute(callback);
    }

    /**
     * Public resume point, used by QrCodeFlowTask.run to continue a flow from an API success
     * callback.
     */
    public static void startFlow(Flow flow, Flow.Callback callback) {
        executeFlow(flow, callback);
    }

    private static void sendQrCodeRequest(Map<String, String> params, final OnGetQrCodeImageCallBack callBack, Flow flow, Flow.Callback callback) {
        // The success handler is a Runnable that resumes the flow; failures go straight to
        // callBack.onFail and the chain stops. The next step builds the request again from the
        // same params.
        QrCodeApi.requestQrCode(TravelRequestFactory.getInstance().buildRequest(params), new QrCodeFlowTask(flow, callback), callBack::onFail);
    }

    private void checkQrCodeParams(Map<String, String> params, final OnGetQrCodeImageCallBack callBack, Flow flow, Flow.Callback callback) {
        // Validation runs asynchronously, and only a valid map continues the flow, so an invalid
        // one never reaches either request.
        TravelRequestFactory.getInstance().validateAsync(params, new TravelRequestFactory.ValidationCallback() {
            @Override
            public void onValid() {
                flow.execute(callback);
            }

            @Override
            public void onInvalid(String message) {
                ErrorCode parameterError = ErrorCode.PARAMETER_ERROR;
                // Logs the parameter error with its message before reporting PARAMETER_ERROR's
                // code to the caller.
                LogHelper.logError((Function<TravelRequest, String>) BwtHelper::toJson, null, "entrance getQrCode", parameterError, message, "");
                callBack.onFail(parameterError.getCode(), message);
            }
        });
    }

    /**
     * Last step of the chain: it never calls flow.execute, and it ends by calling exactly one of
     * callBack's methods.
     */
    private void requestQrCodeImage(final OnGetQrCodeImageCallBack callBack, Map<String, String> params, Flow flow, Flow.Callback callback) {
        BwtUnicomSDK sdk = this;
        ResultCallback qrCodeInfoCallback = new ResultCallback() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(QrCodeInfo qrCodeInfo) {
                Context context = AppHelper.getInstance().getApplicationContext();
                // With the default size 43, toPixelSize(context, 43) gives the pixel side for this
                // device; a null bitmap means rendering failed.
                Bitmap bmp_qr_code = QrBitmapFactory.create(context, qrCodeInfo, BwtHelper.toPixelSize(context, sdk.qrCodeSize));
                if (bmp_qr_code != null) {
                    IQrCodeResult qrCodeResult = new IQrCodeResult(qrCodeInfo);
                    qrCodeResult.setBitmap(bmp_qr_code);
                    callBack.onSuccess(qrCodeResult);
                } else {
                    // A rendering failure is reported with CREATE_OFFLINECODE_FAIL's own code and
                    // message.
                    callBack.onFail(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), ErrorCode.CREATE_OFFLINECODE_FAIL.getMessage());
                }
            }
        };
        QrCodeManager.getInstance().requestQrCode(TravelRequestFactory.getInstance().buildRequest(params), qrCodeInfoCallback);
    }

    public static BwtUnicomSDK getInstance() {
        if (instance == null) {
            instance = new BwtUnicomSDK();
        }

        return instance;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public static void init(Context context) {
        QrCodeManager.getInstance().init(context);
    }
    /**
     * 清除二维码缓存
     */
    public void clearCache() {
        QrCodeManager.getInstance().clearCache();
    }
    /**
     * 获取二维码
     *
     * @param params        请求业务参数
     */
    public void getQRCode(Map<String, String> params, final OnGetQrCodeImageCallBack callBack) {
        // Captured so that the lambdas call this object's instance helpers; the static
        // sendQrCodeRequest needs no instance.
        BwtUnicomSDK sdk = this;
        new Flow((flow, callback) -> sdk.checkQrCodeParams(params, callBack, flow, callback))
                .then((flow, callback) -> sendQrCodeRequest(params, callBack, flow, callback))
                .then((flow, callback) -> sdk.requestQrCodeImage(callBack, params, flow, callback))
                .start();
    }

    /**
     * 加载web页面
     *
     * @param activity 上下文
     * @param params 请求业务参数
     */
    public synchronized void loadPage(Activity activity, Map<String, String> params) {
        // Unlike getQRCode, problems here are thrown as IllegalArgumentException instead of being
        // reported through a callback, and validation is synchronous.
        if (activity == null) {//入参检查
            throw new IllegalArgumentException("activity is null");
        }
        String checkError = TravelRequestFactory.getInstance().validate(params);
        if (ParamChecker.isNotEmpty(checkError)) {//入参检查
            throw new IllegalArgumentException(checkError);
        }
        TravelRequest travelRequest = TravelRequestFactory.getInstance().buildRequest(params);
        // The request resolves the page path; in debug mode a debug=1 query is appended.
        String url = travelRequest.buildPath("/api_h5/unicom/#/travelList");
        if (SdkConfig.getInstance().isDebug()) {
            url = ParamChecker.appendQuery(url, "?debug=1");
        }
        // The request goes into a static slot on the activity class before the activity starts,
        // while only the URL travels in the intent. Because the method is synchronized, two calls
        // on this instance cannot interleave these steps.
        BwtYXHybirdActivity.setTravelRequest(travelRequest);
        Intent intent = new Intent(activity, BwtYXHybirdActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
    /**
     * 注册应用授权监听
     *
     * @param needAuthCallBack 授权监听
     */
    public void registerOnAppAuthCallBack(final OnUnicomAppAuthCallBack needAuthCallBack) {
        // Registers one adapter with QrCodeManager. Each sign request's five order fields go to
        // the app's OnUnicomAppAuthCallBack, and the app's answer (id, user id and error message)
        // is passed unchanged to the TripleResultCallback.
        QrCodeManager.getInstance().registerCallback(new SignRequestCallback() {
            @Override
            public void execute(String orderId, String userId, String orderJson, String orderType, String businessType, final TripleResultCallback callback) {
                OnUnicomAuthApplyCallBack authCallBack = new OnUnicomAuthApplyCallBack() {
                    @Override
                    public void needAuthCallBack(String id, String userid, String errorMessage) {
                        callback.onResult(id, userid, errorMessage);

                    }
                };
                needAuthCallBack.onAppAuth(orderId, userId, orderJson, orderType, businessType, authCallBack);
            }
        });
    }
    /**
     * 调试模式
     *
     * @param debug 是否调试
     */
    public void setDebug(boolean debug) {
        QrCodeManager.getInstance().setDebug(debug);
    }

    /**
     * 设置二维码的大小
     */
    public void setQRCodeSize(int size) {
        // Zero or negative sizes are ignored, and the previous size stays.
        if(size>0){
            qrCodeSize=size;
        }
    }
}
