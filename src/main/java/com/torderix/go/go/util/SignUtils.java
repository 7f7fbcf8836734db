/*
 * Builds the gateway's sign string from request fields in a fixed key order and signs it with the
 * session credential's key through SdkUtils. It also verifies the platform's SHA256withRSA
 * signatures over the same layout, using the platform public key. signSource is the one place that
 * string is built, so sign, signWithPlatformPublicKey and verify all agree on it.
 * signWithPlatformPublicKey first encrypts the random value and then signs the ciphertext. The
 * class also logs under one tag, reports whether NFC and Bluetooth are switched on, and
 * Base64-encodes QR content for the H5 page.
 */
package com.torderix.go.go.util;

import app.access.TravelRequest;

import android.bluetooth.BluetoothAdapter;
import android.nfc.NfcAdapter;
import android.util.Base64;
import android.util.Log;

import com.torderix.go.go.helper.AppHelper;
import com.torderix.go.go.qd.SdkUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * H5加签、验签与设备状态。签名原文与网关一致：
 * "appid=..&message=body&nonce=..&random=..&sequence=..&timestamp=..&version=.."（random为空时省略该项）。
 */
public final class SignUtils {

    public static final String TAG = "UnicomSDK";

    private SignUtils() {
    }

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null" instead of passing null to
        // Log.d.
        Log.d(TAG, String.valueOf(message));
    }

    public static boolean isNfcEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppHelper.getInstance().getApplicationContext());
        // getDefaultAdapter returns null on a device without NFC, so a missing adapter reads as
        // switched off rather than throwing.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth follows the same rule: no adapter counts as not enabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Keys are appended in alphabetical order: appid, message, nonce, random, sequence, timestamp,
     * version. Signer and verifier must produce the same bytes. A null body becomes an empty
     * message, while other null arguments are appended as the text "null". Example: ("a1", null,
     * "100", "n1", "1", "7", "") gives
     * "appid=a1&message=&nonce=n1&sequence=7&timestamp=100&version=1".
     */
    static String signSource(String appId, String body, String timestamp, String nonce, String version,
                             String sequence, String random) {
        StringBuilder sb = new StringBuilder();
        sb.append("appid=").append(appId);
        sb.append("&message=").append(body == null ? "" : body);
        sb.append("&nonce=").append(nonce);
        if (random != null && !random.isEmpty()) {
            sb.append("&random=").append(random);
        }
        sb.append("&sequence=").append(sequence);
        sb.append("&timestamp=").append(timestamp);
        sb.append("&version=").append(version);
        return sb.toString();
    }

    /**
     * 以会话凭证的私钥签名（签名类型RSA2或RSA）；没有会话凭证时为null
     */
    public static String sign(TravelRequest request, String body, String timestamp, String nonce, String version,
                              String sequence, String signType, String random) {
        if (request == null || request.getGatewayRequest() == null) {
            return null;
        }
        // The app id comes from the same gateway request whose sign key is used on the next line.
        String source = signSource(request.getGatewayRequest().getAppId(), body, timestamp, nonce, version, sequence, random);
        return SdkUtils.sign(source, request.getGatewayRequest().getSignKey(), signType);
    }

    /**
     * 随机数先用平台公钥加密，再按sign签名；返回signature（签名）与random（签入的随机数密文），
     * 密文每次加密都不同，须随签名原样上送
     */
    public static Map<String, String> signWithPlatformPublicKey(TravelRequest request, String body, String timestamp, String nonce,
                                                                String version, String sequence, String signType, String random) {
        Map<String, String> signed = new HashMap<>();
        if (request == null) {
            // Without a request the map holds only a null signature and has no random entry.
            signed.put("signature", null);
            return signed;
        }
        // A null or empty random passes through unencrypted, so signSource then leaves the random
        // pair out of the signed string. Otherwise the ciphertext, not the plain value, is what
        // gets signed and returned.
        String encrypted = random == null || random.isEmpty() ? random : RsaUtils.encrypt(random, request.getPublicKey());
        signed.put("signature", sign(request, body, timestamp, nonce, version, sequence, signType, encrypted));
        signed.put("random", encrypted);
        return signed;
    }

    /**
     * 用平台公钥（Base64 X.509）验证平台的SHA256withRSA签名
     */
    public static boolean verify(TravelRequest request, String signature, String body, String timestamp, String nonce,
                                 String version, String sequence) {
        if (request == null || request.getPublicKey() == null || signature == null) {
            return false;
        }
        // Prefers the gateway request's app id and falls back to the request's own, so a request
        // without a gateway request can still be verified.
        String appId = request.getGatewayRequest() != null ? request.getGatewayRequest().getAppId() : request.getAppId();
        // The verified string is built with no random pair.
        String source = signSource(appId, body, timestamp, nonce, version, sequence, null);
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(request.getPublicKey(), Base64.NO_WRAP)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(source.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.NO_WRAP));
        } catch (Exception e) {
            debug("verify failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 二维码内容交给H5前编码为Base64（UTF-8，不换行）
     */
    public static String encodeQrContent(String content) {
        if (content == null) {
            return "";
        }
        // NO_WRAP keeps the result on one line; for example "ab" becomes "YWI=".
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
