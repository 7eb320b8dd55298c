package com.pelratra.android.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Utility class to help with Map operations.
 */
public final class MapUtils {

    /**
     * Equatorial Earth radius in meters, as used by WGS84.
     */
    public static final double EARTH_RADIUS_IN_METERS = 6378137;

    /**
     * Approximate length of one degree of latitude. It is used to turn a north-south distance into
     * degrees.
     */
    private static final float ONE_LATITUDE_DEGREE_IN_METERS = 111000f;

    private MapUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Calculates the distance between two coordinates.
     * @param latLng1 coordinates from one point
     * @param latLng2 coordinates from another point
     * @return distance between coordinates in meters
     */
    public static float calculateDistance(LatLng latLng1, LatLng latLng2) {
        return calculateDistance(latLng1.latitude, latLng1.longitude, latLng2.latitude, latLng2.longitude);
    }

    /**
     * Calculates the distance between two coordinates.
     * @param latitude1 latitude of one point
     * @param longitude1 longitude of one point
     * @param latitude2 latitude of another point
     * @param longitude2 longitude of another point
     * @return distance between coordinates in meters
     */
    public static float calculateDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // distanceBetween writes the distance into result[0]. A one-element array receives only
        // the distance.
        float[] result = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, result);
        return result[0];
    }

    /**
     * Calculate the smaller radius searching in the given LatLngBounds in meters.
     * @param latLngBounds latlng bounds
     * @return the smaller radius in meters or null in case latLngBounds is null
     */
    public static Double calculateSmallerRadius(LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }

        final LatLng center = latLngBounds.getCenter();

        // Despite the names, centerLeft lies due north of center and centerTop due east, so the
        // two distances are the half-height and the half-width.
        final LatLng centerLeft = new LatLng(latLngBounds.northeast.latitude, center.longitude);
        final LatLng centerTop = new LatLng(center.latitude, latLngBounds.northeast.longitude);

        double horizontalDistance = calculateDistance(center, centerLeft);
        double verticalDistance = calculateDistance(center, centerTop);

        // Half of the shorter side: the radius of the largest circle centred in the bounds.
        return Math.min(horizontalDistance, verticalDistance);
    }

    /**
     * Calculates the vertical size of a visible region in degrees.
     *
     * @param latLngBounds region bounds
     * @return vertical size in degrees or null if latLngBounds is null
     */
    public static Double calculateVerticalSizeInDegrees(LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            return null;
        }

        // Despite the names, west and east are the north and south edges on the centre meridian,
        // so distance is the full north-south extent.
        double longitude = latLngBounds.getCenter().longitude;
        LatLng west = new LatLng(latLngBounds.northeast.latitude, longitude);
        LatLng east = new LatLng(latLngBounds.southwest.latitude, longitude);
        double distance = calculateDistance(west, east);

        // For example, 222000 m gives 2.0 degrees.
        return distance / ONE_LATITUDE_DEGREE_IN_METERS;
    }

    /**
     * Converts a Drawable to a Bitmap description.
     * @param drawable drawable to convert
     * @return bitmap description
     */
    public static BitmapDescriptor drawableToBitmap(Drawable drawable) {
        // Bitmap.createBitmap throws IllegalArgumentException when the intrinsic width or height
        // is not positive, as with drawables that report -1.
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Overwrites the drawable's current bounds so it fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Initializes the UI state of the map.
     * @param map instance of {@link GoogleMap}
     */
    public static void initMapUI(GoogleMap map) {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(false);
    }

    /**
     * Initialize the UI state of the map, this version leaves the map toolbar disabled.
     * @param map instance of {@link GoogleMap}
     */
    public static void initMapUIWithoutToolbar(GoogleMap map) {
        initMapUI(map);
        map.getUiSettings().setMapToolbarEnabled(false);
    }


    /**
     * Initialize the UI state of the map, this version leaves the zoom controls disabled.
     * @param map instance of {@link GoogleMap}
     */
    public static void initMapUIWithoutZoom(GoogleMap map) {
        initMapUI(map);
        map.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Checks whether the bounds of the visible region contain the map's visible center point,
     * converted from screen coordinates, i.e. whether a containment check against those bounds can be relied on.
     *
     * @param map {@link GoogleMap}
     * @return true if the visible bounds contain the visible center of the map
     */
    public static boolean isContainsReliable(GoogleMap map) {
        Projection projection = map.getProjection();
        LatLngBounds latLngBounds = projection.getVisibleRegion().latLngBounds;
        Point topRight = projection.toScreenLocation(latLngBounds.northeast);
        Point bottomLeft = projection.toScreenLocation(latLngBounds.southwest);

        // Half of the bounds' screen span in pixels. The point is measured from the screen origin
        // (0,0), not offset by the bounds' corner.
        int xDiff = Math.abs(bottomLeft.x - topRight.x) / 2;
        int yDiff = Math.abs(topRight.y - bottomLeft.y) / 2;
        Point visibleCenterPoint = new Point(xDiff, yDiff);

        LatLng visibleCenterLatLng = projection.fromScreenLocation(visibleCenterPoint);
        return latLngBounds.contains(visibleCenterLatLng);
    }

    /**
     * Create a square perimeter around the given coordinates.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static LatLngBounds squarePerimeterAroundCoordinates(LatLng latLng, double distanceInMeters) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;

        // Converts the distance to an angle in degrees. For example, 1000 m / 6378137 is about
        // 0.00898 degrees.
        double radiusAngle = Math.toDegrees(distanceInMeters / EARTH_RADIUS_IN_METERS);
        double latitudeMin = latitude - radiusAngle;
        double latitudeMax = latitude + radiusAngle;

        // A degree of longitude shrinks by cos(latitude). At 60 degrees the factor is 0.5, which
        // doubles the longitude span. Near the poles the factor approaches 0 and the span grows
        // without bound.
        double longitudeDeptFactor = Math.cos(Math.toRadians(latitude));
        double longitudeMin = longitude - (radiusAngle / longitudeDeptFactor);
        double longitudeMax = longitude + (radiusAngle / longitudeDeptFactor);

        // Adjust the edge cases
        latitudeMax = Math.min(latitudeMax, 90);
        // Latitudes are clamped to the valid range. Longitudes wrap by a single 360, so 181
        // becomes -179.
        latitudeMin = Math.max(latitudeMin, -90);
        longitudeMax = longitudeMax > 180 ? longitudeMax - 360 : longitudeMax;
        longitudeMin = longitudeMin < -180 ? longitudeMin + 360 : longitudeMin;

        LatLngBounds.Builder builders = LatLngBounds.builder();
        builders.include(new LatLng(latitudeMax, longitudeMax));
        builders.include(new LatLng(latitudeMin, longitudeMin));
        return builders.build();
    }

    /**
     * Converts a vector resource to a Bitmap description.
     *
     * @param context that retrieves the vector resource
     * @param resourceId to get the vector from
     * @return bitmap description
     */
    public static BitmapDescriptor vectorToBitmap(Context context, int resourceId) {
        // Has the same positive intrinsic size requirement as drawableToBitmap.
        return drawableToBitmap(VectorDrawableCompat.create(context.getResources(), resourceId, null));
    }
}
