// Stand-in for the analytics SDK's event tracker: it writes each event with its extras to the
// Android log under the tag "EventTracker"; nothing is sent anywhere.
package com.bralerix.event;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Tracker {
    private static final String TAG = "EventTracker";

    private final String mAppKey;

    public Tracker(Context context, String appKey) {
        mAppKey = appKey;
    }

    public void logEvent(Context context, String tag, String location, String operate, Extra extra) {
        Log.i(TAG, "logEvent app=" + mAppKey + " tag=" + tag + " location=" + location + " operate=" + operate + " extra=" + extra);
    }

    public void logEventRealTime(String category, String action, String label, Extra extra) {
        Log.i(TAG, "logEventRealTime app=" + mAppKey + " category=" + category + " action=" + action + " label=" + label + " extra=" + extra);
    }

    /** Key/value extras of one event. */
    public static class Extra extends HashMap<String, String> {
    }
}
