/*
 * Checks three shared rules under Robolectric: a Gson-built FlightProvider survives a parcel round
 * trip, the flight price option yields to the lap-infant override with rounded prices showing a
 * no-price text for zero or null, and CollectionUtils treats null as empty and out-of-range
 * indexes as outside.
 */
package com.pelratra.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.Gson;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shared rules that the verticals rest on: parcels, price options, collection helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SharedRulesTest {

    @Test
    public void aFlightProviderKeepsItsMissingAndZeroBagCountsAndItsSplitProvidersThroughAParcel() {
        // The JSON has no carry-on count, a checked-bag count of zero and a price with three
        // decimals.
        FlightProvider provider = new Gson().fromJson("{\"pcode\":\"AB\",\"totalPrice\":\"412.501\",\"numCheckedBags\":0,"
                + "\"isSplit\":true,\"splitProviders\":[{\"pcode\":\"CD\",\"totalPrice\":\"200\"}]}", FlightProvider.class);
        Parcel parcel = Parcel.obtain();
        provider.writeToParcel(parcel, 0);
        // Rewinding to the start lets createFromParcel read what was just written.
        parcel.setDataPosition(0);
        FlightProvider read = FlightProvider.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // A missing count stays null and a zero stays zero, so the two cases are told apart.
        assertNull(read.getNumCarryOnBags());
        assertEquals(Integer.valueOf(0), read.getNumCheckedBags());
        // The assertion expects 412.501 back as 412.51, rounded up at two places;
        // BigDecimal.equals also compares scale, so 412.510 would fail.
        assertEquals(new BigDecimal("412.51"), read.getTotalPrice());
        assertEquals("CD", read.getSplitProviders().get(0).getProviderCode());
        assertFalse(read.isStudent());
    }

    @Test
    public void flightPricesShowTheChosenOptionUntilALapInfantFliesAndInfoPricesShowNoNumber() {
        Context context = RuntimeEnvironment.getApplication();
        PriceOption.setFlightsPriceOption(PriceOption.PERSON_TAXES);
        assertEquals(PriceOption.PERSON_TAXES, PriceOption.getFlightsPriceOption());
        PreferencesClient.getInstance().setFlightsPriceOptionInfantInLapOverride(true);
        // With the override on, the chosen per-person option gives way to the total.
        assertEquals(PriceOption.TOTAL_TAXES, PriceOption.getFlightsPriceOption());

        String noPrice = context.getString(R.string.FLIGHT_RESULT_NO_PRICE_AVAILABLE);
        assertEquals(noPrice, PriceOption.getRoundedPriceDisplay(context, BigDecimal.ZERO, "USD"));
        assertEquals(noPrice, PriceOption.getRoundedPriceDisplay(context, null, "USD"));
        // Zero and null both give the no-price text; 412.51 shows rounded as $413.
        assertEquals("$413", PriceOption.getRoundedPriceDisplay(context, new BigDecimal("412.51"), "USD"));
    }

    @Test
    public void collectionHelpersTreatNullAsEmptyAndANegativeIndexAsOutside() {
        assertTrue(CollectionUtils.isEmpty((List<?>) null));
        // Index -1 and index 1 both fall outside a one-element list; only 0 is inside.
        assertFalse(CollectionUtils.gt(List.of("a"), -1));
        assertFalse(CollectionUtils.gt(List.of("a"), 1));
        assertTrue(CollectionUtils.gt(List.of("a"), 0));
        assertFalse(CollectionUtils.isSameSize(null, List.of()));
        assertTrue(CollectionUtils.eq(null, null));
    }
}
