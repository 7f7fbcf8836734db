/*
 * Sends signed JSON POST requests through one shared OkHttp client and turns the replies into
 * ApiResponse2 objects. buildPayload wraps the caller's data in an envelope, can AES-encrypt it,
 * and RSA-signs the sorted fields. The enqueued call hands the RequestPayload to ResponseCallback,
 * which passes the reply to parseResult to check the signature and decrypt. Results reach the
 * caller through a Handler on the main looper.
 */
package com.melrerex.gzmetrolite.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.melrerex.gzmetrolite.crypto.AesCrypto;
import com.melrerex.gzmetrolite.crypto.RandomStrings;
import com.melrerex.gzmetrolite.crypto.RsaCipher;
import com.melrerex.gzmetrolite.utils.DeviceUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.e;
import com.melrerex.gzmetrolite.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    private static volatile ApiClient instance;
    private OkHttpClient client;
    private static int CONNECT_TIMEOUT = 10, READ_TIMEOUT = 10;

    public static ApiClient getInstance() {
        if (instance == null)
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        return instance;
    }

    private ApiClient() {
        initClient();
    }

    private OkHttpClient getClient() {
        if (client == null)
            initClient();
        return client;
    }

    private void initClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(SslUtils.getSocketFactory(), SslUtils.getTrustManager())
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .build();
    }

    /**
     * Builds the request envelope. encrydata turns on payload encryption, and bSign puts in the
     * real client IP and device id instead of empty values.
     */
    private static RequestPayload buildPayload(Context context, Object params, boolean encrydata, boolean bSign) {

        // A String is used as it is, so the map that post3 already serialized is not serialized a
        // second time.
        String stringData = params instanceof JSONObject || params instanceof String ? params.toString() : GsonUtils.toString(params);

        String key = "";
        String encrykey = "";

        Map<String, Object> map = new HashMap<>();
        try {
            // A fresh random key for each request encrypts the data, and that key is itself
            // RSA-encrypted for the encrykey field. If a step throws, the error is only logged,
            // the values keep whatever was assigned so far, and the request still goes out.
            if (encrydata) {
                key = RandomStrings.generateCode();
                stringData = AesCrypto.encrypt(stringData, key);
                encrykey = RsaCipher.encrypt(key, e.getSecretTwo());
            }
        } catch (Exception e) {
            MLog.exception(e);
        }

        map.put("partnerid", "000002");
        map.put("appid", "YOUR_APP_ID");
        map.put("signtype", "RSA2");
        map.put("timestamp", TimeUtils.getTimestamp());
        map.put("access_token", "");
        map.put("version", "1.0");
        map.put("data", stringData);

        if (bSign) {
            map.put("clientip", DeviceUtils.getClientIp(context));
            map.put("deviceid", DeviceUtils.getDeviceId(context));
        } else {
            map.put("clientip", "");
            map.put("deviceid", "");
        }

        map.put("devicetype", "ANDROID");
        map.put("devicemodel", Build.BRAND + "-" + Build.MODEL);
        map.put("appver", DeviceUtils.getAppVersion(context));

        if (encrydata) {
            map.put("encrydata", "YP");
            map.put("encrytype", "AES");
            map.put("encrykey", encrykey);
        }

        String sign = "";

        // The signature covers every field put so far. It is added last so it never signs itself,
        // and any field put after this point would go out unsigned.
        String[] result = MiscUtils.extractAndSortParams(map, null);
        try {
            sign = RsaCipher.sign(result[1].getBytes(), e.getSecretOne());
        } catch (Exception e) {
            MLog.exception(e);
        }
        map.put("sign", sign);

        RequestPayload payload = new RequestPayload();
        payload.setJson(GsonUtils.toString(map));
        // The key travels with the payload so the response callback can decrypt the reply with the
        // same key.
        payload.setEncrypted(encrydata);
        payload.setKey(key);
        return payload;
    }

    /**
     * Sends params without payload encryption but with the client IP and device id. With a null
     * context the error is only logged and callback is never called.
     */
    public static void post2(Context context, String url, String params, ApiCallback callback) {
        if (context == null) {
            MLog.exception(new Exception("Please init GZQRLib first!"));
            return;
        }

        // Bound to the main looper so every callback method runs on the UI thread.
        Handler handler = new Handler(context.getMainLooper());

        ApiClient.RequestPayload payload = ApiClient.buildPayload(context, params, false, true);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), payload.getJson());
        Request request = new Request.Builder().url(url).post(body).build();

        getInstance().getClient().newCall(request).enqueue(new ResponseCallback(url, payload, handler, callback, context));
    }

    /**
     * An empty url fails at once through callback.onError with code 20001, on the caller's thread
     * rather than through the handler.
     */
    public static void post3(Context context, String url, Map<String, Object> params, ApiCallback callback) {

        if (MiscUtils.isEmpty(url)) {
            callback.onError(20001, "服务器异常,请稍后重试.");
            return;
        }

        ApiClient.post2(context, url, GsonUtils.toString(params), callback);
    }

    /**
     * Checks the reply's sign field against the other fields, sorted with sign left out. A missing
     * sign field or any exception during verification is logged and gives false.
     */
    private static boolean verifySign(Context context, JSONObject result) {

        boolean ret = false;

        String[] params = MiscUtils.extractAndSortParams(GsonUtils.toMap(result.toString()), "sign");
        try {
            ret = RsaCipher.verify(params[1].getBytes(), e.getSecretTwo(), result.getString("sign"));
        } catch (Exception e) {
            MLog.exception(e);
        }

        return ret;
    }

    /**
     * A null reply gives an empty ApiResponse2. The signature is checked only when code is OK and
     * data is non-empty, and it is checked before decryption because it was made over the data as
     * received. A failed check replaces the code with USER_CARD_NOT_OPENED and returns without
     * decrypting.
     */
    public static ApiResponse2 parseResult(Context context, JSONObject str, boolean encry, String encrykey) {

        if (str == null) {
            return new ApiResponse2();
        }

        ApiResponse2 apiResponse2 = GsonUtils.toBean(str.toString(), ApiResponse2.class);

        if ("OK".equals(apiResponse2.getCode()) && !MiscUtils.isEmpty(apiResponse2.getData())) {
            if (!verifySign(context, str)) {
                apiResponse2.setCode("USER_CARD_NOT_OPENED");
                return apiResponse2;
            }
        }

        if (encry) {
            String data = str.optString("data");
            String decrydata = "";
            try {
                decrydata = AesCrypto.decrypt(data, encrykey);
                str.put("data", decrydata);

            } catch (JSONException e) {
                MLog.exception(e);
            }
        }

        apiResponse2 = GsonUtils.toBean(str.toString(), ApiResponse2.class);
        return apiResponse2;
    }

    /**
     * Carries the request body JSON, the encryption flag and the AES key from buildPayload to
     * ResponseCallback.
     */
    static class RequestPayload {
        private String json;
        private boolean encrypted;
        private String key;

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public void setEncrypted(boolean encrypted) {
            this.encrypted = encrypted;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isEncrypted() {
            return encrypted;
        }
    }
}
