/*
 * Holds two mutable domain strings and picks one according to BaseSdk.mRelease.
 */
package abc.data;

import abc.base.BaseSdk;

/**
 * 天津乘车码服务域名，由宿主通过setDebugDomain / setReleaseDomain设置；未设置时取系统属性
 * tjsdk.domain，再无则为本机地址
 */
public class DomainConfig {

    public static String debugDomain = System.getProperty("tjsdk.domain", "http://localhost:18623/");

    public static String releaseDomain = System.getProperty("tjsdk.domain", "http://localhost:18623/");

    /**
     * 当前环境的域名（以"/"结尾）
     */
    public static String currentDomain() {
        String domain = BaseSdk.mRelease ? releaseDomain : debugDomain;
        // A missing trailing slash is appended, so "abc" becomes "abc/"; a null domain stays null.
        if (domain != null && !domain.endsWith("/")) {
            domain = domain + "/";
        }
        return domain;
    }
}
