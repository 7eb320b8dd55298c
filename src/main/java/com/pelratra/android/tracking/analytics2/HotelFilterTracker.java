package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.tracking.analytics.TrackingManager;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.core.Completable;

/**
 * Sends one analytics event for a changed set of hotel filters: category "filters-hotels", action
 * "filters-applied", labelled with the number of active filters before and after, e.g.
 * "active-0-to-2". The counting runs on the computation scheduler.
 */
public class HotelFilterTracker implements HotelFilterChangeListener {

    private static final String CATEGORY = "filters-hotels";
    private static final String ACTION = "filters-applied";

    private final SchedulerProvider schedulerProvider;
    private final TrackingManager trackingManager;

    public HotelFilterTracker(SchedulerProvider schedulerProvider, TrackingManager trackingManager) {
        this.schedulerProvider = schedulerProvider;
        this.trackingManager = trackingManager;
    }

    @Override
    public void trackHotelsFilterChanges(HotelFilterData initialFilterData, HotelFilterData finalFilterData) {
        if (initialFilterData == null || finalFilterData == null) {
            return;
        }
        Completable.fromAction(() -> trackingManager.trackGAEvent(CATEGORY, ACTION,
                        "active-" + initialFilterData.getActiveFiltersCount() + "-to-" + finalFilterData.getActiveFiltersCount()))
                .subscribeOn(schedulerProvider.computation())
                .subscribe(() -> { }, KayakLogger::crashlytics);
    }
}
