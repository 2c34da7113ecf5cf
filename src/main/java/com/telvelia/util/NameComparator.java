package com.telvelia.util;

import java.util.Comparator;

/**
 * Orders by text. Subclasses override compare(Object, Object) and hand the names to
 * compare(String, String).
 */
public class NameComparator implements Comparator<Object> {

    @Override
    public int compare(Object a, Object b) {
        return compare(String.valueOf(a), String.valueOf(b));
    }

    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
