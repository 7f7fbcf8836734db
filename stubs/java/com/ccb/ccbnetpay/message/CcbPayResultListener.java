// Stand-in for the CCB (China Construction Bank) net-pay SDK's
// com.ccb.ccbnetpay.message.CcbPayResultListener (not served by any registry): told a payment's end.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
