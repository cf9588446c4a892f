package com.obtetix.lib.kika.model;

/**
 * A wallpaper category; its id names the category's wallpaper list.
 */
public class KikaWallpaperCategoryInfo {
    /**
     * Public fields, unset by default, so a missing value reads as null.
     */
    public String id;
    public String name;
    public String image;
}
