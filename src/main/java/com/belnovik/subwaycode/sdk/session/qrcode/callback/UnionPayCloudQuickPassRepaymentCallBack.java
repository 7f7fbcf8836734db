/*
 * A success notification with no parameters plus the inherited integer-code failure, and
 * implementers must supply both.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

public interface UnionPayCloudQuickPassRepaymentCallBack extends RPBaseCallBack {
    void onSuccess();
    @Override
    void onFailure(int errorCode, String errorMsg);
}
