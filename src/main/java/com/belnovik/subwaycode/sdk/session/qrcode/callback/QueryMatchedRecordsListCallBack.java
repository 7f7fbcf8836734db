/*
 * Delivers an ArrayList of RPGetMatchedRecordResBean on success, or the base integer code and
 * message on failure.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;

import java.util.ArrayList;

public interface QueryMatchedRecordsListCallBack extends RPBaseCallBack{
    @Override
    void onFailure(int errorCode, String errorMsg);
    void onSuccess(ArrayList<RPGetMatchedRecordResBean> dataList);
}
