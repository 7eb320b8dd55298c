/*
 * Orders by first, and asks second only when first reports a tie (zero); otherwise second is never
 * called.
 */
package com.pelratra.android.core.util;

import java.util.Comparator;

/**
 * Combined comparator.
 */
public final class ThenComparator implements Comparator {

    public final Comparator first;
    public final Comparator second;

    public ThenComparator(Comparator first, Comparator second) {
        this.first = first;
        this.second = second;
    }

    public final int compare(Object lhs, Object rhs) {
        return Comparators.compareThen(first, second, lhs, rhs);
    }
}
