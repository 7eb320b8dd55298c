/*
 * Orders hotel price breakdowns by the price the chosen hotel price mode displays, which it
 * derives from each breakdown's base and total price together with the stay's room and night
 * counts; the final comparison is left to PriceUtils.compareCheapest.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.search.hotels.model.HotelPriceMode;

import java.math.BigDecimal;
import java.util.Comparator;

public final class HotelPriceComparator implements Comparator<PriceBreakdown> {

    private final HotelPriceMode hotelPriceMode;
    private final int numRooms;
    private final int numNights;

    public HotelPriceComparator(HotelPriceMode hotelPriceMode, int numRooms, int numNights) {
        this.hotelPriceMode = hotelPriceMode;
        this.numRooms = numRooms;
        this.numNights = numNights;
    }

    @Override
    public int compare(PriceBreakdown lhs, PriceBreakdown rhs) {
        // Room and night counts are fixed at construction, so one comparator serves one search.
        BigDecimal lhsPrice = hotelPriceMode.getDisplayPrice(lhs.getBasePrice(), lhs.getTotalPrice(), numRooms, numNights);
        BigDecimal rhsPrice = hotelPriceMode.getDisplayPrice(rhs.getBasePrice(), rhs.getTotalPrice(), numRooms, numNights);
        return PriceUtils.compareCheapest(lhsPrice, rhsPrice);
    }

}
