package com.common.track;

import android.app.Application;
import android.content.Context;

import com.bralerix.event.Tracker.Extra;

/**
 * Holds the analytics SDK tracker and the values that every event carries.
 */
public class TrackerCompat {
    private static Application sApplication;
    private static com.bralerix.event.Tracker sTracker;
    private static String sVersion;
    private static String sPkgName;

    public static void init(Application application, String gaId, String version, String pkgName) {
        sApplication = application;
        sTracker = new com.bralerix.event.Tracker(application, gaId);
        sVersion = version;
        sPkgName = pkgName;
    }

    public static com.bralerix.event.Tracker getTracker() {
        return sTracker;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static Extra getExtra(Context context) {
        return getExtra(context, new Extra());
    }

    /**
     * Adds the common values to the given Extra, replacing the caller's values under the same
     * keys.
     */
    public static Extra getExtra(Context context, Extra extra) {
        extra.put(Tracker.EXTRA_COUNTRY, context.getResources().getConfiguration().locale.getCountry());
        extra.put(Tracker.EXTRA_PKG_VERSION, sVersion);
        extra.put(Tracker.EXTRA_PKG_NAME, sPkgName);
        return extra;
    }
}
