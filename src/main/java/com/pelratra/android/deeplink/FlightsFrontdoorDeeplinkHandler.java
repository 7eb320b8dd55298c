/*
 * Routes deeplinks whose path starts with "/flights" to the flight deeplink handling it extends.
 */
package com.pelratra.android.deeplink;

import android.content.Context;
import android.net.Uri;

public class FlightsFrontdoorDeeplinkHandler extends FlightDeepLinkHandler {

    protected FlightsFrontdoorDeeplinkHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handles(Uri deeplinkUri) {
        return pathStartsWith(deeplinkUri, "/flights");
    }
}
