/*
 * Static holder for the application context and for one lazily created Config. Each Config setter
 * returns the same object, so the calls can be chained.
 */
package com.elrotix.app;

import android.content.Context;

/**
 * Entry point of the ElroTix library: keeps the application context and the host app's settings.
 */
public class ElroTix {
    private static Context mContext;
    private static Config mConfig;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so that callers racing on the first call still share one Config, which later
     * calls return with whatever the setters have stored.
     */
    public static synchronized Config getConfigInstance() {
        if (mConfig == null) {
            mConfig = new Config();
        }
        return mConfig;
    }

    public static class Config {
        /**
         * These keep the defaults 0, null and false until their setters run.
         */
        private int mAlertIcon;
        private Class<?> mMainActivityClass;
        private Class<?> mSplashActivityClass;
        private boolean mDebug;

        public Config setAlertIcon(int alertIcon) {
            mAlertIcon = alertIcon;
            return this;
        }

        public Config setMainActivityClass(Class<?> mainActivityClass) {
            mMainActivityClass = mainActivityClass;
            return this;
        }

        public Config setSplashActivityClass(Class<?> splashActivityClass) {
            mSplashActivityClass = splashActivityClass;
            return this;
        }

        public Config setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }
    }
}
