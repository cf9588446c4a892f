/*
 * Holds a list of Theme entries, each a plain Item.
 */
package com.obtetix.lib.kika.model;

import java.util.List;

public class ThemeList {
    public List<Theme> list;
}
