/*
 * Read from the system property once, when the class is loaded; it needs its trailing "/" for
 * PayApiService's relative paths.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.http;

/**
 * 乘车码服务地址。默认取系统属性subwaycode.baseUrl，未设置时为本机地址；可在初始化前改写。
 */
public class HttpServiceConfig {

    public static String baseUrl = System.getProperty("subwaycode.baseUrl", "http://localhost:18622/");
}
