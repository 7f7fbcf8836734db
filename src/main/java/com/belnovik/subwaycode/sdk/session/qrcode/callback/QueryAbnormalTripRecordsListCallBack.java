/*
 * Success hands over an ArrayList of RPAbnormalTripRecordResBean items, and failure re-declares
 * the RPBaseCallBack method with the same integer code and message.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;

import java.util.ArrayList;

public interface QueryAbnormalTripRecordsListCallBack extends RPBaseCallBack{
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(ArrayList<RPAbnormalTripRecordResBean> dataList);
}
