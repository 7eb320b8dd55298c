/*
 * Converts trip Place beans into osmdroid geometry: single points, lists of points that silently
 * drop places without coordinates, and a bounding box around those points.
 */
package com.pelratra.android.fastertrips.maps;

import com.r9.trips.jsonv2.beans.Place;

import java.util.ArrayList;
import java.util.Collection;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;

public class MapUtils {

    /**
     * placeToPoint calls place.isMappable() directly, so a possibly null place should be tested
     * here first.
     */
    public static boolean isMappable(Place place) {
        return place != null && place.isMappable();
    }

    public static GeoPoint placeToPoint(Place place) {
        // Stays null for a place that is not mappable, and placesToPoints relies on that null to
        // skip the place.
        GeoPoint point = null;
        if (place.isMappable()) {
            double latitude = place.getLatitude();
            double longitude = place.getLongitude();
            point = new GeoPoint(latitude, longitude);
        }
        return point;
    }

    public static ArrayList<GeoPoint> placesToPoints(Collection<Place> places) {
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (Place referencePlace : places) {
            GeoPoint point = placeToPoint(referencePlace);
            if (point != null) {
                points.add(point);
            }
        }
        return points;
    }

    /**
     * Only mappable places shape the box, because placesToPoints has already dropped the rest.
     */
    public static BoundingBoxE6 placesToBounds(Collection<Place> places) {
        ArrayList<GeoPoint> points = placesToPoints(places);
        BoundingBoxE6 bounds = BoundingBoxE6.fromGeoPoints(points);
        return bounds;
    }

}
