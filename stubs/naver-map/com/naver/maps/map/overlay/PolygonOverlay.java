/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A polygon: its coordinates, fill colour and outline. */
public final class PolygonOverlay extends Overlay {
    private List<LatLng> coords = Collections.emptyList();
    private int color;
    private int outlineColor;
    private int outlineWidth;

    public PolygonOverlay() {
    }

    public List<LatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<LatLng> coords) {
        this.coords = Collections.unmodifiableList(new ArrayList<>(coords));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public int getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(int outlineWidth) {
        this.outlineWidth = outlineWidth;
    }
}
