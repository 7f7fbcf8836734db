/*
 * Implements the transit-code service as a stateless adapter: each interface method forwards its
 * arguments unchanged to the matching static method of SubwayCodeSdk, so all state, threading and
 * callback timing are decided there. The class has no fields, so any number of instances behave
 * the same. Several calls are renamed on the way through, and one of them adds an argument the
 * interface does not expose.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.service;

import android.content.Context;

import com.belnovik.subwaycode.sdk.core.qrcode.service.SubwayCodeSdk;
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
 * 乘车码服务实现（类名为接口名加"Impl"，由RPSDK按名注册），各方法转给SubwayCodeSdk
 */
public class RPQrCodeServiceImpl implements RPQrCodeService {

    /**
     * 应用密钥参与请求的appSecret摘要，城市号与行业号填入每个业务请求
     */
    @Override
    public void initWithAppId(String appId, String appSecret, String cityCode, String industryCode) {
        // Arguments reach SubwayCodeSdk.init in the same positional order, so swapping cityCode
        // and industryCode at a call site would not be caught here.
        SubwayCodeSdk.init(appId, appSecret, cityCode, industryCode);
    }

    @Override
    public void setUserOpenId(String openId, String token) {
        // Forwarded to setUserInfo; the open ID and token travel as a pair, with no null or empty
        // check in this layer.
        SubwayCodeSdk.setUserInfo(openId, token);
    }

    @Override
    public void cleanUserInfo() {
        // Maps the interface name cleanUserInfo onto SubwayCodeSdk.clearUserInfo.
        SubwayCodeSdk.clearUserInfo();
    }

    @Override
    public void queryQrCodeBusinessStatus(QueryQrCodeBusinessStatusCallBack callBack) {
        // The callback is passed through untouched; which thread it runs on is decided inside
        // SubwayCodeSdk.
        SubwayCodeSdk.queryQrCodeBusinessStatus(callBack);
    }

    @Override
    public void openQrCodeBusiness(String text, OpenBusinessCallBack callBack) {
        // Forwarded to SubwayCodeSdk.openBusiness, with the text argument passed exactly as given.
        SubwayCodeSdk.openBusiness(text, callBack);
    }

    @Override
    public void getAllPayChannelList(GetAllPayChannelListCallBack callBack) {
        SubwayCodeSdk.getAllPayChannelList(callBack);
    }

    /**
     * 不带透传参数签约
     */
    @Override
    public void signPayChannel(Context context, String payChannel, SignPayChannelCallBack callBack) {
        // Supplies an empty string as the third argument, so callers of this interface cannot set
        // that value; the Context and callback are passed on unchanged.
        SubwayCodeSdk.signPayChannel(context, payChannel, "", callBack);
    }

    @Override
    public void changePayChannel(String pattern, ChangePayChannelCallBack callBack) {
        // The pattern string is passed on unchanged; any checking of its values would have to
        // happen in SubwayCodeSdk.
        SubwayCodeSdk.changePayChannel(pattern, callBack);
    }

    @Override
    public void cancelPayChannelAgreement(String payChannel, CancelPayChannelAgreementCallBack callBack) {
        SubwayCodeSdk.cancelPayChannelAgreement(payChannel, callBack);
    }

    @Override
    public void generateTransportCodeImage(GenerateTransportCodeImageCallBack callBack) {
        SubwayCodeSdk.generateTransportCodeImage(callBack);
    }

    @Override
    public void queryMatchedRecordsList(String startTime, QueryMatchedRecordsListCallBack callBack) {
        // startTime is forwarded as the only filter; the matching and abnormal list queries take
        // nothing but their callback.
        SubwayCodeSdk.queryMatchedRecordsList(startTime, callBack);
    }

    @Override
    public void queryMatchingRecordsList(QueryMatchingRecordsListCallBack callBack) {
        SubwayCodeSdk.queryMatchingRecordsList(callBack);
    }

    @Override
    public void queryAbnormalTripRecordsList(QueryAbnormalTripRecordsListCallBack callBack) {
        SubwayCodeSdk.queryAbnormalTripRecordsList(callBack);
    }

    @Override
    public void queryTripRecordDetails(String tripRecordId, QueryTripRecordDetailsCallBack callBack) {
        SubwayCodeSdk.queryTripRecordDetails(tripRecordId, callBack);
    }

    @Override
    public void queryVerificationTripRecordDetails(String tripRecordId, QueryVerificationTripRecordDetailsCallBack callBack) {
        SubwayCodeSdk.queryVerificationTripRecordDetails(tripRecordId, callBack);
    }

    @Override
    public void unionPayCloudQuickPassRepayment(String tokenId, UnionPayCloudQuickPassRepaymentCallBack callBack) {
        SubwayCodeSdk.unionPayCloudQuickPassRepayment(tokenId, callBack);
    }

    @Override
    public void getInvoiceURL(String orderCode, GetInvoiceURLCallBack callBack) {
        // The case of the name changes here: the interface says getInvoiceURL, while SubwayCodeSdk
        // names it getInvoiceUrl.
        SubwayCodeSdk.getInvoiceUrl(orderCode, callBack);
    }
}
