/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map.overlay;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;

/** A marker: position, icon, anchor and alpha. */
public final class Marker extends Overlay {
    private LatLng position;
    private OverlayImage icon;
    private PointF anchor = new PointF(0.5f, 1f);
    private float alpha = 1f;

    public Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
    }

    public PointF getAnchor() {
        return new PointF(anchor.x, anchor.y);
    }

    public void setAnchor(PointF anchor) {
        this.anchor = new PointF(anchor.x, anchor.y);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
