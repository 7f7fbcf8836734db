/*
 * Builds, signs and sends every QR-code transit call this SDK offers. Each public method fills a
 * call-specific request bean, wraps it in an RPBaseRequest envelope with credentials read from the
 * static fields of SubwayCodeSdk, signs the flattened envelope, and posts it through a Retrofit
 * PayApiService. The class keeps no state of its own, so SubwayCodeSdk.appId, merchantId,
 * merchantKey and serviceKey (and sdkVersion for one call) must be populated before any method
 * runs. Inside each method the steps run in a fixed order: fill the bean, fill the envelope,
 * flatten it to a map, build the sign string, sign it, store the signature, send. The HTTP work
 * runs on a new thread and the callback is driven on the Android main thread, so every method
 * returns before its result arrives.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.api;

import com.belnovik.subwaycode.sdk.common.model.RPBaseRequest;
import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.common.request.RPOnHttpCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPAbnormalTripRecordReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPAffirmRepaymentResultReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPCancelPayChannelReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPChangePayChannelReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPCheckQrCodeDataReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPGetMatchedRecordReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPGetMatchingRecordReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPInvoiceURLReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPOpenQrCodeBusinessReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPQrCodeSignReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPQueryAllPayChannelReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPQueryQrCodeBusinessReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPQuerySignResultReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPSignPayChannelReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPTripRecordDetailsReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPUnionPayCloudRealNameReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPUnionPayCloudRepaymentReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.req.RPVerificationTripRecordDetailsReqBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPCheckQrCodeDataResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPInvoiceURLResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQrCodeSignResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQueryAllPayChannelResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQueryQrCodeBusinessResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQuerySignResultResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPSignPayChannelResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPTripRecordDetailsResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPUnionPayCloudRealNameResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPVerificationTripRecordDetailsResBean;

import com.belnovik.subwaycode.sdk.common.util.JsonUtil2;
import com.belnovik.subwaycode.sdk.common.util.Md5Util;
import com.belnovik.subwaycode.sdk.common.util.RsaSigner;
import com.belnovik.subwaycode.sdk.common.request.ApiClientFactory;
import com.belnovik.subwaycode.sdk.common.request.CallBackObserver;
import com.belnovik.subwaycode.sdk.common.request.SignatureUtil;
import com.belnovik.subwaycode.sdk.core.qrcode.service.SubwayCodeSdk;
import com.belnovik.subwaycode.sdk.core.qrcode.http.HttpServiceConfig;
import com.belnovik.subwaycode.sdk.core.qrcode.http.PayApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve any number of concurrent calls. Each method depends
 * only on its arguments and the SubwayCodeSdk statics read at the moment of the call.
 */
