/*
 * An Item subtype with no own fields; PopularList holds these.
 */
package com.obtetix.lib.kika.model;

public class Emoji extends Item {
}
