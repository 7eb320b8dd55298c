/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;

/**
 * Converts between map coordinates and view pixels with Web Mercator (256 px world at zoom 0); the camera
 * target sits at the centre of the content area (the view less its content padding). Tilt and bearing are
 * not applied.
 */
public final class Projection {
    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 21;
    private final NaverMap map;

    Projection(NaverMap map) {
        this.map = map;
    }

    private static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * 256.0;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
    }

    private static LatLng fromWorld(double x, double y) {
        double longitude = x / 256.0 * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / 256.0))));
        return new LatLng(latitude, longitude);
    }

    private float centerX() {
        int[] padding = map.getContentPadding();
        return (padding[0] + map.getWidth() - padding[2]) / 2f;
    }

    private float centerY() {
        int[] padding = map.getContentPadding();
        return (padding[1] + map.getHeight() - padding[3]) / 2f;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double dx = (worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale;
        double dy = (worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale;
        return new PointF((float) (centerX() + dx), (float) (centerY() + dy));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - centerX()) / scale;
        double y = worldY(camera.target.latitude) + (point.y - centerY()) / scale;
        return fromWorld(x, y);
    }

    CameraPosition fit(LatLngBounds bounds, int padding, CameraPosition current) {
        double x1 = worldX(bounds.getSouthWest().longitude);
        double x2 = worldX(bounds.getNorthEast().longitude);
        if (x2 < x1) {
            x2 += 256.0;
        }
        double y1 = worldY(bounds.getNorthEast().latitude);
        double y2 = worldY(bounds.getSouthWest().latitude);
        int[] contentPadding = map.getContentPadding();
        double width = map.getWidth() - contentPadding[0] - contentPadding[2] - 2.0 * padding;
        double height = map.getHeight() - contentPadding[1] - contentPadding[3] - 2.0 * padding;
        double zoom = current.zoom;
        if (width > 0 && height > 0 && (x2 > x1 || y2 > y1)) {
            double ratio = Math.min(x2 > x1 ? width / (x2 - x1) : Double.MAX_VALUE,
                    y2 > y1 ? height / (y2 - y1) : Double.MAX_VALUE);
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(ratio) / Math.log(2)));
        }
        return new CameraPosition(fromWorld((x1 + x2) / 2 % 256.0, (y1 + y2) / 2), zoom, 0, 0);
    }
}
