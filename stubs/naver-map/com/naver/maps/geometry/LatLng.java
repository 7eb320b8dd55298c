/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.geometry;

/** A latitude/longitude pair in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
