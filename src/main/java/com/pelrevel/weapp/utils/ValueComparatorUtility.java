package com.pelrevel.weapp.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map keys by their Float values, ascending. Every key compared must be present in base, or
 * unboxing throws.
 */
public class ValueComparatorUtility implements Comparator<String> {
    Map<String, Float> base;
    public ValueComparatorUtility(Map<String, Float> base) {
        this.base = base;
    }

    // Note: this comparator imposes orderings that are inconsistent with equals.
    public int compare(String a, String b) {
        if (base.get(a) > base.get(b)) {
            return 1;
        } else if (base.get(a) == base.get(b)) {
            return 0;
        } else {
            return -1;
        }
    }
}
