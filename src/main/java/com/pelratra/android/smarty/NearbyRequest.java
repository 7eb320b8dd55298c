package com.pelratra.android.smarty;

/**
 * What a nearby-places lookup asks for: a position and whether metro codes are left out of the
 * answer.
 */
public class NearbyRequest {

    private final Double latitude;
    private final Double longitude;
    private final boolean ignoreMetroCode;

    public NearbyRequest(Double latitude, Double longitude, boolean ignoreMetroCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.ignoreMetroCode = ignoreMetroCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public boolean shouldIgnoreMetroCode() {
        return ignoreMetroCode;
    }
}
