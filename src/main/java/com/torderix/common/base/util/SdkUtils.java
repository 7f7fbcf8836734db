/*
 * Groups small SDK helpers with the H5 signing path. signSource builds the one canonical text that
 * both composeSignRequest and verifySignRequest work on, so the two sides match only while they
 * share it. Signing needs the user's stored AccessInfo for the app id and private secret.
 * Verifying needs that AccessInfo only for the app id and checks against the key from ValueHolder.
 * buildSecureParam RSA-encrypts the random value before signing.
 */
package com.torderix.common.base.util;

import abc.function.ErrorCallback;
import app.auth.AccessInfo;
import app.qrcode.AuthStore;
import app.status.ErrorCode;
import app.storage.AppStorage;
import app.storage.ValueHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import com.torderix.go.go.util.RsaUtils;
import com.torderix.sdk.core.util.RideCodeCore;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 乘车SDK工具：日志、地址、尺寸，以及H5的加签、验签（原文同网关：
 * "appid=..&message=..&nonce=..&random=..&sequence=..&timestamp=..&version=.."，random为空时省略）。
 * 加签用该用户会话授权得到的私钥，验签用初始化时的平台公钥（ValueHolder第3项）。
 */
public final class SdkUtils {

    public static final String TAG = "BwtSYXSdk";

    private SdkUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static int dp2px(Context context, int dp) {
        // applyDimension multiplies by the display density and the cast truncates, so at density
        // 1.5, 3 dp is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Null gives "" and a missing trailing slash is added, so "abc" and "abc/" both lead to
     * "abc/h5", and a null domain leads to just "h5".
     */
    private static String withSlash(String domain) {
        if (domain == null) {
            return "";
        }
        return domain.endsWith("/") ? domain : domain + "/";
    }

    /**
     * H5页面地址：域名下的h5
     */
    public static String buildH5Url(String domain) {
        return withSlash(domain) + "h5";
    }

    /**
     * 模块地址：域名下的模块名
     */
    public static String buildModuleUrl(String domain, String module) {
        return withSlash(domain) + module;
    }

    /**
     * 以token做会话授权：userId为空时以token为用户；成功回调("0000", "授权成功")，失败回调错误码
     */
    @SuppressWarnings("unchecked")
    public static void authorize(String token, String userId, String cardId, final ErrorCallback<String, String> onSuccess,
                                 final ErrorCallback<String, String> onFail, String showPageUrl) {
        // A null or empty token fails with PARAMETER_ERROR before any session call.
        if (TextUtils.isEmpty(token)) {
            onFail.accept(ErrorCode.PARAMETER_ERROR.getCode(), ErrorCode.PARAMETER_ERROR.getMessage());
            return;
        }
        // onSuccess is wrapped in a no-argument lambda that reports the fixed success pair; onFail
        // is passed through unchanged.
        RideCodeCore.sessionAuth(TextUtils.isEmpty(userId) ? token : userId, cardId == null ? "" : cardId, null,
                () -> onSuccess.accept("0000", "授权成功"), onFail, showPageUrl);
    }

    /**
     * Keys always appear in fixed alphabetical order. A null body becomes an empty message, a null
     * or empty random is left out, and other null arguments are appended as "null". Example: appId
     * A, body null, nonce n, random empty, sequence 1, timestamp t, version v gives
     * "appid=A&message=&nonce=n&sequence=1&timestamp=t&version=v".
     */
    static String signSource(String appId, String body, String timestamp, String nonce, String version,
                             String sequence, String random) {
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(appId);
        sb.append("&message=").append(body == null ? "" : body);
        sb.append("&nonce=").append(nonce);
        if (!TextUtils.isEmpty(random)) {
            sb.append("&random=").append(random);
        }
        sb.append("&sequence=").append(sequence);
        sb.append("&timestamp=").append(timestamp);
        sb.append("&version=").append(version);
        return sb.toString();
    }

    /**
     * H5加签；该用户没有会话凭证时为空串
     */
    public static String composeSignRequest(String userId, String body, String timestamp, String nonce, String version,
                                            String sequence, String signType, String random) {
        AccessInfo info = AppStorage.getConfig(AuthStore.accessKey(userId));
        // No stored AccessInfo or an empty private secret gives "" rather than an exception.
        if (info == null || TextUtils.isEmpty(info.getAccessPrivateSecret())) {
            return "";
        }
        String source = signSource(info.getAccessAppId(), body, timestamp, nonce, version, sequence, random);
        // signType is passed through unchanged; a null result also becomes "".
        String sign = com.torderix.go.go.qd.SdkUtils.sign(source, info.getAccessPrivateSecret(), signType);
        return sign == null ? "" : sign;
    }

    /**
     * 随机数先用平台公钥加密，再按composeSignRequest加签
     */
    public static String buildSecureParam(String userId, String body, String timestamp, String nonce, String version,
                                          String sequence, String signType, String random) {
        // A null or empty random is passed on as it is and so drops out of the signed text;
        // otherwise the signed text carries the encrypted form, not the plain value.
        String encrypted = TextUtils.isEmpty(random) ? random : RsaUtils.encrypt(random, ValueHolder.getThirdValue());
        return composeSignRequest(userId, body, timestamp, nonce, version, sequence, signType, encrypted);
    }

    /**
     * 用平台公钥验证SHA256withRSA签名
     */
    public static boolean verifySignRequest(String userId, String body, String timestamp, String nonce, String version,
                                            String sequence, String signature) {
        String publicKey = ValueHolder.getThirdValue();
        AccessInfo info = AppStorage.getConfig(AuthStore.accessKey(userId));
        // False without a platform key, without a signature, or without the user's AccessInfo,
        // which supplies the app id.
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature) || info == null) {
            return false;
        }
        // random is passed as null, so the verified text never contains a random field.
        String source = signSource(info.getAccessAppId(), body, timestamp, nonce, version, sequence, null);
        try {
            // The platform key is read as Base64 of an X.509 public key encoding, and the
            // signature is decoded from Base64 as well.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(source.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.NO_WRAP));
        } catch (Exception e) {
            log("verify failed: " + e.getMessage());
            return false;
        }
    }
}
