/*
 * Exposes SortOrders.latinLastDigitsLast as one shared Comparator over strings; the private
 * constructor keeps INSTANCE the only instance.
 */
package com.pelratra.android.core.util;

import java.util.Comparator;

public final class LatinLastDigitsComparator implements Comparator<String> {

    public static final LatinLastDigitsComparator INSTANCE = new LatinLastDigitsComparator();

    private LatinLastDigitsComparator() {
    }

    @Override
    public int compare(String lhs, String rhs) {
        return SortOrders.latinLastDigitsLast(lhs, rhs);
    }
}
