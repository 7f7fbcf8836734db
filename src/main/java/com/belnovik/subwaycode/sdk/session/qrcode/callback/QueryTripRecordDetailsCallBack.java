/*
 * Success hands over one RPTripRecordDetailsResBean object, and failure keeps the RPBaseCallBack
 * signature of integer code plus message.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPTripRecordDetailsResBean;

public interface QueryTripRecordDetailsCallBack extends RPBaseCallBack{

    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(RPTripRecordDetailsResBean detailsData);
}
