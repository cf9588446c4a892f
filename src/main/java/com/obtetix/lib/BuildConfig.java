package com.obtetix.lib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.obtetix.lib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.0.26";
  public static final String CHANNEL = "google";
  public static final Boolean IS_LAUNCHER_OFFICIAL_SVR_READY = Boolean.parseBoolean("true");
  public static final Boolean FUNC_PREINSTALL = Boolean.parseBoolean("false");
  public static final Boolean IS_OEM = Boolean.parseBoolean("false");
  public static final String ADMOB_INTERSTITIAL_LAUNCHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String ADMOB_NATIVE_LAUNCHER_ID = "";
  public static final String ADMOB_SPLASH_INS_DEFAULT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String DETAIL_AD_ADMOB_NATIVE_ID = "";
  public static final String THEME_DETAIL_FACEBOOK_AD_ID = "";
}
