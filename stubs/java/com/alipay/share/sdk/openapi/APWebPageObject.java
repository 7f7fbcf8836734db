// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.APWebPageObject (not served;
// obfuscated member names as the project sets them).
package com.alipay.share.sdk.openapi;

public class APWebPageObject {
    /** Page URL. */
    public String a;
}
