/*
 * One wallpaper entry, which carries only its image string.
 */
package com.obtetix.lib.kika.model;

public class KikaWallpaperInfo {
    public String image;
}
