/*
 * Exposes the ride SDK's public calls through one lazily created instance, and most calls forward
 * to RideClient. setDomain builds two addresses from one domain: an H5 base URL that goes to
 * UrlConfig and a travel-module URL that goes to RideClient. Getting a QR code runs in a fixed
 * order: AuthenticationHelper.authenticate, then RideClient.requestQrCode, then rendering the
 * returned QrcodeInfo to a Bitmap sized by the shared qrCodeSize field. A failure at any step ends
 * at the caller's onFail. Auth requests raised by RideClient are relayed to the app's
 * OnYXAppAuthCallBack.
 */
package com.torderix.yisdk;

import core.callback.AppAuthCallback;
import core.callback.AuthApply;
import core.callback.QrCodeCallback;
import app.status.ErrorCode;
import app.auth.QrcodeInfo;
import core.render.QrRenderer;
import core.ride.RideClient;

import android.content.Context;
import android.graphics.Bitmap;

import com.torderix.common.base.util.ContextHolder;
import com.torderix.common.base.util.SdkUtils;
import com.torderix.yisdk.auth.helper.AuthenticationHelper;
import com.torderix.yisdk.yientity.IQrCodeResult;
import com.torderix.yisdk.yisdkinterface.OnGetQrCodeImageCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAppAuthCallBack;
import com.torderix.yisdk.yisdkinterface.OnYXAuthApplyCallBack;

/**
 * 提供各种API入口，调用时请务必按各接口要求传参
 */
public class BwtSYXSdk {
    /**
     *懒加载单例实例化.
     */
    private static BwtSYXSdk _self;
    /**
     * Side length of the rendered QR bitmap in dp. It is read and converted to pixels only at
     * render time, so a change through setQRCodeSize affects only later renders.
     */
    private int qrCodeSize = 43;

    public static BwtSYXSdk getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // instance.
        if (_self == null)
            _self = new BwtSYXSdk();
        return _self;
    }
    /**
     * 设置域名
     *
     * @param domain 域名
     */
    public final void setDomain(String domain) {
        // Both targets are derived from the same domain in one call, so the H5 base URL and the
        // travel domain always change together.
        updateBaseUrl(SdkUtils.buildH5Url(domain));
        updateTravelDomain(SdkUtils.buildModuleUrl(domain, "travel"));
    }

    /**
     * 更新H5地址
     */
    private final void updateBaseUrl(String domain) {
        UrlConfig.getInstance().setBaseUrl(domain);
    }

    /**
     * 更新行程域名
     */
    private final void updateTravelDomain(String domain) {
        RideClient.get().setTravelDomain(domain);
    }

    /**
     * 乘车SDK初始化接口
     *
     * @param context 应用上下文
     * @param appId 应用ID
     * @param version 接口版本
     * @param serverNo 服务器编号
     * @return 初始化结果
     */
    public boolean initRideSdk(Context context, String appId, String version, String serverNo) {
        return RideClient.get().init(context, appId, version, serverNo);
    }

    /**
     * 授权回调接口注册
     *
     * @param onAppAuthCallBack 授权回调
     */
    public void registerYXOnAppAuthCallBack(OnYXAppAuthCallBack onAppAuthCallBack) {
        // Wraps the app's callback in an adapter. For each auth request, the app gets the card,
        // token, mobile and ticket plus an OnYXAuthApplyCallBack, so it can answer later, at any
        // time, through that object.
        RideClient.get().registerAppAuthCallback(new AppAuthCallback() {
            @Override
            public void onAppAuth(final String busCardId, final String token,
                    final String mobile, final String ticket, final AuthApply apply) {
                onAppAuthCallBack.onAppAuth(busCardId, token, mobile, ticket,
                        new OnYXAuthApplyCallBack() {
                            @Override
                            public void needAuthCallBack(String resultCode, String resultData,
                                    String resultMessage) {
                                // The app's three result strings reach RideClient's AuthApply
                                // unchanged.
                                apply.apply(resultCode, resultData, resultMessage);
                            }
                        });
            }
        });
    }

    /**
     * 获取二维码
     *
     * @param busCardId 公交卡ID
     * @param token token的内容
     * @param mobile 手机号码
     * @param sign 签名串
     * @param ticket 票据
     * @param onGetQrCodeImageCallBack 回调接口
     */
    public void getQRCodeImageWithUserId(final String busCardId, final String token,
            final String mobile, final String sign, final String ticket,
            final OnGetQrCodeImageCallBack onGetQrCodeImageCallBack) {
        // Authentication runs first. The QR request is made only from its success branch, and an
        // authentication failure goes straight to the caller's onFail.
        AuthenticationHelper.authenticate(busCardId, token, "",
                () -> generateQrCode(onGetQrCodeImageCallBack, busCardId, token, mobile, sign, ticket),
                onGetQrCodeImageCallBack::onFail);
    }

    private void generateQrCode(final OnGetQrCodeImageCallBack callback, final String busCardId,
            final String token, final String mobile, final String sign, final String ticket) {
        RideClient.get().requestQrCode(busCardId, token, mobile, sign, ticket,
                new QrCodeCallback() {
                    @Override
                    public void onSuccess(QrcodeInfo result) {
                        // Uses the application context from ContextHolder, so rendering does not
                        // need any Activity.
                        Context context = ContextHolder.getContext().getApplicationContext();
                        // qrCodeSize is converted from dp to pixels for this device at this
                        // moment. A null bitmap means rendering failed.
                        Bitmap bitmap = QrRenderer.render(context, result, SdkUtils.dp2px(context, qrCodeSize));
                        if (bitmap != null) {
                            IQrCodeResult iQrCodeResult = new IQrCodeResult(result);
                            iQrCodeResult.setBitmap(bitmap);
                            callback.onSuccess(iQrCodeResult);
                        } else {
                            // A rendering failure is reported with the SDK's own
                            // CREATE_OFFLINECODE_FAIL code and message, not a server code.
                            callback.onFail(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
                                    ErrorCode.CREATE_OFFLINECODE_FAIL.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        // Request failures pass the server's code and message through unchanged.
                        callback.onFail(errorCode, errorMessage);
                    }
                });
    }

    public void setQRCodeSize(int size) {
        // Zero and negative sizes are ignored, so the previous size stays in effect (43 dp until
        // changed).
        if (size > 0) {
            qrCodeSize = size;
        }
    }

    /**
     * 清除本地缓存
     */
    public void clearCache() {
        // Forwards to RideClient, which owns the cached data.
        RideClient.get().clearCache();
    }

    /**
     * 设置Debug模式
     * @param debug 是否开启Debug
     */
    public void setDebug(boolean debug) {
        // Only forwards the flag to RideClient.
        RideClient.get().setDebug(debug);
    }
}
