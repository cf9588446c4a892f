// Stand-in for the data-collection SDK's settings: only the debug switch that Tracker sets.
package com.bralerix.datacollect.sdk.common;

public class AgentConstants {
    public static boolean debugMode = false;
}
