/*
 * A recommendation entry that pairs an image string with a url string.
 */
package com.obtetix.lib.kika.model;

public class Recommend {
    public String image;
    public String url;
}
