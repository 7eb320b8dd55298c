/*
 * Orders car price breakdowns by the price the chosen cars price option displays for a rental of
 * daysCount days, leaving the final comparison to PriceUtils.compareCheapest.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.preferences.CarsPriceOption;

import java.math.BigDecimal;
import java.util.Comparator;

public final class CarsPriceComparator implements Comparator<PriceBreakdown> {

    private final CarsPriceOption carsPriceOption;
    private final int daysCount;

    public CarsPriceComparator(CarsPriceOption carsPriceOption, int daysCount) {
        this.carsPriceOption = carsPriceOption;
        this.daysCount = daysCount;
    }

    @Override
    public int compare(PriceBreakdown lhs, PriceBreakdown rhs) {
        // Both sides use the same option and day count, so only the breakdowns differ between the
        // two prices.
        BigDecimal lhsPrice = carsPriceOption.getDisplayPrice(lhs, daysCount);
        BigDecimal rhsPrice = carsPriceOption.getDisplayPrice(rhs, daysCount);
        return PriceUtils.compareCheapest(lhsPrice, rhsPrice);
    }

}
