/*
 * Checks stay-length units and a hint text against the app's string resources under Robolectric:
 * the plural form chosen with the count filled in, the weeks-to-nights conversion, and the order
 * of the brand and the price in the hacker-fare hint.
 */
package com.pelratra.android.streamingsearch.model.packages.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.pelratra.android.common.location.HackerFareStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StayUnitTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stayDurationPicksThePluralFormAndFillsTheNumber() {
        // A count of one takes the singular form and five the plural; two weeks give 14 nights,
        // seven per week.
        assertEquals("1 night", StayUnit.NIGHTS.getDisplayString(context, 1));
        assertEquals("5 nights", StayUnit.NIGHTS.getDisplayString(context, 5));
        assertEquals("2 weeks", StayUnit.WEEKS.getDisplayString(context, 2));
        assertEquals(14, StayUnit.WEEKS.toNights(2));
    }

    @Test
    public void hackerFareHintTakesTheBrandFirstAndThePriceSecond() {
        String hint = HackerFareStrings.getHackerFareHintTextWithPrice(context, "99 EUR");
        String brand = context.getString(com.pelratra.android.checkfelix.R.string.BRAND_NAME);
        // indexOf returns -1 when the brand is missing, which fails the first check; otherwise the
        // brand must come before the price, with the whole hint as the failure message.
        assertTrue(hint, hint.indexOf(brand) >= 0 && hint.indexOf(brand) < hint.indexOf("99 EUR"));
    }
}
