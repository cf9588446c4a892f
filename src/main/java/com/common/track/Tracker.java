/*
 * Static front end for analytics. init configures the tracking libraries once. Each onEvent
 * variant returns silently when context is null, builds an Extra, and passes a ReportEvent or
 * MoreTimeEvent to that class's addEvent. The onEventRealTime variants instead mark the Extra and
 * send it straight to TrackerCompat.getTracker().
 */
package com.common.track;

import android.app.Application;
import android.content.Context;

import com.common.track.event.MoreTimeEvent;
import com.common.track.event.ReportEvent;
import com.kikatech.koala.AnalyticsService;
import com.bralerix.datacollect.sdk.common.AgentConstants;
import com.bralerix.event.Tracker.Extra;

public class Tracker {
    public static final String EXTRA_COUNTRY = "country";
    public static final String EXTRA_PKG_VERSION = "version";
    public static final String EXTRA_PKG_NAME = "pkgName";
    public static final String EXTRA_THEME_VERSION_VALUE = "20180126";

    public static final String EVENT = "event";
    public static final String OPERATE_TYPE = "item";

    /**
     * Synchronized so concurrent callers cannot run TrackerCompat.init at the same time. The cast
     * throws ClassCastException if getApplicationContext() does not return an Application.
     */
    public synchronized static void init(Context context, String version, String gaId) {
        AgentConstants.debugMode = false;
        AnalyticsService.setDebug(false);
        TrackerCompat.init((Application) context.getApplicationContext(), gaId, version, context.getPackageName());
    }

    public static void onEvent(Context context, String tag, String location) {
        if (context == null) {
            return;
        }
        ReportEvent.addEvent(new ReportEvent(tag, location, OPERATE_TYPE, TrackerCompat.getExtra(context)));
    }

    /**
     * Uses EVENT as the location, so onEvent(ctx, "x") records tag "x" at location "event".
     */
    public static void onEvent(Context context, String tag) {
        if (context == null) {
            return;
        }
        ReportEvent.addEvent(new ReportEvent(tag, EVENT, OPERATE_TYPE, TrackerCompat.getExtra(context)));
    }

    public static void onEvent(Context context, String tag, String location, Extra extra) {
        if (context == null) {
            return;
        }
        Extra extraParam = extra;
        if (extraParam == null) {
            extraParam = new Extra();
        }
        ReportEvent.addEvent(new ReportEvent(tag, location, OPERATE_TYPE, TrackerCompat.getExtra(context, extraParam)));
    }

    /**
     * The "realtime_event" flag is written into the caller's own Extra, so reusing one Extra
     * carries the flag into later events. With null, the context defaults from
     * TrackerCompat.getExtra(context) receive it instead.
     */
    public static void onEventRealTime(Context context, String category, String action, String opt_label, Extra extra) {
        if (context == null) {
            return;
        }
        Extra extraParam = extra;
        if (extraParam == null) {
            extraParam = TrackerCompat.getExtra(context);
        }
        extraParam.put("realtime_event", "1");
        TrackerCompat.getTracker().logEventRealTime(category, action, opt_label, extraParam);
    }

    /**
     * Unlike the category variant, this one sends through logEvent with OPERATE_TYPE. When extra
     * is null it starts from an empty Extra rather than the context defaults.
     */
    public static void onEventRealTime(Context context, String tag, String location, Extra extra) {
        if (context == null) {
            return;
        }
        Extra extraParam = extra;
        if (extraParam == null) {
            extraParam = new Extra();
        }
        extraParam.put("realtime_event", "1");
        TrackerCompat.getTracker().logEvent(context, tag, location, OPERATE_TYPE, extraParam);
    }

    public static void onEvent(Context context, String tag, String location, String operate, Extra extra) {
        if (context == null) {
            return;
        }
        // A null extra is replaced by the context defaults, and that result still goes through
        // getExtra(context, extraParam) before the ReportEvent is built.
        Extra extraParam = extra;
        if (extraParam == null) {
            extraParam = TrackerCompat.getExtra(context);
        }
        ReportEvent.addEvent(new ReportEvent(tag, location, operate, TrackerCompat.getExtra(context, extraParam)));
    }

    /**
     * Counts go to MoreTimeEvent rather than ReportEvent. location is passed in the first argument
     * position, where the other methods pass tag, and EVENT fills the second.
     */
    public static void onCountEvent(Context context, String location, Extra extra) {
        if (context == null) {
            return;
        }
        Extra extraParam = extra;
        if (extraParam == null) {
            extraParam = new Extra();
        }
        MoreTimeEvent.addEvent(new MoreTimeEvent(location, EVENT, OPERATE_TYPE, TrackerCompat.getExtra(context, extraParam)));
    }
}
