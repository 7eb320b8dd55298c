/*
 * Checks that a flexible-dates price read from JSON by Gson keeps its fields after it is written
 * to an Android Parcel and read back through CREATOR. roundTrip writes the price, rewinds the
 * parcel, reads a new object and recycles the parcel. One test covers a priced date pair, the
 * other a pair with no price.
 */
package com.pelratra.android.streamingsearch.model.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlexDatesPriceTest {

    /**
     * Writes, then reads into a separate object, so each assertion checks what survived the parcel
     * and not the original instance.
     */
    private static FlexDatesPrice roundTrip(FlexDatesPrice price) {
        Parcel parcel = Parcel.obtain();
        try {
            price.writeToParcel(parcel, 0);
            // Rewinding to position 0 lets createFromParcel start reading where writeToParcel
            // began.
            parcel.setDataPosition(0);
            return FlexDatesPrice.CREATOR.createFromParcel(parcel);
        } finally {
            // The finally block recycles the parcel even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void pricedDatePairKeepsItsFieldsThroughAParcel() {
        FlexDatesPrice price = new Gson().fromJson(
                "{\"price\":212,\"priceDisplay\":\"212 EUR\",\"departValue\":\"2027-03-01\","
                        + "\"returnValue\":\"2027-03-08\",\"color\":\"secondLowest\"}", FlexDatesPrice.class);

        FlexDatesPrice read = roundTrip(price);

        // The color string secondLowest comes back as SECOND_LOWEST, and a pair with a price comes
        // back enabled.
        assertEquals(Integer.valueOf(212), read.getPrice());
        assertEquals("212 EUR", read.getPriceDisplay());
        assertEquals("2027-03-01", read.getDepartValue());
        assertEquals("2027-03-08", read.getReturnValue());
        assertEquals(FlexDatesPrice.PriceType.SECOND_LOWEST, read.getType());
        assertTrue(read.isEnabled());
    }

    @Test
    public void datePairWithoutFareStaysDisabledThroughAParcel() {
        FlexDatesPrice price = new Gson().fromJson("{\"departValue\":\"2027-03-02\",\"color\":\"purple\"}",
                FlexDatesPrice.class);

        FlexDatesPrice read = roundTrip(price);

        // With no price in the JSON, the price stays null and the pair disabled; the display text
        // reads back as an empty string, not null, and the unrecognised color purple maps to
        // UNKNOWN.
        assertNull(read.getPrice());
        assertFalse(read.isEnabled());
        assertEquals("", read.getPriceDisplay());
        assertEquals("2027-03-02", read.getDepartValue());
        assertEquals(FlexDatesPrice.PriceType.UNKNOWN, read.getType());
    }
}
