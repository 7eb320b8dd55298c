package com.pelratra.android.core.util;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Stateless, so the shared INSTANCE is the only one needed. Ordering comes from
 * PriceUtils.compareRoundedPrices.
 */
public final class RoundedPriceComparator implements Comparator<BigDecimal> {

    public static final RoundedPriceComparator INSTANCE = new RoundedPriceComparator();

    private RoundedPriceComparator() {
    }

    @Override
    public int compare(BigDecimal lhs, BigDecimal rhs) {
        return PriceUtils.compareRoundedPrices(lhs, rhs);
    }
}
