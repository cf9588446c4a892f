/*
 * Generic holder of a single list of T entries.
 */
package com.obtetix.lib.kika.model;

import java.util.List;

public class KikaWallpaperList<T> {
    public List<T> list;
}
