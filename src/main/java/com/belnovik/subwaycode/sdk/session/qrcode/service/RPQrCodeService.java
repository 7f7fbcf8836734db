/*
 * Declares the transit-code operations an app uses once it has obtained the service:
 * configuration, the user session, opening the business, pay channel management, code image
 * generation, trip record queries, repayment and invoice lookup. Every method returns void and
 * reports its outcome only through the callback passed in, so callers must never expect a result
 * at the point of the call. RPQrCodeServiceImpl implements it by forwarding each call to the
 * static SubwayCodeSdk, where the real state lives.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.service;

import android.content.Context;

import com.belnovik.subwaycode.sdk.common.service.SdkService;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CancelPayChannelAgreementCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetInvoiceURLCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryTripRecordDetailsCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryVerificationTripRecordDetailsCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.UnionPayCloudQuickPassRepaymentCallBack;

/**
 * 乘车码服务，通过{@link com.belnovik.subwaycode.sdk.common.RPSDK#getService()}取得
 */
public interface RPQrCodeService extends SdkService {

    void initWithAppId(String appId, String appSecret, String cityCode, String industryCode);

    /**
     * Pairs with cleanUserInfo; the implementation hands both values to SubwayCodeSdk.setUserInfo
     * as one pair.
     */
    void setUserOpenId(String openId, String token);

    void cleanUserInfo();

    void queryQrCodeBusinessStatus(QueryQrCodeBusinessStatusCallBack callBack);

    void openQrCodeBusiness(String text, OpenBusinessCallBack callBack);

    void getAllPayChannelList(GetAllPayChannelListCallBack callBack);

    /**
     * The only method that takes a Context; the implementation passes it on unchanged, together
     * with the channel and callback, to SubwayCodeSdk.signPayChannel.
     */
    void signPayChannel(Context context, String payChannel, SignPayChannelCallBack callBack);

    void changePayChannel(String pattern, ChangePayChannelCallBack callBack);

    void cancelPayChannelAgreement(String payChannel, CancelPayChannelAgreementCallBack callBack);

    void generateTransportCodeImage(GenerateTransportCodeImageCallBack callBack);

    /**
     * startTime is the only filter any record query accepts; its expected format is set by
     * SubwayCodeSdk, not by this interface.
     */
    void queryMatchedRecordsList(String startTime, QueryMatchedRecordsListCallBack callBack);

    void queryMatchingRecordsList(QueryMatchingRecordsListCallBack callBack);

    void queryAbnormalTripRecordsList(QueryAbnormalTripRecordsListCallBack callBack);

    /**
     * Both detail queries take the same kind of record ID but report through different callback
     * types, so a normal record and a verification record are fetched by separate calls.
     */
    void queryTripRecordDetails(String tripRecordId, QueryTripRecordDetailsCallBack callBack);

    void queryVerificationTripRecordDetails(String tripRecordId, QueryVerificationTripRecordDetailsCallBack callBack);

    void unionPayCloudQuickPassRepayment(String tokenId, UnionPayCloudQuickPassRepaymentCallBack callBack);

    void getInvoiceURL(String orderCode, GetInvoiceURLCallBack callBack);
}
