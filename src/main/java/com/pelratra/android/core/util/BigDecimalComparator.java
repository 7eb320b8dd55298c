/*
 * Orders BigDecimals numerically through compareTo, so 1.0 and 1.00 compare as equal; use the
 * shared instance.
 */
package com.pelratra.android.core.util;

import java.math.BigDecimal;
import java.util.Comparator;

public final class BigDecimalComparator implements Comparator<BigDecimal> {

    public static final BigDecimalComparator instance = new BigDecimalComparator();

    private BigDecimalComparator() {
    }

    @Override
    public int compare(BigDecimal lhs, BigDecimal rhs) {
        return lhs.compareTo(rhs);
    }
}
