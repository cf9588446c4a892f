// Stand-in for the Koala analytics service: only the debug switch that Tracker sets.
package com.kikatech.koala;

public class AnalyticsService {
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
