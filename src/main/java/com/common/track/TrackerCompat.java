package com.common.track;

import android.app.Application;
import android.content.Context;

import com.bralerix.event.Tracker.Extra;

/**
 * Holds the analytics SDK tracker and the values that every event carries.
 */
public class TrackerCompat {
    private static Application mApplication;
    private static com.bralerix.event.Tracker mTracker;
    private static String mVersion;
    private static String mPkgName;

    /**
     * Must run before any event is reported; until then getTracker and getContext return null.
     */
    public static void init(Application application, String gaId, String version, String pkgName) {
        mApplication = application;
        mTracker = new com.bralerix.event.Tracker(application, gaId);
        mVersion = version;
        mPkgName = pkgName;
    }

    public static com.bralerix.event.Tracker getTracker() {
        return mTracker;
    }

    public static Context getContext() {
        return mApplication;
    }

    public static Extra getExtra(Context context) {
        // A fresh Extra holding only the common values.
        return getExtra(context, new Extra());
    }

    /**
     * Adds the common values to the given Extra, replacing the caller's values under the same
     * keys.
     */
    public static Extra getExtra(Context context, Extra extra) {
        // The country is read from the current locale on every call, so a locale change shows in
        // later events.
        extra.put(Tracker.EXTRA_COUNTRY, context.getResources().getConfiguration().locale.getCountry());
        extra.put(Tracker.EXTRA_PKG_VERSION, mVersion);
        extra.put(Tracker.EXTRA_PKG_NAME, mPkgName);
        return extra;
    }
}
