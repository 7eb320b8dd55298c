/*
 * Drives the travellers-count delegate from starting counts built with buildUnsafe. Each accepted
 * change returns null; each refused change returns the matching error string and leaves the count
 * unchanged. That holds both in the delegate's own counts and in the params it builds.
 */
package com.pelratra.android.streamingsearch.params.ptc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The passenger rules the flight form's travellers sheet rests on: a refused change keeps the counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TravelerCountsDelegateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lapInfantsMayNotOutnumberTheAdults() {
        // The starting params hold one adult and no other travellers.
        TravelerCountsDelegate counts = new TravelerCountsDelegate(context,
                new PtcParams.PtcParamsBuilder().setAdultsCount(1).buildUnsafe());

        // The first lap infant matches the one adult and returns null. A second would outnumber
        // the adults, so its error comes back and the count stays at 1.
        assertNull(counts.incrementLapInfants());
        assertEquals(context.getString(R.string.FLIGHT_TRAVELERS_ERROR_TOO_MANY_LAP_INFANTS), counts.incrementLapInfants());
        assertEquals(1, counts.getLapInfantsCount().value);
        assertEquals(1, counts.buildPtcParams().getLapInfantsCount());
    }

    @Test
    public void aChildKeepsTheLastAdult() {
        TravelerCountsDelegate counts = new TravelerCountsDelegate(context,
                new PtcParams.PtcParamsBuilder().setAdultsCount(1).setChildrenCount(1).buildUnsafe());

        // Removing the only adult would leave the child alone, so the change is refused; the error
        // string takes the brand name as its format argument.
        assertEquals(context.getString(R.string.FLIGHT_TRAVELERS_ERROR_UNACCOMPANIED_MINORS, context.getString(R.string.BRAND_NAME)),
                counts.decrementAdults());
        assertEquals(1, counts.getAdultsCount().value);
    }

    @Test
    public void atMostNineAdultsTravel() {
        TravelerCountsDelegate counts = new TravelerCountsDelegate(context,
                new PtcParams.PtcParamsBuilder().setAdultsCount(9).buildUnsafe());

        // From nine adults, a tenth is refused and the built params' total stays at 9.
        assertEquals(context.getString(R.string.FLIGHT_TRAVELERS_ERROR_TOO_MANY_MAJORS), counts.incrementAdults());
        assertEquals(9, counts.buildPtcParams().getTotal());
    }
}
