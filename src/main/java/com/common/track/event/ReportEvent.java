package com.common.track.event;

import com.bralerix.event.Tracker.Extra;
import com.common.track.TrackerCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One queued event. Events reach the SDK tracker on a single background thread, in the order
 * they were added.
 */
public class ReportEvent implements Runnable {
    /**
     * A single thread delivers events one at a time, in the order they were added.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    protected final String tag;
    protected final String location;
    protected final String operate;
    protected final Extra extra;

    public ReportEvent(String tag, String location, String operate, Extra extra) {
        this.tag = tag;
        this.location = location;
        this.operate = operate;
        this.extra = extra;
    }

    public static void addEvent(ReportEvent event) {
        // Returns at once; the event is logged later on the queue's thread.
        QUEUE.execute(event);
    }

    @Override
    public void run() {
        // TrackerCompat.init must have run before this, or the tracker is null.
        TrackerCompat.getTracker().logEvent(TrackerCompat.getContext(), tag, location, operate, extra);
    }
}
