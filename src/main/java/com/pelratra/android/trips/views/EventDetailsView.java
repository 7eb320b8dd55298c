package com.pelratra.android.trips.views;

import android.location.Location;

import com.pelratra.android.trips.common.LocationRequestListener;

/**
 * Common view component for drawing the details of a trip event.
 *
 * @param <T> The details object type.
 */
public interface EventDetailsView<T> {

    void hideLoadingLocation();

    void onLocationFetched(Location location);

    boolean isPickUpLocationSelected();

    void setLocationFinder(LocationRequestListener locationFinder);

    void showLoadingLocation();

    /**
     * Call this before the location methods. Implementations set up the views those methods use
     * here.
     */
    void setEventDetails(T payload);
}
