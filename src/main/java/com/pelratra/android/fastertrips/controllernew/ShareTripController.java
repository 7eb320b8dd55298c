/*
 * Sends a trip modification request to the shareTrip endpoint, with the caller's action as the
 * last path segment. Caching, parsing and context updates come from TripModificationController.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.pelratra.android.common.Constants;

import java.util.Hashtable;

public class ShareTripController extends TripModificationController {
    private String action;

    public ShareTripController(HandlerMessage message, Hashtable<String, String> params, String action) {
        super(message, params);

        this.action = action;
    }

    @Override
    protected String getUrlPath() {
        // A null action is concatenated as the text "null", so the caller must supply a real
        // action.
        return Constants.KAYAK_URL + "/trips/json/v2/shareTrip/" + action;
    }
}