public class QrCodeRequestApi {
    /**
     * 校验二维码
     *
     * @param authToken
     * @param openId
     * @param callBack
     */
    public void checkQrCodeData(String authToken,String openId, RPOnHttpCallBack<RPBaseResponse<RPCheckQrCodeDataResBean>> callBack) {
        // The bean carries the three routing fields most calls here send: the fixed business-type
        // literal, the city number taken from SubwayCodeSdk.merchantKey, and the industry number
        // from serviceKey. The user is identified only by authToken and openId on the envelope,
        // not by anything in this bean.
        RPCheckQrCodeDataReqBean req= new RPCheckQrCodeDataReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        RPBaseRequest<RPCheckQrCodeDataReqBean> baseRequest = new RPBaseRequest<>();
        // appId identifies the integrating app on every call, and it is also the first part of the
        // appSecret input on the next line.
        baseRequest.setAppId(SubwayCodeSdk.appId);
        // appSecret is the MD5 of three concatenated parts: appId, then the MD5 of merchantId,
        // then a timestamp. For example, with appId "A", md5(merchantId) "H" and timestamp "T",
        // the hashed input is "AHT". The timestamp is read from SignatureUtil.currentTimestamp()
        // here and read again separately for ts below.
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        // authToken and openId are passed through exactly as the caller supplied them; this class
        // does not check them for null or emptiness.
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        // ts is stored on the envelope before flattening, so it becomes part of the signed content
        // and the signature changes with every call.
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        // reqData must be attached before the envelope is flattened on the next line; otherwise
        // the bean's fields would be missing from the sign string.
        baseRequest.setReqData(req);
        // The envelope, nested reqData included, is serialized to JSON and parsed back into a map
        // so SignatureUtil can build the sign string from field names and values. The cast is
        // unchecked, so the map's real value types are whatever JsonUtil2.parseJson produces.
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        // appendSignString writes into the builder it receives; its return value is not used, so
        // the method relies on that mutation.
        SignatureUtil.appendSignString(params, builder);
        // getBytes() without a charset uses the platform default, which on Android is UTF-8,
        // matching the charset field set on the envelope. The resulting bytes are signed with
        // RsaSigner.trySign.
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        // The signature is stored only after the map was built, so it covers every field set
        // before this point but not itself. A field set on the envelope after this line would be
        // sent unsigned.
        baseRequest.setSign(sign);
        // A Retrofit client is built from HttpServiceConfig.baseUrl on every call.
        // subscribeOn(Schedulers.newThread()) runs the request off the caller's thread,
        // observeOn(mainThread) moves the result onto the Android main thread, and
        // CallBackObserver forwards success or failure to callBack there.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .checkQrCodeData(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 解除绑定支付渠道
     *
     * @param authToken
     * @param openId
     * @param channelId
     * @param callBack
     */
    public void cancelPayChannel(String authToken,String openId, String channelId, RPOnHttpCallBack<RPBaseResponse> callBack) {
        // Adds the channel id to unbind as payChannelId alongside the usual routing fields. The
        // callback is typed with a raw RPBaseResponse, so no payload class is bound for this call.
        RPCancelPayChannelReqBean req= new RPCancelPayChannelReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // channelId goes into the bean before flattening, so changing it changes the signature.
        req.setPayChannelId(channelId);
        RPBaseRequest<RPCancelPayChannelReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        // Flattening happens after setReqData, so payChannelId is inside the signed content.
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Same send pipeline as every other method; only the PayApiService method differs, here
        // cancelPayChannel.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .cancelPayChannel(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 支付渠道查询
     */
    public void queryAllPayChannels(String authToken,String openId, RPOnHttpCallBack<RPBaseResponse<RPQueryAllPayChannelResBean>> callBack) {
        // Needs no call-specific argument beyond the user identity. The response is typed as
        // RPQueryAllPayChannelResBean.
        RPQueryAllPayChannelReqBean req= new RPQueryAllPayChannelReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        RPBaseRequest<RPQueryAllPayChannelReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        // This is the only method in the class that sets appVersion, using
        // SubwayCodeSdk.sdkVersion. It is set before flattening, so the version string is signed
        // too, and whatever sdkVersion holds at call time is what gets sent.
        baseRequest.setAppVersion(SubwayCodeSdk.sdkVersion);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Results reach callBack on the main thread, the same as in the sibling methods.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryAllPayChannels(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 通行码业务开通
     *
     * @param authToken
     * @param openId
     * @param channelId
     * @param callBack
     */
    public void openQrCodeBusiness(String authToken,String openId, String channelId, RPOnHttpCallBack<RPBaseResponse> callBack) {
        // Opens the QR-code business for the pay channel given by channelId, which is sent as
        // payChannelId. The response is a raw RPBaseResponse.
        RPOpenQrCodeBusinessReqBean req= new RPOpenQrCodeBusinessReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // channelId is passed unchanged; the value would typically come from the list returned by
        // queryAllPayChannels, but nothing here checks it.
        req.setPayChannelId(channelId);
        RPBaseRequest<RPOpenQrCodeBusinessReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Sent through PayApiService.openQrCodeBusiness with the same thread handling as the other
        // calls.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .openQrCodeBusiness(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 通行码业开通状态查询
     *
     * @param authToken
     * @param openId
     * @param callBack
     */
    public void queryQrCodeBusiness (String authToken,String openId, RPOnHttpCallBack<RPBaseResponse<RPQueryQrCodeBusinessResBean>> callBack) {
        // Queries the business-opening status using only the routing fields and the envelope
        // identity. The callback receives an RPQueryQrCodeBusinessResBean payload.
        RPQueryQrCodeBusinessReqBean req= new RPQueryQrCodeBusinessReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        RPBaseRequest<RPQueryQrCodeBusinessReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Each call creates a new subscription, and the Disposable returned by subscribe is not
        // kept, so the request cannot be cancelled from this class.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryQrCodeBusiness(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 查询已匹配记录
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void queryMatchedRecords (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchedRecordResBean>>> callBack) {
        // The result is delivered as a list of RPGetMatchedRecordResBean through the callback's
        // generic type.
        RPGetMatchedRecordReqBean req= new RPGetMatchedRecordReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // The type argument is written unchanged into the bean's offset field, so callers pass the
        // offset value as a string.
        req.setOffset(type);
        RPBaseRequest<RPGetMatchedRecordReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        // Because offset sits inside reqData, it is part of the flattened map and therefore of the
        // signature.
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryMatchedRecords(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 二维码签名接口
     *
     * @param authToken
     * @param openId
     * @param key
     * @param callBack
     */
    public void signQrCode (String authToken,String openId,String key, RPOnHttpCallBack<RPBaseResponse<RPQrCodeSignResBean>> callBack) {
        // This bean uses different field names from the other calls. cityCode is a fixed literal
        // rather than merchantKey, industryCode takes serviceKey, and serviceCode carries the same
        // literal the other calls send as businessType.
        RPQrCodeSignReqBean req= new RPQrCodeSignReqBean();
        req.setCityCode("1101");
        req.setIndustryCode(SubwayCodeSdk.serviceKey);
        req.setServiceCode("17");
        // signatureType and userCase are fixed literals; only userPublicKey varies between calls.
        req.setSignatureType("thirdOrdinary");
        req.setUserCase("1");
        // The caller's key is sent as userPublicKey exactly as given, so its encoding is whatever
        // the caller used.
        req.setUserPublicKey(key);
        RPBaseRequest<RPQrCodeSignReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The response is typed as RPQrCodeSignResBean and delivered on the main thread.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .signQrCode(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 签约结果查询
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void querySignResult (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse<RPQuerySignResultResBean>> callBack) {
        // Sets only orderNum, taken from the type argument. No business type, city or industry
        // field is set on this bean, unlike most sibling calls.
        RPQuerySignResultReqBean req= new RPQuerySignResultReqBean();
        // type is passed straight into orderNum, so callers pass the order number here despite the
        // parameter's name.
        req.setOrderNum(type);
        RPBaseRequest<RPQuerySignResultReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Sent through PayApiService.querySignResult; the callback receives an
        // RPQuerySignResultResBean.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .querySignResult(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 查询出行详情
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void queryTripRecordDetails (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse<RPTripRecordDetailsResBean>> callBack) {
        // Looks up one trip's details. The type argument is sent as exitHash alongside the usual
        // routing fields.
        RPTripRecordDetailsReqBean req= new RPTripRecordDetailsReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // The argument is passed unchanged; an empty or null value still goes out and is signed
        // as-is.
        req.setExitHash(type);
        RPBaseRequest<RPTripRecordDetailsReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The response is typed as RPTripRecordDetailsResBean.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryTripRecordDetails(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 校验出行详情
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void verifyTripRecordDetails (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse<RPVerificationTripRecordDetailsResBean>> callBack) {
        // Same shape as queryTripRecordDetails, except the argument goes into hashValue and a
        // verification-specific bean and endpoint are used.
        RPVerificationTripRecordDetailsReqBean req= new RPVerificationTripRecordDetailsReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // type becomes hashValue without any change.
        req.setHashValue(type);
        RPBaseRequest<RPVerificationTripRecordDetailsReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The callback receives an RPVerificationTripRecordDetailsResBean payload.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .verifyTripRecordDetails(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 云闪付实名
     *
     * @param authToken
     * @param openId
     * @param code
     * @param callBack
     */
    public void unionPayCloudRealName (String authToken,String openId,String code, RPOnHttpCallBack<RPBaseResponse<RPUnionPayCloudRealNameResBean>> callBack) {
        // Unlike most calls, the city number here is a fixed literal instead of
        // SubwayCodeSdk.merchantKey; industry still comes from serviceKey.
        RPUnionPayCloudRealNameReqBean req= new RPUnionPayCloudRealNameReqBean();
        req.setBusinessType("17");
        req.setCityNo("1101");
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // The caller's code is sent unchanged in the bean's code field.
        req.setCode(code);
        RPBaseRequest<RPUnionPayCloudRealNameReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The response is typed as RPUnionPayCloudRealNameResBean.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .unionPayCloudRealName(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 云闪付还款
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void unionPayCloudRepayment (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse> callBack) {
        // Sends the type argument as exitHashValue with the usual routing fields. The response is
        // a raw RPBaseResponse.
        RPUnionPayCloudRepaymentReqBean req= new RPUnionPayCloudRepaymentReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // affirmRepaymentResult below fills the same field name from its own type argument, but it
        // uses a different bean class and endpoint.
        req.setExitHashValue(type);
        RPBaseRequest<RPUnionPayCloudRepaymentReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Sent through PayApiService.unionPayCloudRepayment on a new thread, with the result
        // delivered on the main thread.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .unionPayCloudRepayment(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 支付渠道签约
     *
     * @param authToken
     * @param openId
     * @param payChannelType
     * @param bankCode
     * @param callBack
     */
    public void signPayChannel (String authToken,String openId,String payChannelType,String bankCode, RPOnHttpCallBack<RPBaseResponse<RPSignPayChannelResBean>> callBack) {
        // Uses the fixed city literal instead of merchantKey, like unionPayCloudRealName. It also
        // adds a fixed systemType literal.
        RPSignPayChannelReqBean req= new RPSignPayChannelReqBean();
        req.setBusinessType("17");
        req.setCityNo("1101");
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // payChannelType is sent unchanged in its own field, while bankCode goes into the bean's
        // code field on the next lines.
        req.setPayChannelType(payChannelType);
        req.setSystemType("0");
        // bankCode lands in the field named code, the same field name the real-name call uses for
        // its code argument.
        req.setCode(bankCode);
        RPBaseRequest<RPSignPayChannelReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The response is typed as RPSignPayChannelResBean.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .signPayChannel(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 查询发票URL
     *
     * @param authToken
     * @param openId
     * @param addressType
     * @param callBack
     */
    public void queryInvoiceUrl (String authToken,String openId,String addressType, RPOnHttpCallBack<RPBaseResponse<RPInvoiceURLResBean>> callBack) {
        // Requests an invoice URL. The caller's addressType is the only call-specific field.
        RPInvoiceURLReqBean req= new RPInvoiceURLReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // addressType is passed unchanged and is signed together with the routing fields.
        req.setAddressType(addressType);
        RPBaseRequest<RPInvoiceURLReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The callback receives an RPInvoiceURLResBean payload.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryInvoiceUrl(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 查询异常行程记录
     *
     * @param authToken
     * @param openId
     * @param callBack
     */
    public void queryAbnormalTripRecords (String authToken,String openId, RPOnHttpCallBack<RPBaseResponse<List<RPAbnormalTripRecordResBean>>> callBack) {
        // Takes no call-specific argument. The result is a list of RPAbnormalTripRecordResBean.
        RPAbnormalTripRecordReqBean req= new RPAbnormalTripRecordReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // cardNum and monthID are set to empty strings rather than left unset, so they always
        // appear in the flattened map with that value.
        req.setCardNum("");
        req.setMonthID("");
        RPBaseRequest<RPAbnormalTripRecordReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Sent through PayApiService.queryAbnormalTripRecords with the same thread handling as the
        // rest.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryAbnormalTripRecords(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 切换支付渠道
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void changePayChannel (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse> callBack) {
        // Switches the user to another pay channel. The type argument is sent as newPayChannelId.
        RPChangePayChannelReqBean req= new RPChangePayChannelReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // The new channel id is passed unchanged; the response is a raw RPBaseResponse, so only
        // the envelope-level result reaches the callback.
        req.setNewPayChannelId(type);
        RPBaseRequest<RPChangePayChannelReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Sent through PayApiService.changePayChannel.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .changePayChannel(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 查询匹配中记录
     *
     * @param authToken
     * @param openId
     * @param callBack
     */
    public void queryMatchingRecords (String authToken,String openId, RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchingRecordResBean>>> callBack) {
        // Same shape as queryMatchedRecords but with no offset, so every call sends the same bean
        // for a given SDK configuration.
        RPGetMatchingRecordReqBean req= new RPGetMatchingRecordReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        RPBaseRequest<RPGetMatchingRecordReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // The callback receives a list of RPGetMatchingRecordResBean on the main thread.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .queryMatchingRecords(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }

    /**
     * 确认还款
     *
     * @param authToken
     * @param openId
     * @param type
     * @param callBack
     */
    public void affirmRepaymentResult (String authToken,String openId,String type, RPOnHttpCallBack<RPBaseResponse> callBack) {
        // Confirms a repayment. The type argument is sent as exitHashValue, mirroring
        // unionPayCloudRepayment, and the response is a raw RPBaseResponse.
        RPAffirmRepaymentResultReqBean req= new RPAffirmRepaymentResultReqBean();
        req.setBusinessType("17");
        req.setCityNo(SubwayCodeSdk.merchantKey);
        req.setIndustryNo(SubwayCodeSdk.serviceKey);
        // The value is passed unchanged, so callers must supply the same hash string the repayment
        // call used if the two are to refer to the same trip.
        req.setExitHashValue(type);
        RPBaseRequest<RPAffirmRepaymentResultReqBean> baseRequest = new RPBaseRequest<>();
        baseRequest.setAppId(SubwayCodeSdk.appId);
        baseRequest.setAppSecret(Md5Util.md5(SubwayCodeSdk.appId + Md5Util.md5(SubwayCodeSdk.merchantId) + SignatureUtil.currentTimestamp()));
        baseRequest.setAuthToken(authToken);
        baseRequest.setOpenId(openId);
        baseRequest.setCharset("utf-8");
        baseRequest.setSignType("RSA");
        baseRequest.setScope("union");//固定
        baseRequest.setTs(SignatureUtil.currentTimestamp());
        baseRequest.setVersion("1.0");
        baseRequest.setFromSdk(true);
        baseRequest.setReqData(req);
        Map<String,String> params = (Map<String, String>) JsonUtil2.parseJson(JsonUtil2.toJson(baseRequest));
        StringBuilder builder = new StringBuilder();
        SignatureUtil.appendSignString(params, builder);
        String sign = RsaSigner.trySign(builder.toString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
        baseRequest.setSign(sign);
        // Last of the calls; sent through PayApiService.affirmRepaymentResult with the shared
        // thread handling.
        ApiClientFactory.buildRetrofit(HttpServiceConfig.baseUrl)
                .create(PayApiService.class)
                .affirmRepaymentResult(baseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new CallBackObserver<>(callBack));
    }
}
