package com.obtetix.lib.kika.managers;

public class KikaWallpaperManager {
    /**
     * Told that the locker wallpaper changed; set through Config.
     */
    public interface OnLockerWallpaperChangedListener {
    }
}
