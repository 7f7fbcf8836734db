// Stand-in for mPaaS push com.alipay.pushsdk.data.PushOsType (not served): the phone makers whose own
// push or badge channel the SDK knows. Only HUAWEI is used.
package com.alipay.pushsdk.data;

public enum PushOsType {
    HUAWEI
}
