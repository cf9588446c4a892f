package com.common.track.event;

import com.bralerix.event.Tracker.Extra;

import java.util.HashMap;
import java.util.Map;

/**
 * An event that is counted per location: each one is reported with how many times its location
 * has been reported so far, under EXTRA_COUNT.
 */
public class MoreTimeEvent extends ReportEvent {
    private static final String EXTRA_COUNT = "count";

    private static final Map<String, Integer> COUNTS = new HashMap<>();

    public MoreTimeEvent(String location, String tag, String operate, Extra extra) {
        // Location comes first here but second in ReportEvent's constructor.
        super(tag, location, operate, extra);
    }

    public static synchronized void addEvent(MoreTimeEvent event) {
        Integer count = COUNTS.get(event.location);
        // The first report of a location carries count 1. Counts live only in memory, so they
        // restart with the process.
        count = count == null ? 1 : count + 1;
        COUNTS.put(event.location, count);
        // The count goes into the event's own Extra before the event is queued.
        event.extra.put(EXTRA_COUNT, String.valueOf(count));
        ReportEvent.addEvent(event);
    }
}
