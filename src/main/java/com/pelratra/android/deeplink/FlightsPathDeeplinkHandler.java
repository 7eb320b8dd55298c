/*
 * Claims deeplinks whose path starts with "/flights" for the flight deeplink handling it inherits.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.net.Uri;

public class FlightsPathDeeplinkHandler extends FlightDeepLinkHandler {

    protected FlightsPathDeeplinkHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handles(Uri deeplinkUri) {
        return pathStartsWith(deeplinkUri, "/flights");
    }
}
