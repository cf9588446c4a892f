/*
 * An Item subtype sharing name, package, image and designer, with nothing added.
 */
package com.obtetix.lib.kika.model;

public class Locker extends Item {
}
