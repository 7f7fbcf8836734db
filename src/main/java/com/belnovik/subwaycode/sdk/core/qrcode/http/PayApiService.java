/*
 * Declares the endpoints only: Retrofit builds the implementation, and no request is sent until
 * the returned Observable is subscribed. The paths have no leading slash, so they resolve under
 * the path of baseUrl instead of replacing it. Replies come in three forms: a typed bean, a list
 * of beans, or the raw RPBaseResponse where no data type is declared.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.http;

import com.belnovik.subwaycode.sdk.common.model.RPBaseRequest;
import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 乘车码服务接口：每个接口以签名后的RPBaseRequest为JSON请求体POST到HttpServiceConfig.baseUrl下的
 * subwaycode/接口名，应答为RPBaseResponse。
 */
public interface PayApiService {

    /**
     * Retrofit passes the full generic return type to the converter, so the reply's data is parsed
     * as this bean.
     */
    @POST("subwaycode/checkQrCodeData")
    Observable<RPBaseResponse<RPCheckQrCodeDataResBean>> checkQrCodeData(@Body RPBaseRequest<RPCheckQrCodeDataReqBean> request);

    /**
     * Raw RPBaseResponse: no data type is bound for the reply, so callers get the envelope without
     * a typed payload.
     */
    @POST("subwaycode/cancelPayChannel")
    Observable<RPBaseResponse> cancelPayChannel(@Body RPBaseRequest<RPCancelPayChannelReqBean> request);

    @POST("subwaycode/queryAllPayChannels")
    Observable<RPBaseResponse<RPQueryAllPayChannelResBean>> queryAllPayChannels(@Body RPBaseRequest<RPQueryAllPayChannelReqBean> request);

    /**
     * Also raw, like cancelPayChannel: only the envelope is typed.
     */
    @POST("subwaycode/openQrCodeBusiness")
    Observable<RPBaseResponse> openQrCodeBusiness(@Body RPBaseRequest<RPOpenQrCodeBusinessReqBean> request);

    @POST("subwaycode/queryQrCodeBusiness")
    Observable<RPBaseResponse<RPQueryQrCodeBusinessResBean>> queryQrCodeBusiness(@Body RPBaseRequest<RPQueryQrCodeBusinessReqBean> request);

    /**
     * The data is parsed as a list of beans. This is a different path, request and reply type from
     * queryMatchingRecords further down, although the names are close.
     */
    @POST("subwaycode/queryMatchedRecords")
    Observable<RPBaseResponse<List<RPGetMatchedRecordResBean>>> queryMatchedRecords(@Body RPBaseRequest<RPGetMatchedRecordReqBean> request);

    /**
     * The reply's data is parsed as RPQrCodeSignResBean, a different type from the one
     * signPayChannel returns.
     */
    @POST("subwaycode/signQrCode")
    Observable<RPBaseResponse<RPQrCodeSignResBean>> signQrCode(@Body RPBaseRequest<RPQrCodeSignReqBean> request);

    @POST("subwaycode/querySignResult")
    Observable<RPBaseResponse<RPQuerySignResultResBean>> querySignResult(@Body RPBaseRequest<RPQuerySignResultReqBean> request);

    @POST("subwaycode/queryTripRecordDetails")
    Observable<RPBaseResponse<RPTripRecordDetailsResBean>> queryTripRecordDetails(@Body RPBaseRequest<RPTripRecordDetailsReqBean> request);

    /**
     * A separate endpoint from queryTripRecordDetails, with its own request and reply beans.
     */
    @POST("subwaycode/verifyTripRecordDetails")
    Observable<RPBaseResponse<RPVerificationTripRecordDetailsResBean>> verifyTripRecordDetails(@Body RPBaseRequest<RPVerificationTripRecordDetailsReqBean> request);

    /**
     * Typed reply, while unionPayCloudRepayment below returns the raw envelope.
     */
    @POST("subwaycode/unionPayCloudRealName")
    Observable<RPBaseResponse<RPUnionPayCloudRealNameResBean>> unionPayCloudRealName(@Body RPBaseRequest<RPUnionPayCloudRealNameReqBean> request);

    /**
     * Raw RPBaseResponse, so no data type is bound for the reply.
     */
    @POST("subwaycode/unionPayCloudRepayment")
    Observable<RPBaseResponse> unionPayCloudRepayment(@Body RPBaseRequest<RPUnionPayCloudRepaymentReqBean> request);

    @POST("subwaycode/signPayChannel")
    Observable<RPBaseResponse<RPSignPayChannelResBean>> signPayChannel(@Body RPBaseRequest<RPSignPayChannelReqBean> request);

    @POST("subwaycode/queryInvoiceUrl")
    Observable<RPBaseResponse<RPInvoiceURLResBean>> queryInvoiceUrl(@Body RPBaseRequest<RPInvoiceURLReqBean> request);

    /**
     * The data is parsed as a list of RPAbnormalTripRecordResBean.
     */
    @POST("subwaycode/queryAbnormalTripRecords")
    Observable<RPBaseResponse<List<RPAbnormalTripRecordResBean>>> queryAbnormalTripRecords(@Body RPBaseRequest<RPAbnormalTripRecordReqBean> request);

    /**
     * Raw envelope like cancelPayChannel, with its own request bean and path.
     */
    @POST("subwaycode/changePayChannel")
    Observable<RPBaseResponse> changePayChannel(@Body RPBaseRequest<RPChangePayChannelReqBean> request);

    /**
     * List reply; not the same as queryMatchedRecords, whose path, request and reply types differ.
     */
    @POST("subwaycode/queryMatchingRecords")
    Observable<RPBaseResponse<List<RPGetMatchingRecordResBean>>> queryMatchingRecords(@Body RPBaseRequest<RPGetMatchingRecordReqBean> request);

    /**
     * Raw RPBaseResponse: only the envelope comes back typed.
     */
    @POST("subwaycode/affirmRepaymentResult")
    Observable<RPBaseResponse> affirmRepaymentResult(@Body RPBaseRequest<RPAffirmRepaymentResultReqBean> request);
}
