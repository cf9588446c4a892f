/*
 * Holds a list of plain Item entries, not of a subtype.
 */
package com.obtetix.lib.kika.model;

import java.util.List;

public class LayoutList {
    public List<Item> list;
}
