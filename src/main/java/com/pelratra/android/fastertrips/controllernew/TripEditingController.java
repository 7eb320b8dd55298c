/*
 * Edits the current trip through the edit endpoint that trip creation also uses. All caching and
 * context handling come from TripModificationController.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;

import java.util.Hashtable;

public class TripEditingController extends TripModificationController {
    public TripEditingController(HandlerMessage message, Hashtable<String, String> params) {
        super(message, params);
    }

    @Override
    protected String getUrlPath() {
        return Constants.KAYAK_URL + "/trips/json/v2/edit/trip";
    }
}
