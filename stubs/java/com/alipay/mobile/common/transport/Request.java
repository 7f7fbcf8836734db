// Stand-in for mPaaS transport com.alipay.mobile.common.transport.Request (not served): the request a
// transport callback reports on.
package com.alipay.mobile.common.transport;

public abstract class Request {
}
