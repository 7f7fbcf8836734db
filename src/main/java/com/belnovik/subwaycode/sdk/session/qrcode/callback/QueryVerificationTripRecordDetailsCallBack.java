/*
 * Success delivers a single RPVerificationTripRecordDetailsResBean, and failure re-declares the
 * inherited onFailure with its integer code and message unchanged.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPVerificationTripRecordDetailsResBean;

public interface QueryVerificationTripRecordDetailsCallBack extends RPBaseCallBack{
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(RPVerificationTripRecordDetailsResBean detailsData);
}
