/*
 * The Item subtype that the detail screen fetches; it adds no fields.
 */
package com.obtetix.lib.kika.model;

public class Theme extends Item {
}
