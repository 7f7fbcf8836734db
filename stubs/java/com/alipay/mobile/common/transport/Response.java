// Stand-in for mPaaS transport com.alipay.mobile.common.transport.Response (not served): what a
// finished request answers.
package com.alipay.mobile.common.transport;

public class Response {
}
