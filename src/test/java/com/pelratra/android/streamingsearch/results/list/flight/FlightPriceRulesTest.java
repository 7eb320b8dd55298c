/*
 * Tests the price rules by parsing small JSON strings with Gson into the app's model types and
 * checking the static rule on each result. They run under Robolectric with the app's test
 * application, so the collator sees the same environment as the other results tests.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.pricefreeze.PriceFreezeOfferResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.results.list.KNInlineAdCollator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the price advice and the price freeze offer rest on: which advice shows, where an offer goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FlightPriceRulesTest {

    @Test
    public void adviceShowsOnlyWhenTheServerSucceededWithAConfidence() {
        // A WAIT result with success true and confidence 70 is shown, and its result string maps
        // to the WAIT type.
        FlightPricePrediction wait = prediction("{\"result\":\"WAIT\",\"success\":true,\"predictionConfidence\":70}");
        assertTrue(FlightPricePrediction.isValidForDisplay(wait));
        assertEquals(FlightPricePrediction.PredictionType.WAIT, wait.getPredictionType());
        // success false hides the advice even with a confidence of 70.
        assertFalse(FlightPricePrediction.isValidForDisplay(prediction("{\"result\":\"BUY\",\"success\":false,\"predictionConfidence\":70}")));
        // A confidence of -1 hides the advice even when success is true.
        assertFalse(FlightPricePrediction.isValidForDisplay(prediction("{\"result\":\"BUY\",\"success\":true,\"predictionConfidence\":-1}")));
        // A null prediction is rejected rather than throwing.
        assertFalse(FlightPricePrediction.isValidForDisplay(null));
    }

    @Test
    public void freezeOfferGoesBeforeTheFirstAndSixthResultOnlyWhenItHasADetailsPage() {
        // There are seven results, r0 to r6.
        List<Object> results = List.of("r0", "r1", "r2", "r3", "r4", "r5", "r6");
        PriceFreezeOfferResponse offer = new Gson().fromJson(
                "{\"resultsPage\":{\"title\":\"t\"},\"detailsPage\":{\"title\":\"t\"},\"offer\":{}}", PriceFreezeOfferResponse.class);
        // The first argument is null, so only the results and the offer shape the list.
        List<Object> items = KNInlineAdCollator.collate(null, results, offer);
        // Seven results plus two offer items make 9: the offer, r0 to r4, the offer again, then r5
        // and r6.
        assertEquals(9, items.size());
        assertTrue(items.get(0) instanceof PriceFreezeOfferItem && items.get(6) instanceof PriceFreezeOfferItem);
        assertEquals(List.of("r0", "r1", "r2", "r3", "r4"), items.subList(1, 6));

        // Without a detailsPage the collator adds nothing, and the list equals the input.
        PriceFreezeOfferResponse noOffer = new Gson().fromJson("{\"resultsPage\":{\"title\":\"t\"}}", PriceFreezeOfferResponse.class);
        assertEquals(results, KNInlineAdCollator.collate(null, results, noOffer));
    }

    private static FlightPricePrediction prediction(String json) {
        return new Gson().fromJson(json, FlightPricePrediction.class);
    }
}
