package com.pelrevel.weapp.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map keys by their Float values, ascending, then by key. Every key compared must be
 * present in base, or unboxing throws.
 */
public class ValueComparatorUtility implements Comparator<String> {
    Map<String, Float> base;
    public ValueComparatorUtility(Map<String, Float> base) {
        this.base = base;
    }

    // Equal values are ordered by key, so keys with the same value are all kept.
    public int compare(String a, String b) {
        if (base.get(a) > base.get(b)) {
            return 1;
        } else if (base.get(a).equals(base.get(b))) {
            return a.compareTo(b);
        } else {
            return -1;
        }
    }
}
