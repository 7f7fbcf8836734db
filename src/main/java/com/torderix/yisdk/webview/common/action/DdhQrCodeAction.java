/*
 * Carries one ride-code request as seven strings stored as given, so even the isFree flag is text
 * and receivers must compare strings.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 大都会乘车码请求
 */
public class DdhQrCodeAction {
    public final String metroUid;
    public final String payMode;
    public final String type;
    public final String city;
    public final String merchantId;
    public final String isFree;
    public final String content;

    /**
     * All arguments are positional strings, so swapping two still compiles.
     */
    public DdhQrCodeAction(String metroUid, String payMode, String type, String city, String merchantId, String isFree, String content) {
        this.metroUid = metroUid;
        this.payMode = payMode;
        this.type = type;
        this.city = city;
        this.merchantId = merchantId;
        this.isFree = isFree;
        this.content = content;
    }
}
