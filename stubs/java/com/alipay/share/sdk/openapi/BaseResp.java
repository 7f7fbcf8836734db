// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.BaseResp (not served; obfuscated
// member names as the project reads them).
package com.alipay.share.sdk.openapi;

public class BaseResp {
    /** Result code: 0 success, -2 cancelled by the user. */
    public int a;
    /** Error text. */
    public String b;
    /** Transaction id of the request. */
    public String c;
}
