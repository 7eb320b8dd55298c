/*
 * Exposes travel statistics and trip image URLs as LiveData and emits one-shot commands to show or
 * hide a stats section. The LiveData objects are handed to the provider passed in, and the
 * provider writes results into them itself. Observers therefore receive whatever the provider
 * posts, whenever it posts it.
 */
package com.pelratra.android.trips.model;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelratra.android.core.command.OneShotLiveData;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.models.stats.TravelStatsSummary;

import java.util.List;

import kotlin.Unit;

public class TripStatsViewModel extends ViewModel {
    private final TripsAdapterItemsProvider controller;
    private OneShotLiveData<Unit> showStatsCommand = new OneShotLiveData<>();
    private OneShotLiveData<Unit> hideStatsCommand = new OneShotLiveData<>();
    private final MutableLiveData<TravelStatsSummary> travelStatsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Pair<Integer, String>>> tripUrls = new MutableLiveData<>();

    public TripStatsViewModel(TripsAdapterItemsProvider controller) {
        this.controller = controller;
    }

    public OneShotLiveData<Unit> getHideStatsCommand() {
        return hideStatsCommand;
    }

    public OneShotLiveData<Unit> getShowStatsCommand() {
        return showStatsCommand;
    }

    public MutableLiveData<TravelStatsSummary> getTravelStats() {
        return travelStatsLiveData;
    }

    /**
     * Each call asks the provider again to fill the same LiveData instance and returns it, so
     * repeated calls re-request the URLs while observers stay attached to one object.
     */
    public MutableLiveData<List<Pair<Integer, String>>> getTripImageUrls() {
        controller.getTripImageUrls(tripUrls);
        return tripUrls;
    }

    /**
     * Emits the command to hide the stats section
     */
    public void hideStatsSection() {
        hideStatsCommand.call();
    }

    /**
     * Emits the command to show the stats section
     */
    public void showStatsSection() {
        showStatsCommand.call();
    }

    /**
     * fromRemoteSource is passed unchanged to the summaries controller, which writes its result
     * into travelStatsLiveData rather than returning it.
     */
    public void update(boolean fromRemoteSource) {
        controller.getTripsSummariesController().getTravelStats(travelStatsLiveData, fromRemoteSource);
    }
}
