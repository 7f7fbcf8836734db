/*
 * Independent of RPBaseCallBack: success receives the whole RPBaseResponse around
 * RPCheckQrCodeDataResBean, and failure also passes a string map of parameters.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPCheckQrCodeDataResBean;

import java.util.Map;

public interface CheckQrCodeDataCallBack {

    void onSuccess(RPBaseResponse<RPCheckQrCodeDataResBean> response);

    void onFailure(int errorCode, String errorMsg, Map<String, String> params);
}
