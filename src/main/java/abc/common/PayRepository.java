/*
 * Builds one Retrofit client for the payment service: an OkHttp interceptor stamps identity
 * headers on every call, Gson serializes the request maps, and a custom converter decodes each
 * reply and turns a failed result into an ApiException delivered through the RxJava Observable.
 * Callers reach the endpoints through the public api field. The base URL is fixed when the
 * repository is constructed, so a later domain change needs a new instance.
 */
package abc.common;

import abc.data.DomainConfig;
import abc.data.UserInfoManager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.torderix.tjsdk.api.ApiException;
import com.torderix.tjsdk.entity.BaseResponseEntity;
import com.torderix.tjsdk.entity.PayChannelEntity;
import com.torderix.tjsdk.entity.QrCodeResult;
import com.torderix.tjsdk.entity.SignPayChannelEntity;
import com.torderix.tjsdk.entity.TripDetailEntity;
import com.torderix.tjsdk.entity.TripEntity;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 天津乘车码服务接口。每个请求把签名放在sign请求头，业务参数作为JSON请求体POST到
 * DomainConfig当前域名下的tjsdk/接口名，并带上appId、userId、token请求头。
 * 应答resultCode不是"0000"时以ApiException(resultCode, resultMsg)结束。
 */
public class PayRepository {

    /**
     * Each method takes the sign header value separately from the body map, so the caller must
     * compute the signature before the call.
     */
    public interface Api {
        @POST("tjsdk/getQrCode")
        Observable<BaseResponseEntity<QrCodeResult>> getQrCode(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/getTripRecordDetail")
        Observable<BaseResponseEntity<TripDetailEntity>> getTripRecordDetail(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/getTripRecordList")
        Observable<BaseResponseEntity<List<TripEntity>>> getTripRecordList(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/getPayChannelList")
        Observable<BaseResponseEntity<List<PayChannelEntity>>> getPayChannelList(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/getAllPayChannelList")
        Observable<BaseResponseEntity<List<PayChannelEntity>>> getAllPayChannelList(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/getInvoiceUrl")
        Observable<BaseResponseEntity<String>> getInvoiceUrl(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/setDefaultPayChannel")
        Observable<BaseResponseEntity<Object>> setDefaultPayChannel(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/signPayChannel")
        Observable<BaseResponseEntity<SignPayChannelEntity>> signPayChannel(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/unSignPayChannel")
        Observable<BaseResponseEntity<Object>> unSignPayChannel(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/queryQrCodeStatus")
        Observable<BaseResponseEntity<Map<String, Object>>> queryQrCodeStatus(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/openQrCodeBusiness")
        Observable<BaseResponseEntity<Object>> openQrCodeBusiness(@Header("sign") String sign, @Body Map<String, Object> params);

        @POST("tjsdk/tripPay")
        Observable<BaseResponseEntity<Object>> tripPay(@Header("sign") String sign, @Body Map<String, Object> params);
    }

    public final Api api;

    public PayRepository(final Context context) {
        // Both connect and read time out after 15 seconds; a stalled call then fails with an
        // IOException, which ErrorCallback reports as the network error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Values are read on every request, so setUserInfo or invalidateToken take
                    // effect on the next call without rebuilding the client; null fields become
                    // empty headers.
                    UserInfoManager user = UserInfoManager.Holder.INSTANCE;
                    // header() replaces any existing value of the same name rather than adding a
                    // duplicate.
                    Request request = chain.request().newBuilder()
                            .header("appId", context == null ? "" : PayHelper.getString(context, PayHelper.SDK_STORE, "APPID"))
                            .header("userId", user.getUserId() == null ? "" : user.getUserId())
                            .header("token", user.getUserToken() == null ? "" : user.getUserToken())
                            .build();
                    return chain.proceed(request);
                })
                .build();
        Gson gson = new Gson();
        // currentDomain ends with "/", so relative paths such as tjsdk/getQrCode resolve beneath
        // it. ResultCheckFactory is registered before the Gson factory, so Retrofit asks it first;
        // it never declines a response type and therefore decodes every reply, while its null
        // request converter leaves request bodies to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DomainConfig.currentDomain())
                .client(client)
                .addConverterFactory(new ResultCheckFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(Api.class);
    }

    /**
     * 解析应答并检查resultCode
     */
    static final class ResultCheckFactory extends Converter.Factory {
        private final Gson gson;

        ResultCheckFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The adapter is resolved from the declared type, for example
            // BaseResponseEntity<List<TripEntity>>, so generic data is decoded with its element
            // type.
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return (Converter<ResponseBody, Object>) body -> {
                try {
                    Object value = adapter.fromJson(body.charStream());
                    // A reply that is not a BaseResponseEntity passes through without the result
                    // check.
                    if (value instanceof BaseResponseEntity && !((BaseResponseEntity<?>) value).isSuccess()) {
                        BaseResponseEntity<?> entity = (BaseResponseEntity<?>) value;
                        // Thrown from the converter, this surfaces as the Observable's error, and
                        // ErrorCallback maps it to its code and message.
                        throw new ApiException(entity.getResultCode(), entity.getResultMsg());
                    }
                    return value;
                } finally {
                    // Closed in finally, so a malformed body or the thrown ApiException still
                    // releases the response.
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory for request bodies.
            return null;
        }
    }
}
