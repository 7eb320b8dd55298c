/*
 * Adapts Comparators.compareNullsLast into a Comparator object, passing the wrapped comparator and
 * both operands on every call.
 */
package com.pelratra.android.core.util;

import java.util.Comparator;

public final class NullsLastComparator<T> implements Comparator<T> {

    private final Comparator<T> comparator;

    public NullsLastComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T left, T right) {
        return Comparators.compareNullsLast(comparator, left, right);
    }
}
