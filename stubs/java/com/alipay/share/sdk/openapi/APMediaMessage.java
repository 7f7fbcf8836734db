// Stand-in for the Alipay share SDK's com.alipay.share.sdk.openapi.APMediaMessage (not served;
// obfuscated member names as the project sets them).
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    /** Title. */
    public String b;
    /** Description. */
    public String c;
    /** Thumbnail bytes. */
    public byte[] d;
    /** Thumbnail URL. */
    public String e;
    /** The web page, image or stock object. */
    public Object f;
}
