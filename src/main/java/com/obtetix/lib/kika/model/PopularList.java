/*
 * Holds a list whose entries are typed as Emoji items.
 */
package com.obtetix.lib.kika.model;

import java.util.List;

public class PopularList {
    public List<Emoji> list;
}
