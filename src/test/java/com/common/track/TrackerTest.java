/*
 * Checks Tracker's event paths by reading what is written to the log under the EventTracker tag,
 * which Robolectric's ShadowLog keeps. Queued events are read with awaitEvents, which polls the
 * log; the real-time event is read at once, so it must be logged before its call returns. Each
 * test checks the tag, location and extras in the logged text, and two of them also check the
 * common extras added to every such event.
 */
package com.common.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralerix.event.Tracker.Extra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Events go through the tracker that App.onCreate set up, to the analytics stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The events the tracker stand-in has logged, once there are count of them or 5 s have passed. */
    public static List<String> awaitEvents(int count) throws InterruptedException {
        List<String> events = new ArrayList<>();
        // Up to 500 rounds of 10 ms, about 5 s; each round rebuilds the list from the whole log,
        // so the result may hold more than count entries, or fewer on time-out.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            events.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    private void assertCommonExtras(String event) {
        // Country, version and package name come from the tracker, not from the caller's extras.
        assertTrue(event, event.contains("country=" + mContext.getResources().getConfiguration().locale.getCountry()));
        assertTrue(event, event.contains("version=placeholder_app_key"));
        assertTrue(event, event.contains("pkgName=" + mContext.getPackageName()));
    }

    @Test
    public void eventReachesTheTrackerWithTheCallersAndTheCommonExtras() throws Exception {
        Extra extra = new Extra();
        extra.put("theme", "neon");
        Tracker.onEvent(mContext, "APPLY_CLICK", "page_main", extra);
        String event = awaitEvents(1).get(0);
        assertTrue(event, event.startsWith("logEvent "));
        // operate=item appears though the caller passed no operate value.
        assertTrue(event, event.contains("tag=APPLY_CLICK location=page_main operate=item "));
        assertTrue(event, event.contains("theme=neon"));
        assertCommonExtras(event);
    }

    @Test
    public void eventsArriveInOrderAndNullContextSendsNothing() throws Exception {
        // A null context must log nothing, so only the 20 later events appear.
        Tracker.onEvent(null, "LOST", "page_main");
        for (int i = 0; i < 20; i++) {
            Tracker.onEvent(mContext, "E" + i);
        }
        List<String> events = awaitEvents(20);
        // A further wait and a recount of exactly 20 catch any extra event, such as one from the
        // null-context call, logged late.
        Thread.sleep(100);
        assertEquals(20, awaitEvents(20).size());
        for (int i = 0; i < 20; i++) {
            // Entry i must hold tag Ei, so the queue keeps call order; with only a tag given, the
            // location is event.
            assertTrue(events.get(i), events.get(i).contains("tag=E" + i + " location=event "));
        }
    }

    @Test
    public void realTimeEventGoesStraightToTheTracker() {
        Tracker.onEventRealTime(mContext, "category", "action", "label", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventTracker");
        // Exactly one entry right after the call, with no polling.
        assertEquals(1, logs.size());
        String event = logs.get(0).msg;
        assertTrue(event, event.startsWith("logEventRealTime "));
        assertTrue(event, event.contains("category=category action=action label=label "));
        assertTrue(event, event.contains("realtime_event=1"));
        assertCommonExtras(event);
    }

    @Test
    public void countEventReportsARisingCountPerLocation() throws Exception {
        Tracker.onCountEvent(mContext, "count_page", null);
        Tracker.onCountEvent(mContext, "other_page", null);
        Tracker.onCountEvent(mContext, "count_page", null);
        List<String> events = awaitEvents(3);
        assertTrue(events.get(0), events.get(0).contains("location=count_page") && events.get(0).contains("count=1"));
        assertTrue(events.get(1), events.get(1).contains("location=other_page") && events.get(1).contains("count=1"));
        // Counts are kept per location: the second count_page call gives 2 while other_page's
        // first gives 1.
        assertTrue(events.get(2), events.get(2).contains("location=count_page") && events.get(2).contains("count=2"));
    }
}
