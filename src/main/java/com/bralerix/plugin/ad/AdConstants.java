package com.bralerix.plugin.ad;

public class AdConstants {
    /**
     * Ad placements; AdManager keeps one unit id per value, at the value's ordinal.
     */
    public enum AdUnit {
        /**
         * Order matters: reordering or inserting values shifts which slot id each one gets.
         */
        Ins_splash,
        Ins_splash_default,
        Native_Detail
    }
}
