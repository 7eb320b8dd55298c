/*
 * Adapts PriceUtils.compareMostExpensiveRoundedUp to Comparator, so BigDecimal values can be
 * sorted by that rule through one shared instance.
 */
package com.pelratra.android.core.util;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Compares {@link BigDecimal} values using the most-expensive rounded comparison.
 */
public final class MostExpensiveRoundedUpComparator implements Comparator<BigDecimal> {

    public static final MostExpensiveRoundedUpComparator INSTANCE = new MostExpensiveRoundedUpComparator();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private MostExpensiveRoundedUpComparator() {
    }

    @Override
    public int compare(BigDecimal o1, BigDecimal o2) {
        return PriceUtils.compareMostExpensiveRoundedUp(o1, o2);
    }
}
