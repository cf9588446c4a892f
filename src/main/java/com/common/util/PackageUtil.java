package com.common.util;

import android.content.Context;

public class PackageUtil {
    /**
     * True when the package manager knows the package; an unknown name is not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
