/*
 * Resolves which host app this theme package targets, and builds the explicit broadcasts and
 * install checks aimed at it. The flavor predicates choose the branch in every public method.
 * getMainProgramPackage returns either a fixed package or the first installed entry of a
 * pipe-delimited candidate list split by parseLauncherList. The intent builders append the suffix
 * constants to that package to form action and extra names, and return null if building throws, so
 * callers must check. No state is kept, and each call resolves the package again.
 */
package com.bralerix.plugin.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.util.PackageUtil;
import com.bralerix.plugin.manager.App;

public class ThemeFlavorPackageUtils {
    public static final String BUILD_FLAVOR_HILOCKER = "pack";
    public static final String BUILD_FLAVOR_KIKALAUNCHER = "kikalauncher";
    public static final String BUILD_FLAVOR_KIKAWALLPAPER = "kikaWallpaper";
    /**
     * Regex for a literal pipe, since String.split takes a pattern and a bare | would match the
     * empty string and split between every character.
     */
    private static final String PKG_DELIM = "\\|";
    /**
     * Suffixes are appended to the resolved host package, e.g. host + ".action.APPLY_THEME", so
     * each host gets its own action and extra names.
     */
    private static final String ACTION_APPLY_THEME_SURFFIX = ".action.APPLY_THEME";
    private static final String ACTION_SET_WALLPAPER_COMPLETE_SURFFIX = ".action.SET_WALLPAPER_COMPLETE";
    private static final String EXTRA_THEME_PACKAGE_NAME_SURFFIX = ".extra.THEME_PACKAGE_NAME";
    private static final String EXTRA_SET_WALLPAPER_RESULT_SURFFIX = ".extra.SET_WALLPAPER_RESULT";

    @NonNull
    public static String getMainProgramPackage() {
        if (isHiLockerFlavor()) {
            return "com.hilocker";
        } else if (isKikaLauncherFlavor() || isKikaWallpaperFlavor()) {
            Context context = App.getContext();
            String[] launcherPackages = parseLauncherList("com.call.flash.theme.emoji.wallpaper.lock.screen.security.smooth.efficiency.color.phone.launcher|com.app.free.theme.wallpaper.lock.screen.security.smooth.efficiency.kika.launcher|com.free.live.theme.wallpaper.lock.screen.security.smooth.efficiency.memoji.emoji.phone.launcher|com.emoji.maker.animoji.theme.wallpaper.lock.screen.security.smooth.efficiency.memoji.launcher|com.free.live.hd.theme.wallpaper.lock.screen.security.smooth.efficiency.live.phone.launcher");
            // Candidates are tried in list order, so the first one reported installed wins even if
            // later ones are also present.
            for (String launcher : launcherPackages) {
                if (PackageUtil.isPackageInstalled(context, launcher)) {
                    return launcher;
                }
            }

            // When no candidate is installed, fall back to the first one; the list is non-empty,
            // so index 0 always exists.
            launcherPackages = parseLauncherList("com.call.flash.theme.emoji.wallpaper.lock.screen.security.smooth.efficiency.color.phone.launcher|com.app.free.theme.wallpaper.lock.screen.security.smooth.efficiency.kika.launcher|com.free.live.theme.wallpaper.lock.screen.security.smooth.efficiency.memoji.emoji.phone.launcher|com.emoji.maker.animoji.theme.wallpaper.lock.screen.security.smooth.efficiency.memoji.launcher|com.free.live.hd.theme.wallpaper.lock.screen.security.smooth.efficiency.live.phone.launcher");
            return launcherPackages[0];
        } else {
            return "com.hilocker";
        }
    }

    @NonNull
    private static String[] parseLauncherList(@NonNull String rawData) {
        String[] launcherPackages;
        // Empty or null input falls back to the built-in list, so callers always get at least one
        // entry.
        if (TextUtils.isEmpty(rawData)) {
            launcherPackages = "com.call.flash.theme.emoji.wallpaper.lock.screen.security.smooth.efficiency.color.phone.launcher|com.app.free.theme.wallpaper.lock.screen.security.smooth.efficiency.kika.launcher|com.free.live.theme.wallpaper.lock.screen.security.smooth.efficiency.memoji.emoji.phone.launcher|com.emoji.maker.animoji.theme.wallpaper.lock.screen.security.smooth.efficiency.memoji.launcher|com.free.live.hd.theme.wallpaper.lock.screen.security.smooth.efficiency.live.phone.launcher".split(PKG_DELIM);
        } else {
            launcherPackages = rawData.split(PKG_DELIM);
        }
        return launcherPackages;
    }

