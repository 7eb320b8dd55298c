package com.pelratra.android.appbase;

import java.math.BigDecimal;

/**
 * Both prices are BigDecimal; compare them with compareTo, because equals also checks scale.
 */
public interface PriceBreakdown {

    /**
     * Returns the base price.
     */
    BigDecimal getBasePrice();

    /**
     * Returns the total price.
     */
    BigDecimal getTotalPrice();
}
