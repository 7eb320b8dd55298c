package com.pelratra.android.hotels.adpositioning;

import java.util.Comparator;

/**
 * A simple intention-revealing class to denote an int comparator designed to reverse the usual
 * ordering.
 */
public final class ReverseIntegerComparator implements Comparator<Integer> {

    public static final ReverseIntegerComparator INSTANCE = new ReverseIntegerComparator();

    private ReverseIntegerComparator() {}

    /**
     * Compares second to first, so larger values sort first: [1, 3, 2] becomes [3, 2, 1]. A null
     * argument throws NullPointerException.
     */
    @Override public final int compare(final Integer firstNumber, final Integer secondNumber) {
        return VerticalPriceClass.compareDescending(firstNumber, secondNumber);
    }
}
