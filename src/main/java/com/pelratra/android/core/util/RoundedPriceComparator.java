package com.pelratra.android.core.util;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Stateless, so the shared INSTANCE is the only one needed. Ordering comes from
 * PriceUtils.compareRoundedUp.
 */
public final class RoundedPriceComparator implements Comparator<BigDecimal> {

    public static final RoundedPriceComparator INSTANCE = new RoundedPriceComparator();

    private RoundedPriceComparator() {
    }

    @Override
    public int compare(BigDecimal lhs, BigDecimal rhs) {
        return PriceUtils.compareRoundedUp(lhs, rhs);
    }
}
