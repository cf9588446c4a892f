/*
 * Logs a throwable at error level under one fixed tag, with its stack trace.
 */
package com.obtetix.lib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "ObtetixLib";

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
