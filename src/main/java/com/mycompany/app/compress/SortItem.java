package com.mycompany.app.compress;

import java.util.Locale;

/**
 * An archive entry waiting to be sorted: name is the entry name as stored, key its lower-case
 * form that CompressSort compares.
 */
public class SortItem {
    public String name;
    public String key;

    public SortItem(String name) {
        this.name = name;
        this.key = name.toLowerCase(Locale.US);
    }
}
