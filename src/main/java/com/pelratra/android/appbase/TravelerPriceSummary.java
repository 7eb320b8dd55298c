package com.pelratra.android.appbase;

import java.math.BigDecimal;

/**
 * Supplies both a per-person and an all-travelers price as BigDecimal.
 */
public interface TravelerPriceSummary {

    /**
     * Returns the price per person.
     */
    BigDecimal getPricePerPerson();

    /**
     * Returns the total price for all travelers.
     */
    BigDecimal getPriceForAllTravelers();
}
