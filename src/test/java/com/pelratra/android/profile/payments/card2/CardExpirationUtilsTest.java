/*
 * Checks how a card expiry written as MM/YY is read: one test turns a two-digit year into a full
 * year against a fixed date, and the other checks that only a well-formed date from the current
 * month onward counts as valid. The validity cases are built from the real clock, so they hold in
 * any month the suite runs.
 */
package com.pelratra.android.profile.payments.card2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saving a payment card (job #50) takes its expiry as MM/YY: the two-digit year is placed within ten years of today,
 * and an expired or malformed date is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardExpirationUtilsTest {

    /**
     * Builds the MM/YY form from a month, zero-padding both parts; March 2027 gives "03/27".
     */
    private static String mmYy(YearMonth month) {
        return String.format("%02d/%02d", month.getMonthValue(), month.getYear() % 100);
    }

    @Test
    public void twoDigitYearLandsWithinTenYearsOfToday() {
        assertEquals("2030", CardExpirationUtils.getFullExpirationYearFromTwoDigits(LocalDate.of(2026, 12, 14), "30"));
        // "95" against 2026 gives 1995, not 2095, which is 69 years ahead.
        assertEquals("1995", CardExpirationUtils.getFullExpirationYearFromTwoDigits(LocalDate.of(2026, 12, 14), "95"));
        // Crossing a century: against 2098, "03" gives 2103, five years ahead, rather than 2003.
        assertEquals("2103", CardExpirationUtils.getFullExpirationYearFromTwoDigits(LocalDate.of(2098, 6, 1), "03"));
    }

    @Test
    public void onlyAWellFormedDateFromThisMonthOnIsValid() {
        YearMonth now = YearMonth.now();
        assertTrue(CardExpirationUtils.isValidCardExpirationDate(mmYy(now)));
        assertTrue(CardExpirationUtils.isValidCardExpirationDate(mmYy(now.plusYears(3))));
        // The month before the current one is already expired.
        assertFalse(CardExpirationUtils.isValidCardExpirationDate(mmYy(now.minusMonths(1))));
        assertFalse(CardExpirationUtils.isValidCardExpirationDate("13/" + now.getYear() % 100));
        // A four-digit year such as "05/2027" is refused even though it is in the future.
        assertFalse(CardExpirationUtils.isValidCardExpirationDate("05/" + (now.getYear() + 1)));
        // Without the slash the date is malformed.
        assertFalse(CardExpirationUtils.isValidCardExpirationDate("0530"));
    }
}
