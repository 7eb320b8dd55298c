/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map.overlay;

import android.graphics.Bitmap;

/** An overlay icon: a bitmap or a drawable resource id. */
public final class OverlayImage {
    private final Bitmap bitmap;
    private final int resourceId;

    private OverlayImage(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public static OverlayImage fromBitmap(Bitmap bitmap) {
        return new OverlayImage(bitmap, 0);
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(null, resourceId);
    }
}
