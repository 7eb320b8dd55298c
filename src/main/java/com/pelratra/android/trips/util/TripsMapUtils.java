/*
 * Decides whether a place or a device location has usable coordinates, and opens an external map
 * app on an address search. Place checks look at nullable latitude and longitude, while the
 * Location check treats coordinates that round to zero at five decimals as absent.
 */
package com.pelratra.android.trips.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.models.details.events.Place;

import java.math.BigDecimal;

public class TripsMapUtils {

    private TripsMapUtils() {}

    public static boolean hasLatLng(Place place) {
        return place != null && place.getLatitude() != null && place.getLongitude() != null;
    }

    public static boolean isMappable(Place place) {
        // Looser than hasLatLng(Place): the place's own mappable flag is enough even without
        // coordinates.
        return place != null && (place.isMappable() || (place.getLongitude() != null && place.getLatitude() != null));
    }

    public static void openMap(final String address, final String id, Context context, final Action0 fallback) {
        // The address is URL-encoded into the search query, and a place id is appended only when
        // non-empty.
        String uri = "https://www.google.com/maps/search/?api=1&query=" + Uri.encode(address);
        if (!TextUtils.isEmpty(id)) {
            uri += "&query_place_id=" + id;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // When no installed activity can handle the intent, the fallback runs instead of
            // starting one.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                fallback.call();
            }
        } catch (RuntimeException e) {
            KayakLogger.error(TripsMapUtils.class.getName(), e.getMessage(), e);
        }
    }

    public static boolean hasLatLng(Location location) {
        if (location == null) {
            return false;
        }
        // Both values are rounded to five decimals; the location counts as missing only when both
        // round to zero, so 0.000004, 0.000004 gives false while 0.00001, 0 gives true.
        BigDecimal lat = BigDecimal.valueOf(location.getLatitude())
                .setScale(5, BigDecimal.ROUND_HALF_UP);
        BigDecimal lon = BigDecimal.valueOf(location.getLongitude())
                .setScale(5, BigDecimal.ROUND_HALF_UP);
        return (lat.compareTo(BigDecimal.ZERO) != 0 || lon.compareTo(BigDecimal.ZERO) != 0);
    }

}
