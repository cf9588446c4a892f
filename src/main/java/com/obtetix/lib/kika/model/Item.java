package com.obtetix.lib.kika.model;

/**
 * A downloadable resource: its name, the package that installs it, a preview and its designer.
 */
public class Item {
    /**
     * Gson fills these by field name for theme results, so renaming one breaks parsing.
     */
    public String name;
    public String pkgName;
    public String image;
    public Designer designer;
}
