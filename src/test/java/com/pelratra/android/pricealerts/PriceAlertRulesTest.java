/*
 * Checks that generateMaximumPriceValue, on the PriceAlertsAppUtils that Koin provides, turns
 * typed text into an Integer limit built from the text's digits alone. It returns null for text
 * with no digits, for zero, and for numbers too large for an int.
 */
package com.pelratra.android.pricealerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The add-alert form's maximum price rule: only the digits count, and no positive number means no limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PriceAlertRulesTest {

    @Test
    public void maximumPriceKeepsTheDigitsAndDropsNonPositiveOrOversizedValues() {
        PriceAlertsAppUtils utils = KoinJavaComponent.get(PriceAlertsAppUtils.class);
        // The dollar sign and the comma are dropped and the digits 1, 2, 5, 0 are read in order,
        // which gives 1250.
        assertEquals(Integer.valueOf(1250), utils.generateMaximumPriceValue("$1,250"));
        assertEquals(Integer.valueOf(400), utils.generateMaximumPriceValue("about 400 euros"));
        assertNull(utils.generateMaximumPriceValue("no limit"));
        // Zero is not a positive limit, so it becomes null, which means no limit, rather than a
        // limit of 0.
        assertNull(utils.generateMaximumPriceValue("0"));
        // Eleven digits exceed Integer.MAX_VALUE (2147483647), so this input gives null rather
        // than a limit.
        assertNull(utils.generateMaximumPriceValue("99999999999"));
    }
}