    /**
     * Compares two fixed constants, so the result is the same on every call; here "pack" against
     * "kikalauncher" gives false.
     */
    public static final boolean isHiLockerFlavor() {
        return BUILD_FLAVOR_HILOCKER.equals(BUILD_FLAVOR_KIKALAUNCHER);
    }

    /**
     * Compares the launcher constant with itself, so this is true and the launcher branch is taken
     * wherever it is checked.
     */
    public static final boolean isKikaLauncherFlavor() {
        return BUILD_FLAVOR_KIKALAUNCHER.equals(BUILD_FLAVOR_KIKALAUNCHER);
    }

    public static final boolean isKikaWallpaperFlavor() {
        return BUILD_FLAVOR_KIKALAUNCHER.equals(BUILD_FLAVOR_KIKAWALLPAPER);
    }

    public static String getPlayStoreReferrer(){
        if (isHiLockerFlavor())
            return "locker theme";
        else if (isKikaLauncherFlavor() || isKikaWallpaperFlavor())
            return "launcher theme";
        // Null when no flavor matches, so callers must handle a missing referrer.
        return null;
    }

    public static Intent getIntentToNotifyMainProgramToApplyTheme(@NonNull Context context) {
        Intent intent = null;
        try {
            intent = new Intent();
            if (isHiLockerFlavor()) {
                intent.setAction("com.hilocker.independent_pkg_wallpaper_applied");
                intent.putExtra("PKG_NAME", context.getPackageName());
                // Lets the broadcast reach the host's receiver even if that app has not been
                // launched since install or was force-stopped.
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                ComponentName componentName = new ComponentName("com.hilocker", "com.hilocker.receiver.IndependentPkgWallpaperReceiver");
                intent.setComponent(componentName);
            } else if (isKikaLauncherFlavor() || isKikaWallpaperFlavor()) {
                String mainProgramPackage = getMainProgramPackage();
                intent.setAction(mainProgramPackage + ACTION_APPLY_THEME_SURFFIX);
                // The extra key carries the host prefix too; its value is this theme package's own
                // name.
                intent.putExtra(mainProgramPackage + EXTRA_THEME_PACKAGE_NAME_SURFFIX, context.getPackageName());
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                ComponentName componentName = new ComponentName(mainProgramPackage, "com.android.launcher3.receivers.ThemeApplyReceiver");
                intent.setComponent(componentName);
            }
        } catch (Exception e) {
            intent = null;
        }

        // Null only if building threw; if no flavor matched, this is an empty Intent with no
        // action or target.
        return intent;
    }

    public static Intent getIntentToNotifyMainProgramSetWallpaperResult(@NonNull Context context, boolean isSucc) {
        Intent intent = null;
        try {
            intent = new Intent();
            if (isKikaLauncherFlavor() || isKikaWallpaperFlavor()) {
                String mainProgramPackage = getMainProgramPackage();
                intent.setAction(mainProgramPackage + ACTION_SET_WALLPAPER_COMPLETE_SURFFIX);
                // Targets the same receiver class as the apply-theme intent, told apart only by
                // action and the boolean extra.
                intent.putExtra(mainProgramPackage + EXTRA_SET_WALLPAPER_RESULT_SURFFIX, isSucc);
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                ComponentName componentName = new ComponentName(mainProgramPackage, "com.android.launcher3.receivers.ThemeApplyReceiver");
                intent.setComponent(componentName);
            }
        } catch (Exception e) {
            intent = null;
        }

        return intent;
    }

    /*
                HiLocker 版本号不高于 200210 或未安装时，直接引导至 Play商店的相关的详情页面；
                其他主程序只要已安装，就不需要去 Play商店
            */
    public static boolean checkIfNeedToGoPlayStore(@NonNull Context context) {
        boolean needToGoPlayStore = true;
        String mainProgramPackage = getMainProgramPackage();
        try {
            // Throws when the package is not installed; the empty catch then leaves the default
            // true.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(mainProgramPackage, 0);
            if (isHiLockerFlavor()) {
                // Strict comparison: versionCode 200210 still needs the store, 200211 does not.
                if (packageInfo.versionCode > 200210) {
                    needToGoPlayStore = false;
                }
            } else if (packageInfo != null) {
                needToGoPlayStore = false;
            }
        } catch (Exception e) {
        }

        return needToGoPlayStore;
    }
}
