/*
 * Same list-result pattern with RPGetMatchingRecordResBean elements, and failure re-declares
 * RPBaseCallBack's onFailure without changing its signature.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.util.ArrayList;

public interface QueryMatchingRecordsListCallBack extends RPBaseCallBack{

    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(ArrayList<RPGetMatchingRecordResBean> dataList);
}
