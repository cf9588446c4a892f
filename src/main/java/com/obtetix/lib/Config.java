/*
 * Static settings store for the whole process. Each value starts from BuildConfig or a fixed
 * default and is replaced by its setter; readers get whatever was stored last. Listener fields
 * hold WeakReferences, so registering a listener does not keep it alive and the getters can return
 * null. Fields are neither volatile nor guarded by locks.
 */
package com.obtetix.lib;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obtetix.lib.ad.utils.MADAdLoaderCallback;
import com.obtetix.lib.kika.managers.KikaWallpaperManager;
import com.obtetix.lib.ui.BaseDetailActivity;

import java.lang.ref.WeakReference;

public class Config {
    /**
     * Stay at these defaults until setProductName and setAppIconRes are called. An icon of 0 is
     * not a valid Android resource id.
     */
    private static String PRODUCT_NAME = "Unspecified";
    private static int ICON = 0;
    /**
     * Start as the library's own BuildConfig values; setAppDefaults replaces all three together.
     */
    private static String APPLICATION_ID = BuildConfig.APPLICATION_ID;
    private static int VERSION_CODE = BuildConfig.VERSION_CODE;
    private static String VERSION_NAME = BuildConfig.VERSION_NAME;

    private static String ADMOB_NATIVE_LAUNCHER_ID = BuildConfig.ADMOB_NATIVE_LAUNCHER_ID;
    private static String ADMOB_SPLASH_INS_DEFAULT = BuildConfig.ADMOB_SPLASH_INS_DEFAULT;

    private static String DETAIL_AD_ADMOB_NATIVE_ID = BuildConfig.DETAIL_AD_ADMOB_NATIVE_ID;
    /**
     * Assigned only through the two-argument setAdmobNativeIdDetailedView and stays null until
     * then.
     */
    @Nullable
    private static MADAdLoaderCallback DETAIL_AD_CALLBACK = null;
    @Nullable
    private static WeakReference<BaseDetailActivity.StatusChangedListener> DETAIL_STATUS_CHANGE_LISTENER = null;
    @Nullable
    private static WeakReference<KikaWallpaperManager.OnLockerWallpaperChangedListener> LOCKER_WALLPAPER_CHANGE_LISTENER = null;

    private static boolean REPORT_REFERRER_AND_UTM_SOURCE = false;

    public static void setProductName(String productName) {
        PRODUCT_NAME = productName;
    }

    public static String getProductName() {
        return PRODUCT_NAME;
    }

    public static void setAppDefaults(String applicationId, int versionCode, String versionName) {
        APPLICATION_ID = applicationId;
        VERSION_CODE = versionCode;
        VERSION_NAME = versionName;
    }

    public static String getApplicationId() {
        return APPLICATION_ID;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static String getAdmobNativeIdDetailedView() {
        return DETAIL_AD_ADMOB_NATIVE_ID;
    }

    /**
     * Passes null for the callback, so this call also clears any callback stored by an earlier
     * two-argument call.
     */
    public static void setAdmobNativeIdDetailedView(String admobNativeIdDetailedView) {
        setAdmobNativeIdDetailedView(admobNativeIdDetailedView, null);
    }

    public static void setAdmobNativeIdDetailedView(String admobNativeIdDetailedView, @Nullable MADAdLoaderCallback callback) {
        DETAIL_AD_ADMOB_NATIVE_ID = admobNativeIdDetailedView;
        DETAIL_AD_CALLBACK = callback;
    }

    /**
     * Returns the stored callback unchanged. It is null until a non-null one is passed to the
     * two-argument setter, and null again after the one-argument setter runs.
     */
    @NonNull
    public static MADAdLoaderCallback getDetailAdMobCallback() {
        return DETAIL_AD_CALLBACK;
    }

    public static String getAdmobNativeIdLauncher() {
        return ADMOB_NATIVE_LAUNCHER_ID;
    }

    public static void setAdmobNativeIdLauncher(String admobNativeIdLauncher) {
        ADMOB_NATIVE_LAUNCHER_ID = admobNativeIdLauncher;
    }

    public static String getAdmobInsDefault() {
        return ADMOB_SPLASH_INS_DEFAULT;
    }

    public static void setAdmobInsDefault(String admobInsDefault) {
        ADMOB_SPLASH_INS_DEFAULT = admobInsDefault;
    }

    public static int getAppIconRes() {
        return ICON;
    }

    public static void setAppIconRes(int iconRes) {
        ICON = iconRes;
    }

    public static boolean getReportReferrerAndUtmSource() {
        return REPORT_REFERRER_AND_UTM_SOURCE;
    }

    public static void setReportReferrerAndUtmSource(boolean reportReferrerAndUtmSource) {
        REPORT_REFERRER_AND_UTM_SOURCE = reportReferrerAndUtmSource;
    }

    /**
     * Wraps even a null listener, so the field becomes non-null while get() returns null. A
     * listener with no other strong reference can be collected, after which the getter returns
     * null.
     */
    public static void setDetailStatusChangeListener(@Nullable BaseDetailActivity.StatusChangedListener listener) {
        DETAIL_STATUS_CHANGE_LISTENER = new WeakReference<>(listener);
    }

    @Nullable
    public static BaseDetailActivity.StatusChangedListener getDetailStatusChangeListener() {
        // The null check covers the state before any setter call; otherwise get() yields null once
        // the listener is collected.
        return DETAIL_STATUS_CHANGE_LISTENER == null ? null : DETAIL_STATUS_CHANGE_LISTENER.get();
    }

    /**
     * Same weak holding as the detail listener: the caller must keep its own reference for
     * getLockerWallpaperChangeListener to go on returning it.
     */
    public static void setLockerWallpaperChangeListener(@Nullable KikaWallpaperManager.OnLockerWallpaperChangedListener listener) {
        LOCKER_WALLPAPER_CHANGE_LISTENER = new WeakReference<>(listener);
    }

    @Nullable
    public static KikaWallpaperManager.OnLockerWallpaperChangedListener getLockerWallpaperChangeListener() {
        return LOCKER_WALLPAPER_CHANGE_LISTENER == null ? null : LOCKER_WALLPAPER_CHANGE_LISTENER.get();
    }
}
