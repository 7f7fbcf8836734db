/*
 * Re-declares the base failure contract and adds a success signal with no data.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface CancelPayChannelAgreementCallBack extends RPBaseCallBack {
    void onSuccess();
    @Override
    void onFailure(int errorCode, String errorMsg);
}
