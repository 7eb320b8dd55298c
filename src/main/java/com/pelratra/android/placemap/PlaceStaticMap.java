/*
 * Builds a static map image URL for trip places at a fixed zoom of 14, adding a marker for each
 * place that TripsMapUtils accepts.
 */
package com.pelratra.android.placemap;

import android.view.View;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.maps.googlestatic.StaticMapUrlBuilder;
import com.pelratra.android.signedmaps.SignedUrlResponse;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.util.TripsMapUtils;

import io.reactivex.rxjava3.core.Single;

public class PlaceStaticMap extends StaticMapUrlBuilder {

    private static final int ZOOM_LEVEL = 14;
    private static final double USA_CENTER_LATITUDE = 40.044438;
    private static final double USA_CENTER_LONGITUDE = -97.558594;

    public PlaceStaticMap(View mapImageView) {
        super(mapImageView, ZOOM_LEVEL);
    }

    public void addPlace(Place place) {
        if (TripsMapUtils.isMappable(place)) {
            addMarkerLatLng(new LatLng(place.getLatitude(), place.getLongitude()));
        }
    }

    @Override
    protected Single<SignedUrlResponse> getUrl() {
        // With no markers, a fallback marker at the USA_CENTER coordinates is added before the URL
        // is built, so an empty map still has a point to show.
        if (markerLatLngs.isEmpty()) {
            addMarkerLatLng(new LatLng(USA_CENTER_LATITUDE, USA_CENTER_LONGITUDE));
        }
        return super.getUrl();
    }

}
