/*
 * A designer credited on an Item, with a name and an icon.
 */
package com.obtetix.lib.kika.model;

public class Designer {
    public String name;
    public String icon;
}
