/*
 * Turns flight-search deep links into search requests for the base handler. It claims
 * /deeplinks/flights and /flights paths that are not surveys. Each request is built with a fresh
 * FlightSearchUriParser, whose result id the handler then reports.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.net.Uri;

import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

public class FlightDeepLinkHandler extends AbstractFlightSearchDeeplinkHandler {

    private FlightSearchUriParser uriParser = null;

    public FlightDeepLinkHandler(Context context) {
        super(context);
    }

    private boolean isFlightPath(Uri uri) {
        return pathStartsWith(uri, "/deeplinks/flights") || pathStartsWith(uri, "/flights");
    }

    @Override
    protected StreamingFlightSearchRequest buildRequest(Uri uri) {
        uriParser = new FlightSearchUriParser(uri);
        return uriParser.buildRequest();
    }

    @Override
    protected String getTargetResultId() {
        // Reads the parser stored by buildRequest, so this must run after buildRequest for the
        // same link; before that, uriParser is null.
        return uriParser.getResultId();
    }

    @Override
    public boolean handles(Uri uri) {
        return isFlightPath(uri) && !DeepLinkHandler.isSurvey(uri);
    }
}
