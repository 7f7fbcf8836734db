// Stand-in for mPaaS share com.alipay.mobile.common.share.QRCodeShareInterceptor (not served); the
// project only passes it through the ShareService getter and setter.
package com.alipay.mobile.common.share;

public interface QRCodeShareInterceptor {
}
