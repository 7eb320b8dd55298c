/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.geometry;

/** A rectangle given by its south-west and north-east corners. */
public final class LatLngBounds {
    private final LatLng southWest;
    private final LatLng northEast;

    public LatLngBounds(LatLng southWest, LatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public LatLng getNorthEast() {
        return northEast;
    }
}
