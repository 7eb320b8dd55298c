/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;

/** A camera move, resolved against the map when it is applied. */
public class CameraUpdate {
    interface Resolver {
        CameraPosition resolve(NaverMap map);
    }

    private final Resolver resolver;
    private CameraAnimation animation = CameraAnimation.None;
    private long duration;

    private CameraUpdate(Resolver resolver) {
        this.resolver = resolver;
    }

    public static CameraUpdate toCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate withParams(CameraUpdateParams params) {
        return new CameraUpdate(map -> params.applyTo(map.getCameraPosition()));
    }

    public static CameraUpdate scrollTo(LatLng target) {
        return withParams(new CameraUpdateParams().scrollTo(target));
    }

    public static CameraUpdate scrollAndZoomTo(LatLng target, double zoom) {
        return withParams(new CameraUpdateParams().scrollTo(target).zoomTo(zoom));
    }

    /** Centres the bounds and picks the zoom at which they fit the content area less padding on each side. */
    public static CameraUpdate fitBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> map.getProjection().fit(bounds, padding, map.getCameraPosition()));
    }

    public CameraUpdate animate(CameraAnimation animation, long duration) {
        this.animation = animation;
        this.duration = duration;
        return this;
    }

    CameraPosition resolve(NaverMap map) {
        return resolver.resolve(map);
    }

    boolean isAnimated() {
        return animation != CameraAnimation.None && duration > 0;
    }
}
