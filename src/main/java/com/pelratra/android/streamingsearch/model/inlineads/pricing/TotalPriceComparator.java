/*
 * Orders price breakdowns by total price alone, ignoring base price, with the final comparison
 * left to PriceUtils.compareCheapest.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.core.util.PriceUtils;

import java.math.BigDecimal;
import java.util.Comparator;

public final class TotalPriceComparator implements Comparator<PriceBreakdown> {

    /**
     * Holds no state, so this one shared instance serves every caller, such as flight smart
     * prices.
     */
    public static final TotalPriceComparator INSTANCE = new TotalPriceComparator();

    private TotalPriceComparator() {
        //This is a singleton
    }

    @Override
    public int compare(PriceBreakdown lhs, PriceBreakdown rhs) {
        BigDecimal lhsPrice = lhs.getTotalPrice();
        BigDecimal rhsPrice = rhs.getTotalPrice();
        return PriceUtils.compareCheapest(lhsPrice, rhsPrice);
    }

}
