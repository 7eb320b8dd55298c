package com.pelratra.android.maps.googlestatic;

import com.google.android.gms.maps.model.LatLng;

/**
 * Static map marker.
 * <p>
 * Markers are used as a position indicator on a static map.
 */
public class StaticMapMarker {

    /**
     * This is the Google Maps LatLng with public latitude/longitude fields, not the core LatLng
     * used by the single-marker builder path.
     */
    private final LatLng latLng;
    private final String url;
    /**
     * When true, "anchor:center" is added to the marker parameter. Otherwise the map's default
     * icon anchor applies.
     */
    private final boolean centerAnchor;

    public StaticMapMarker(LatLng latLng, String url, boolean centerAnchor) {
        this.latLng = latLng;
        this.url = url;
        this.centerAnchor = centerAnchor;
    }

    /**
     * @return position of marker on a static map
     */
    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * @return URL of the marker icon
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return true if the icon should be anchored with its center at {@link #getLatLng()}
     */
    public boolean isCenterAnchor() {
        return centerAnchor;
    }
}
