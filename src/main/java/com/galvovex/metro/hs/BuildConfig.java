package com.galvovex.metro.hs;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    @Deprecated
    public static final String APPLICATION_ID = "com.galvovex.metro.hs";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.3.9";
    public static final String LIBRARY_PACKAGE_NAME = "com.galvovex.metro.hs";
}
