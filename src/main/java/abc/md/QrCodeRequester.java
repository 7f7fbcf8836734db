/*
 * Sends two kinds of POST through one OkHttpClient: a code request whose JSON reply is parsed with
 * Gson and delivered, and a one-way upload of gate data together with the current code. Each
 * request takes its link and body from a BaseRequestParam, plus appKey and userInfo headers from
 * that param's SdkInitializeBean. OkHttp runs its callbacks on its own threads. Results are
 * therefore posted to the main looper, where they go first to this instance's callback and then to
 * PayManager's global listener.
 */
package abc.md;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentevio.qdmetro.qrcode.entity.ApiResponse;
import com.zentevio.qdmetro.qrcode.entity.BaseRequestParam;
import com.zentevio.qdmetro.qrcode.entity.GattUploadParams;
import com.zentevio.qdmetro.qrcode.entity.MetroCodeBean;
import com.zentevio.qdmetro.qrcode.entity.MetroCodeParams;
import com.zentevio.qdmetro.qrcode.entity.SdkInitializeBean;
import com.zentevio.qdmetro.qrcode.network.exception.NetException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 青岛地铁二维码网络请求：取码和上传闸机蓝牙数据，结果在主线程回调
 */
public class QrCodeRequester {

    /**
     * The code used for transport and parse failures. HTTP failures carry their status code
     * instead.
     */
    public static final String NET_ERROR = "-1";

    /**
     * The TypeToken keeps the generic argument, so Gson builds a MetroCodeBean for the data
     * instead of plain maps.
     */
    private static final Type METRO_CODE_TYPE = new TypeToken<ApiResponse<MetroCodeBean>>() {
    }.getType();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Read on the main thread when a result is posted, so a callback set after enqueue still
     * receives that result.
     */
    private QrCodeCallback callback;

    public void setCallback(QrCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * 请求地铁二维码
     *
     * @param force      是否强制刷新
     * @param payChannel 支付通道
     */
    public void request(boolean force, String payChannel) {
        MetroCodeParams params = new MetroCodeParams();
        params.setForce(force);
        params.setPayCode(payChannel);
        client.newCall(buildRequest(params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException message may be null and is passed on as is.
                deliverError(new NetException(NET_ERROR, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, so error replies keep their
                // text. string() also closes the body.
                String body = response.body() == null ? null : response.body().string();
                if (!response.isSuccessful()) {
                    // For example, HTTP 500 yields code "500" with the reply text as its message.
                    deliverError(new NetException(String.valueOf(response.code()), body));
                    return;
                }
                ApiResponse<MetroCodeBean> result;
                try {
                    // Gson returns null for a null or empty body without throwing, so onResponse
                    // may receive null.
                    result = gson.fromJson(body, METRO_CODE_TYPE);
                } catch (RuntimeException e) {
                    deliverError(new NetException(NET_ERROR, e.getMessage()));
                    return;
                }
                deliverResponse(result);
            }
        });
    }

    /**
     * 上传闸机蓝牙数据，上传结果不回调
     *
     * @param gatt       闸机数据（十六进制）
     * @param qrCodeData 当前二维码数据
     */
    public void sendData(String gatt, String qrCodeData) {
        GattUploadParams params = new GattUploadParams();
        params.setAgmData(gatt);
        params.setTicketData(qrCodeData);
        client.newCall(buildRequest(params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged. Callers get no signal and nothing is retried.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing releases the connection; the reply is never read.
                response.close();
            }
        });
    }

    private Request buildRequest(BaseRequestParam params) {
        // Header values are added only when non-null, because OkHttp's header() rejects a null
        // value.
        SdkInitializeBean bean = params.sdkInitializeBean;
        Request.Builder builder = new Request.Builder()
                .url(params.getRequestLink())
                .post(params.getRequestBody());
        if (bean.getAppKey() != null) {
            builder.header("appKey", bean.getAppKey());
        }
        if (bean.getSdkUserInfo() != null) {
            builder.header("userInfo", bean.getSdkUserInfo());
        }
        return builder.build();
    }

    /**
     * Both listeners get the same object. The global listener runs even when callback is null.
     */
    private void deliverResponse(final ApiResponse<MetroCodeBean> response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(response);
                }
                QrCodeCallback listener = PayManager.getInstance().getListener();
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        });
    }

    /**
     * Same delivery order as for responses: the instance callback first, then the global listener.
     */
    private void deliverError(final NetException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
                QrCodeCallback listener = PayManager.getInstance().getListener();
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }
}
