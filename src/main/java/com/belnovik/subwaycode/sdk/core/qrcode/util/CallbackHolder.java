/*
 * Holds one process-wide sign callback in a static field, so each new signing start overwrites the
 * previous one.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.util;

import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;

/**
 * 外部App（支付宝）签约时保存调用方的回调；返回App后SubwayCodeSdk.queryPendingSignResult把签约结果回调到这里。
 */
public class CallbackHolder {

    public static SignPayChannelCallBack callback;
}
