/*
 * Wraps PriceUtils.compareMostExpensiveByPrice as one shared Comparator of BigDecimal prices; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.pelratra.android.core.util;

import java.math.BigDecimal;
import java.util.Comparator;

public final class PriceComparator implements Comparator<BigDecimal> {
    public static final PriceComparator INSTANCE = new PriceComparator();

    private PriceComparator() {
    }

    @Override
    public int compare(BigDecimal lhs, BigDecimal rhs) {
        return PriceUtils.compareMostExpensiveByPrice(lhs, rhs);
    }
}
