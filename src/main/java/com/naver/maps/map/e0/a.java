/*
 * Computes a zoom level at which the given bounds fill the padded map area: it projects the
 * bounds' points to pixels at the current zoom, then scales by the tighter ratio of available
 * space to the projected box.
 */
package com.naver.maps.map.e0;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.NaverMap;

public class a {

    private static final double a_4 = Math.log(2.0);

    public static double a(NaverMap map, LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        double zoom = map.x().zoom;
        float left = Float.POSITIVE_INFINITY;
        float top = Float.POSITIVE_INFINITY;
        float right = Float.NEGATIVE_INFINITY;
        float bottom = Float.NEGATIVE_INFINITY;

        // Keeps the smallest and largest projected x and y, giving the bounds' pixel box at the
        // current zoom.
        for (LatLng latLng : bounds.i()) {
            PointF p = map.Q().i(latLng, zoom, 0.0, 0.0, false);
            if (p.x < left) {
                left = p.x;
            }
            if (p.y < top) {
                top = p.y;
            }
            if (p.x > right) {
                right = p.x;
            }
            if (p.y > bottom) {
                bottom = p.y;
            }
        }

        float width = right - left;
        float height = bottom - top;

        int w = map.A() - paddingLeft - paddingRight;
        int h = map.y() - paddingTop - paddingBottom;

        // Dividing by ln 2 gives log base 2, so an 800-pixel span over a 200-pixel box adds 2 to
        // the zoom.
        return com.naver.maps.geometry.a.a(Math.log(Math.min((double) w / width, (double) h / height)) / a_4 + zoom, map.K(), map.J());
    }
}
