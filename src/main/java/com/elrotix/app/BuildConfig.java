package com.elrotix.app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elrotix.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "fcmOff";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.0.8.fcmOff";
}
