/*
 * An abstract vertical layout that shows one trip event's details of type T. Subclasses must
 * supply setEventDetails. The lifecycle, notes, location and pick-up hooks are no-ops, or return
 * false, unless a subclass overrides them. The one shared helper, initDirections, fills a
 * DirectionsTaxiLayout with distance views based on the user's current location.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.trips.common.LocationRequestListener;
import com.pelratra.android.trips.events.editing.views.VerticalLinearLayout;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TripEventDetails;
import com.pelratra.android.trips.views.DirectionsTaxiLayout;
import com.pelratra.android.trips.views.EventDetailsView;

import org.koin.java.KoinJavaComponent;

public abstract class BaseEventDetailsView<T> extends VerticalLinearLayout implements EventDetailsView<T> {

    public BaseEventDetailsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setEventDetails(T f);

    public void setNotes(String notes) {
        // empty default implementation
    }

    /**
     * Gets the LocationProvider from Koin at call time, so the Koin graph must already be started.
     * Each location emitted by getFastLocation is passed to setupDistanceViews. When the source
     * completes, setupDistanceViews is called again with a null user location, so the views are
     * built even if no location arrives. An error is only logged by Rx3Utils.rx3LogExceptions, and
     * then setupDistanceViews is not called at all.
     */
    protected void initDirections(Place place, DirectionsTaxiLayout directionsTaxiLayout, EventType eventType) {
        final LocationProvider locationProvider = KoinJavaComponent.get(LocationProvider.class);
        locationProvider.getFastLocation().subscribe((userLocation) -> directionsTaxiLayout
                .setupDistanceViews(userLocation, place, eventType), Rx3Utils.rx3LogExceptions(), () -> directionsTaxiLayout
                .setupDistanceViews(null, place, eventType));
    }

    public void onCreate(Bundle savedInstanceState) {
        // empty default implementation
    }

    public void saveInstanceState(Bundle outState) {
        // empty default implementation
    }

    public void onResume() {
        // empty default implementation
    }

    public void onPause() {
        // empty default implementation
    }

    public void onDestroy() {
        // empty default implementation
    }

    public void onLowMemory() {
        // empty default implementation
    }

    public void setTripEventDetails(TripEventDetails details, View.OnClickListener onClickListener) {
        // empty default implementation
    }

    public void setLocationFinder(LocationRequestListener locationFinder) {
        // empty default implementation
    }

    public void showLoadingLocation() {
        // empty default implementation
    }

    public void hideLoadingLocation() {
        // empty default implementation
    }

    public void onLocationFetched(Location location) {
        // empty default implementation
    }

    /**
     * The default answer is that no pick-up location is chosen; only views that offer a pick-up
     * choice need to override this.
     */
    public boolean isPickUpLocationSelected() {
        return false;
    }
}
