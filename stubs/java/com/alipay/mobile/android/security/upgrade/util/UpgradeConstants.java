// Stand-in for the mPaaS upgrade constants (not served): the answers of a version check.
// Written from the project's call site (utils/CheckVersionUtils).
package com.alipay.mobile.android.security.upgrade.util;

public class UpgradeConstants {
    public static final int HAS_NO_NEW_VERSION = 0;
    public static final int HAS_NEW_VERSION = 1;
    public static final int HAS_SOME_ERROR = 2;
}
