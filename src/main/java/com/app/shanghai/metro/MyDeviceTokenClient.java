/*
 * Supplies a device identity to the framework's device-token service without contacting any
 * server. initToken derives the token from a SHA-256 hex digest of the product id, app name and
 * device id joined by colons, keeps it for getTokenResult and reports it to the listener. The same
 * inputs on the same device always give the same token.
 */
package com.app.shanghai.metro;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.alipay.mpaasdeviceidopen.api.DeviceTokenClinetService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The app's device token service, which the framework serves for DeviceTokenClinetService
 * (AptMetaInfoConfig). The device id (apdid) is the system's Android id, or an id made once and
 * kept when the system gives none; the token names that device for the product and app asked for.
 * initToken answers the token with error code 0; getTokenResult is null until initToken ran.
 */
public class MyDeviceTokenClient extends DeviceTokenClinetService {

    private static final String PREFS = "device_token";
    private static final String KEY_DEVICE_ID = "apdid";

    private TokenResult tokenResult;

    @Override
    public void initToken(String pid, String appName, InitResultListener initResultListener) {
        TokenResult result = new TokenResult();
        result.apdid = deviceId(getMicroApplicationContext().getApplicationContext());
        // Example: pid p1, appName a and device id d give the digest of "p1:a:d", 64 lowercase hex
        // characters; a null pid or appName enters the text as null.
        result.apdidToken = sha256(pid + ":" + appName + ":" + result.apdid);
        // clientKey and apdidToken hold the same value, which is also what the listener receives.
        result.clientKey = result.apdidToken;
        tokenResult = result;
        if (initResultListener != null) {
            initResultListener.onResult(result.clientKey, 0);
        }
    }

    @Override
    public TokenResult getTokenResult() {
        return tokenResult;
    }

    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty Android id counts as none, like null, and falls through to the kept id.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String kept = prefs.getString(KEY_DEVICE_ID, null);
        if (kept == null) {
            // Made only on first need and saved at once, so later calls and restarts return the
            // same 32 hex characters for as long as the app's data is kept.
            kept = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, kept).apply();
        }
        return kept;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 32-byte digest becomes 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
