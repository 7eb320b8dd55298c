/*
 * Builds TripStatsViewModel instances for ViewModelProvider, each sharing the provider given to
 * this factory.
 */
package com.pelratra.android.trips.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;

public class TripStatsViewModelFactory implements ViewModelProvider.Factory {

    private final TripsAdapterItemsProvider controller;

    public TripStatsViewModelFactory(TripsAdapterItemsProvider controller) {
        this.controller = controller;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts TripStatsViewModel and any of its supertypes, ViewModel
        // included; any other requested class throws.
        if (!modelClass.isAssignableFrom(TripStatsViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        //noinspection unchecked
        return (T) new TripStatsViewModel(controller);
    }
}
