/*
 * Groups string constants by a prefix for each partner SDK, most paired with a debug or test
 * variant, plus one switch that is read through a method. Each is a static final String set from a
 * literal, so its value is copied into every class that reads it when that class is compiled. A
 * changed value therefore only reaches callers that are rebuilt. Nothing here chooses between a
 * release and a debug value; each caller picks the constant it names.
 */
package com.app.shanghai.metro;

/**
 * Partner SDK settings. The credentials are placeholders to be replaced with the issued ones; every
 * partner address points at this machine, where a local replacement answers.
 */
public class AppConstants {

    /**
     * The CQ set: a card id and service scope, plus a full debug set of API key, app id, card id,
     * public key, scope and URL.
     */
    public static final String CQ_CARD_ID = "YOUR_CQ_CARD_ID";
    public static final String CQ_DEBUG_API_KEY = "YOUR_CQ_DEBUG_API_KEY";
    public static final String CQ_DEBUG_APP_ID = "YOUR_CQ_DEBUG_APP_ID";
    public static final String CQ_DEBUG_CARD_ID = "YOUR_CQ_DEBUG_CARD_ID";
    public static final String CQ_DEBUG_PUBLIC_KEY = "YOUR_CQ_DEBUG_PUBLIC_KEY";
    public static final String CQ_DEBUG_SERVICE_SCOPE = "YOUR_CQ_DEBUG_SERVICE_SCOPE";
    public static final String CQ_DEBUG_URL = "http://localhost/cq/";
    public static final String CQ_SERVICE_SCOPE = "YOUR_CQ_SERVICE_SCOPE";
    /**
     * The CZ set: app id, key and secret for each build, a separate QR code id and secret, and a
     * domain for each build.
     */
    public static final String CZ_APP_ID = "YOUR_CZ_APP_ID";
    public static final String CZ_APP_ID_DEBUG = "YOUR_CZ_APP_ID_DEBUG";
    public static final String CZ_APP_KEY = "YOUR_CZ_APP_KEY";
    public static final String CZ_APP_KEY_DEBUG = "YOUR_CZ_APP_KEY_DEBUG";
    public static final String CZ_APP_SECRET = "YOUR_CZ_APP_SECRET";
    public static final String CZ_APP_SECRET_DEBUG = "YOUR_CZ_APP_SECRET_DEBUG";
    /**
     * CZ_DOMAIN and CZ_DOMAIN_DEBUG hold the same value, as do the DL, SZ and Wuxi domain pairs,
     * so choosing the debug constant changes no address. Every address here ends with a slash.
     */
    public static final String CZ_DOMAIN = "http://localhost/cz/";
    public static final String CZ_DOMAIN_DEBUG = "http://localhost/cz/";
    public static final String CZ_QRCODE_APP_ID = "YOUR_CZ_QRCODE_APP_ID";
    public static final String CZ_QRCODE_APP_ID_DEBUG = "YOUR_CZ_QRCODE_APP_ID_DEBUG";
    public static final String CZ_QRCODE_APP_SECRET = "YOUR_CZ_QRCODE_APP_SECRET";
    public static final String CZ_QRCODE_APP_SECRET_DEBUG = "YOUR_CZ_QRCODE_APP_SECRET_DEBUG";
    /**
     * DL marks its second variants with _TEST rather than _DEBUG, and keeps a public key and
     * separate QR credentials for each.
     */
    public static final String DL_APP_ID = "YOUR_DL_APP_ID";
    public static final String DL_APP_ID_TEST = "YOUR_DL_APP_ID_TEST";
    public static final String DL_APP_SECRET = "YOUR_DL_APP_SECRET";
    public static final String DL_APP_SECRET_TEST = "YOUR_DL_APP_SECRET_TEST";
    public static final String DL_DOMAIN = "http://localhost/dl/";
    public static final String DL_DOMAIN_TEST = "http://localhost/dl/";
    public static final String DL_PUBLIC_KEY = "YOUR_DL_PUBLIC_KEY";
    public static final String DL_PUBLIC_KEY_TEST = "YOUR_DL_PUBLIC_KEY_TEST";
    public static final String DL_QR_APP_ID = "YOUR_DL_QR_APP_ID";
    public static final String DL_QR_APP_ID_TEST = "YOUR_DL_QR_APP_ID_TEST";
    public static final String DL_QR_APP_SECRET = "YOUR_DL_QR_APP_SECRET";
    public static final String DL_QR_APP_SECRET_TEST = "YOUR_DL_QR_APP_SECRET_TEST";
    /**
     * GZ keeps four app credential sets (plain, default, non-default and other) plus dev and test
     * sets. Each set is an id, key and secret meant to be used together, and the QR credentials
     * come in a plain set and a default-workspace set.
     */
    public static final String GZ_APP_ID = "YOUR_GZ_APP_ID";
    public static final String GZ_APP_ID_DEFAULT = "YOUR_GZ_APP_ID_DEFAULT";
    public static final String GZ_APP_ID_NON_DEFAULT = "YOUR_GZ_APP_ID_NON_DEFAULT";
    public static final String GZ_APP_ID_OTHER = "YOUR_GZ_APP_ID_OTHER";
    public static final String GZ_APP_KEY = "YOUR_GZ_APP_KEY";
    public static final String GZ_APP_KEY_DEFAULT = "YOUR_GZ_APP_KEY_DEFAULT";
    public static final String GZ_APP_KEY_NON_DEFAULT = "YOUR_GZ_APP_KEY_NON_DEFAULT";
    public static final String GZ_APP_KEY_OTHER = "YOUR_GZ_APP_KEY_OTHER";
    public static final String GZ_APP_SECRET = "YOUR_GZ_APP_SECRET";
    public static final String GZ_APP_SECRET_DEFAULT = "YOUR_GZ_APP_SECRET_DEFAULT";
    public static final String GZ_APP_SECRET_NON_DEFAULT = "YOUR_GZ_APP_SECRET_NON_DEFAULT";
    public static final String GZ_APP_SECRET_OTHER = "YOUR_GZ_APP_SECRET_OTHER";
    public static final String GZ_DEV_APP_ID = "YOUR_GZ_DEV_APP_ID";
    public static final String GZ_DEV_APP_KEY = "YOUR_GZ_DEV_APP_KEY";
    public static final String GZ_DEV_APP_SECRET = "YOUR_GZ_DEV_APP_SECRET";
    public static final String GZ_QR_APP_ID = "YOUR_GZ_QR_APP_ID";
    public static final String GZ_QR_APP_ID_DEFAULT_WORKSPACE = "YOUR_GZ_QR_APP_ID_DEFAULT_WORKSPACE";
    public static final String GZ_QR_APP_KEY = "YOUR_GZ_QR_APP_KEY";
    public static final String GZ_QR_APP_KEY_DEFAULT_WORKSPACE = "YOUR_GZ_QR_APP_KEY_DEFAULT_WORKSPACE";
    public static final String GZ_QR_APP_SECRET = "YOUR_GZ_QR_APP_SECRET";
    public static final String GZ_QR_APP_SECRET_DEFAULT_WORKSPACE = "YOUR_GZ_QR_APP_SECRET_DEFAULT_WORKSPACE";
    public static final String GZ_TEST_APP_ID = "YOUR_GZ_TEST_APP_ID";
    public static final String GZ_TEST_APP_KEY = "YOUR_GZ_TEST_APP_KEY";
    public static final String GZ_TEST_APP_SECRET = "YOUR_GZ_TEST_APP_SECRET";
    /**
     * Base address for images; it ends with a slash like the partner domains.
     */
    public static final String IMAGE_BASE_URL = "http://localhost/image/";
    /**
     * SZ splits QR credentials from SDK credentials, each with a _TEST variant, and the SDK also
     * has a domain pair.
     */
    public static final String SZ_QR_APP_ID = "YOUR_SZ_QR_APP_ID";
    public static final String SZ_QR_APP_ID_TEST = "YOUR_SZ_QR_APP_ID_TEST";
    public static final String SZ_QR_APP_SECRET = "YOUR_SZ_QR_APP_SECRET";
    public static final String SZ_QR_APP_SECRET_TEST = "YOUR_SZ_QR_APP_SECRET_TEST";
    public static final String SZ_SDK_APP_ID = "YOUR_SZ_SDK_APP_ID";
    public static final String SZ_SDK_APP_ID_TEST = "YOUR_SZ_SDK_APP_ID_TEST";
    public static final String SZ_SDK_APP_KEY = "YOUR_SZ_SDK_APP_KEY";
    public static final String SZ_SDK_APP_KEY_TEST = "YOUR_SZ_SDK_APP_KEY_TEST";
    public static final String SZ_SDK_APP_SECRET = "YOUR_SZ_SDK_APP_SECRET";
    public static final String SZ_SDK_APP_SECRET_TEST = "YOUR_SZ_SDK_APP_SECRET_TEST";
    public static final String SZ_SDK_DOMAIN = "http://localhost/sz/";
    public static final String SZ_SDK_DOMAIN_TEST = "http://localhost/sz/";
    /**
     * TJ has only a key and a secret, with no second variant.
     */
    public static final String TJ_APP_KEY = "YOUR_TJ_APP_KEY";
    public static final String TJ_APP_SECRET = "YOUR_TJ_APP_SECRET";
    /**
     * UNICOM keeps a default card id and scope, and a complete non-default set with its own key,
     * app id, card id, public key, scope and URL.
     */
    public static final String UNICOM_API_KEY_NON_DEFAULT = "YOUR_UNICOM_API_KEY_NON_DEFAULT";
    public static final String UNICOM_APP_ID_NON_DEFAULT = "YOUR_UNICOM_APP_ID_NON_DEFAULT";
    public static final String UNICOM_CARD_ID = "YOUR_UNICOM_CARD_ID";
    public static final String UNICOM_CARD_ID_NON_DEFAULT = "YOUR_UNICOM_CARD_ID_NON_DEFAULT";
    public static final String UNICOM_PUBLIC_KEY_NON_DEFAULT = "YOUR_UNICOM_PUBLIC_KEY_NON_DEFAULT";
    public static final String UNICOM_SERVICE_SCOPE = "YOUR_UNICOM_SERVICE_SCOPE";
    public static final String UNICOM_SERVICE_SCOPE_NON_DEFAULT = "YOUR_UNICOM_SERVICE_SCOPE_NON_DEFAULT";
    public static final String UNICOM_URL_NON_DEFAULT = "http://localhost/unicom/";
    /**
     * The UNION ids have no debug or test variant.
     */
    public static final String UNION_APP_ID = "YOUR_UNION_APP_ID";
    public static final String UNION_PAY_APP_ID = "YOUR_UNION_PAY_APP_ID";
    public static final String UNION_PLAN_ID = "YOUR_UNION_PLAN_ID";
    /**
     * Wuxi follows the CZ layout: app id, key and secret, QR code id and secret, and a domain,
     * each with a _DEBUG twin.
     */
    public static final String WUXI_APP_ID = "YOUR_WUXI_APP_ID";
    public static final String WUXI_APP_ID_DEBUG = "YOUR_WUXI_APP_ID_DEBUG";
    public static final String WUXI_APP_KEY = "YOUR_WUXI_APP_KEY";
    public static final String WUXI_APP_KEY_DEBUG = "YOUR_WUXI_APP_KEY_DEBUG";
    public static final String WUXI_APP_SECRET = "YOUR_WUXI_APP_SECRET";
    public static final String WUXI_APP_SECRET_DEBUG = "YOUR_WUXI_APP_SECRET_DEBUG";
    public static final String WUXI_DOMAIN = "http://localhost/wuxi/";
    public static final String WUXI_DOMAIN_DEBUG = "http://localhost/wuxi/";
    public static final String WUXI_QRCODE_APP_ID = "YOUR_WUXI_QRCODE_APP_ID";
    public static final String WUXI_QRCODE_APP_ID_DEBUG = "YOUR_WUXI_QRCODE_APP_ID_DEBUG";
    public static final String WUXI_QRCODE_APP_SECRET = "YOUR_WUXI_QRCODE_APP_SECRET";
    public static final String WUXI_QRCODE_APP_SECRET_DEBUG = "YOUR_WUXI_QRCODE_APP_SECRET_DEBUG";
    public static final String ossBucketName = "metro-oss-bucket";

    /**
     * Whether the "my rights" entry of the Mine tab is offered: "on" or "off".
     */
    public static String getMyRightsSwitch() {
        // Always returns "on". Because this is a method rather than a constant, its value is not
        // copied into callers, so changing it here needs only this class rebuilt.
        return "on";
    }
}
