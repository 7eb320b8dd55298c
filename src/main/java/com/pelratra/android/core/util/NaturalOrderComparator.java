/*
 * Orders values by their own compareTo; each argument is cast to Comparable, so a non-Comparable
 * value throws ClassCastException.
 */
package com.pelratra.android.core.util;

import java.util.Comparator;

/**
 * Natural-order {@link Comparator}.
 */
public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator instance = new NaturalOrderComparator();

    private NaturalOrderComparator() {
    }

    public int compare(Object lhs, Object rhs) {
        return Comparators.compareNatural((Comparable) lhs, (Comparable) rhs);
    }
}
