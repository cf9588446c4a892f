/*
 * Holds a list of Recommend entries, each an image and a url.
 */
package com.obtetix.lib.kika.model;

import java.util.List;

public class RecommendList {
    public List<Recommend> list;
}
