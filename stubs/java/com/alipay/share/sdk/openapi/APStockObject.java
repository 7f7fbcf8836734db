// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.APStockObject (not served;
// obfuscated member names as the project sets them).
package com.alipay.share.sdk.openapi;

public class APStockObject {
    /** Stock name. */
    public String a;
    /** Stock code. */
    public String b;
    /** Price. */
    public String c;
    /** Price change. */
    public String d;
    /** Price change ratio. */
    public String e;
    /** Link. */
    public String f;
    /** Status. */
    public int h;
}
