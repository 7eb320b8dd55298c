/*
 * Inverts delegate's order by passing the arguments swapped: if delegate ranks 1 before 2, this
 * ranks 2 before 1.
 */
package com.pelratra.android.core.util;

import java.util.Comparator;

/**
 * Reversed comparator.
 */
public final class ReversedComparator implements Comparator {

    public final Comparator delegate;

    public ReversedComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    public final int compare(Object lhs, Object rhs) {
        return Comparators.compareReversed(delegate, lhs, rhs);
    }
}
