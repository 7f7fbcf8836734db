/*
 * Holds the SDK's page URLs in a lazily created singleton. It keeps two fixed local asset pages
 * and a base H5 URL; the base URL starts at a default and is replaced through setBaseUrl, which
 * BwtSYXSdk.setDomain calls.
 */
package com.torderix.yisdk;

public class UrlConfig {

    private String indexUrl = "file:///android_asset/H5/index.html#/";

    private String preAuthUrl = "file:///android_asset/H5/preAuth.html#/";

    /**
     * Default value, kept until setBaseUrl replaces it.
     */
    private String baseUrl = "https://h5.example/test210";
    private UrlConfig() {
    }

    public static final UrlConfig getInstance() {
        return UrlConfigHolder.INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPreAuthUrl() {
        return preAuthUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private static final class UrlConfigHolder {
        private static final UrlConfig INSTANCE = new UrlConfig();
    }
}
