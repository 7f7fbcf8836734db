package abc.data;

import abc.base.BaseSdk;

/**
 * 天津乘车码服务域名，由宿主通过setDebugDomain / setReleaseDomain设置
 */
public class DomainConfig {

    public static String debugDomain;

    public static String releaseDomain;

    /**
     * 当前环境的域名（以"/"结尾）
     */
    public static String currentDomain() {
        String domain = BaseSdk.mRelease ? releaseDomain : debugDomain;
        if (domain != null && !domain.endsWith("/")) {
            domain = domain + "/";
        }
        return domain;
    }
}
