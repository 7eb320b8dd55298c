package com.pelratra.android.fastertrips.maps;

import android.content.Context;

import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.pelratra.android.fastertrips.util.MapSubevent;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.TripDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * An instance of this class is responsible for setting theMapView to an appropriate zoom level, center, and set of
 * overlays.
 */
public class MapZoomer implements Runnable {

    private Context activity;
    private MapView mapView;
    private List<MapSubevent> focusedReferences;
    private List<MapSubevent> otherReferences;
    private int zoomLevel;

    private MapZoomer(Context activity, MapView mapView) {
        this.activity = activity;
        this.mapView = mapView;
        focusedReferences = new ArrayList<>();
        otherReferences = new ArrayList<>();
    }

    /**
     * Single-subevent view: nothing is focused, the zoom is fixed at 14, and every pin uses the
     * small style.
     */
    public MapZoomer(Context activity, MapView mapView, BehavioralSubevent onlySubevent) {
        this(activity, mapView);
        zoomLevel = 14;
        otherReferences.addAll(MapSubevent.fromSubevent(onlySubevent));
        Collections.sort(otherReferences);
    }

    /**
     * @param activity
     *         A reference to the activity context. Required to get resources.
     * @param focusedSubevent
     *         An instance of the subevent that will be selected. This subevent will get:
     *         <p>
     *         <ol>
     *         <li>Bigger icon</li>
     *         <li>Zoomed-to</li>
     *         </ol>
     *         <p>
     *         Everything else will get smaller icons (they are less important).
     * @param zoomLevel
     *         The requested zoom level. If null, a default zoom level of 16 is used.
     */
    public MapZoomer(Context activity, MapView mapView, TripDetails trip, BehavioralSubevent focusedSubevent, Integer zoomLevel) {
        this(activity, mapView);

        // set requested zoom level if provided
        if (zoomLevel == null) {
            this.zoomLevel = 16;
        } else {
            this.zoomLevel = zoomLevel;
        }

        // Handle focused subevent.
        if (focusedSubevent != null) {
            focusedReferences.addAll(MapSubevent.fromSubevent(focusedSubevent));
        }

        // Collect the remaining subevents, skipping over the focused subevent...
        otherReferences.addAll(MapSubevent.fromTrip(trip));
        // Focused references are removed so they are not pinned twice, once big and once small.
        // This relies on MapSubevent equality.
        otherReferences.removeAll(focusedReferences);

        // Sort by position
        Collections.sort(focusedReferences);
        Collections.sort(otherReferences);
    }

    /**
     * With no references, run has no places to zoom to, so callers check this first.
     */
    public boolean shouldRun() {
        return !focusedReferences.isEmpty() || !otherReferences.isEmpty();
    }

    @Override
    public void run() {

        Set<Place> zoomPlaces = getZoomPlaces();
        // Only a single distinct place uses the requested zoom level. Several places ignore it,
        // and the zoom is fitted to their bounds instead.
        if (zoomPlaces.size() == 1) {
            Place place = zoomPlaces.iterator().next();
            zoomToSinglePlace(place);
        } else {
            BoundingBoxE6 bounds = MapUtils.placesToBounds(zoomPlaces);
            zoomToCover(bounds);
        }

        addOverlay();
    }

    /**
     * Returns a set of place objects that we will show on map. If we have any "focused" events, we show those. You
     * usually only have one focused event at a time. Otherwise, the places of all other events are returned.
     */
    private Set<Place> getZoomPlaces() {

        // A set, so subevents that share one place count once toward the single-place case.
        Set<Place> places = new HashSet<>();
        if (!focusedReferences.isEmpty()) {
            for (MapSubevent referenceObject : focusedReferences) {
                places.add(referenceObject.getPlace());
            }
        } else {
            for (MapSubevent referenceObject : otherReferences) {
                places.add(referenceObject.getPlace());
            }
        }
        return places;
    }

    private void zoomToSinglePlace(Place place) {

        GeoPoint centerPoint = MapUtils.placeToPoint(place);
        mapView.getController().setZoom(zoomLevel);
        mapView.getController().setCenter(centerPoint);
        mapView.invalidate();
    }

    private void zoomToCover(BoundingBoxE6 bounds) {

        GeoPoint centerPoint = bounds.getCenter();
        // Zoom first, then center, so the final view is centred on the bounds at the new zoom
        // level.
        zoomToSpan(bounds);
        mapView.getController().setCenter(centerPoint);

        mapView.invalidate();
    }

    private void addOverlay() {
        OverlayBuilder overlayBuilder = new OverlayBuilder(activity, focusedReferences, otherReferences);
        mapView.getOverlays().add(overlayBuilder.getOverlay());
    }

    /**
     * Adjusts the zoom level so that the given bounds fit on the map, zooming out or in as needed.
     */
    private void zoomToSpan(BoundingBoxE6 bounds) {

        int requiredLatitudeSpan = bounds.getLatitudeSpanE6();
        int requiredLongitudeSpan = bounds.getLongitudeSpanE6();
        // Bounds with no extent in either direction keep the current zoom; only the center moves.
        if (requiredLatitudeSpan <= 0 && requiredLongitudeSpan <= 0) {
            return;
        }

        BoundingBoxE6 currentBounds = mapView.getBoundingBox();
        int currentLatitudeSpan = currentBounds.getLatitudeSpanE6();
        int currentLongitudeSpan = currentBounds.getLongitudeSpanE6();

        float requiredLatitudeRatio = (float) requiredLatitudeSpan / currentLatitudeSpan;
        float requiredLongitudeRatio = (float) requiredLongitudeSpan / currentLongitudeSpan;

        // The larger ratio decides, so that both dimensions fit.
        float requiredZoomRatio = Math.max(requiredLatitudeRatio, requiredLongitudeRatio);

        int currentZoomLevel = mapView.getZoomLevel();

        // For example, a ratio of 3 gives ceil(log2 3) = 2, so zoom out 2 levels and the view
        // grows 4x. Ratios from 0.5 to 1 already fit and leave the zoom unchanged.
        if (requiredZoomRatio > 1) {
            // our map is not zoomed out far enough - zoom out (some value less than currentZoom)
            int exponent = getFirstPowerOfTwoGreaterThan(requiredZoomRatio);
            mapView.getController().setZoom(currentZoomLevel - exponent);
        } else if (requiredZoomRatio < 0.5) {
            // our map is too far zoomed out. Zoom in (some value greater than currentZoom)
            int exponent = getFirstPowerOfTwoGreaterThan(1 / requiredZoomRatio);
            // The -1 keeps the bounds inside the view. A ratio of 0.2 gives 1/0.2 = 5 and an
            // exponent of 3. Zooming in 3 levels would make the ratio 1.6, while 2 levels make it
            // 0.8.
            mapView.getController().setZoom(currentZoomLevel + exponent - 1);
        }

    }

    /**
     * Returns ceil(log2(value)), for example 3 gives 2 and 5 gives 3. Callers pass only values
     * above 1, so the result is positive.
     */
    private int getFirstPowerOfTwoGreaterThan(double value) {
        double logBase2 = Math.log(value) / Math.log(2);
        return (int) Math.ceil(logBase2);
    }
}
