/*
 * Sets the contract the trips screens use for saved results: checking and saving results, deleting
 * saved events, reading saved items, marking an event as booked, and polling trip price updates.
 * Every network operation is exposed as a lazy Rx stream, so no work happens until a caller
 * subscribes.
 */
package com.pelratra.android.trips.network;

import com.pelratra.android.streamingsearch.results.details.common.SaveResultResponse;
import com.pelratra.android.trips.model.TripProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Set;

public interface SaveForLaterRepository {
    /**
     * Emits the subset of the given alert ids that belong to an event in an upcoming trip.
     */
    Single<Set<String>> findAlertsThatHaveUpcomingTripsEvent(Set<String> alertIds);

    /**
     * Emits several responses, one per poll round, rather than a single one.
     */
    Observable<PriceUpdateResponse> priceUpdate(String tripId);

    Single<SaveResultResponse> isResultSaved(String searchId, String resultId);

    Single<TripSummariesAndDetailsResponse> save(String searchId, String resultId, String tripId, String tripName);

    Single<TripSummariesAndDetailsResponse> save(String searchId, String resultId);

    Single<TripSummariesAndDetailsResponse> deleteEvent(String tripEventId);

    Single<TripSummariesAndDetailsResponse> deleteEvent(String searchId, String searchResultId);

    /**
     * The implementation here accepts null for either date and then sends no bound for it.
     */
    Single<GetSavedResponse> getSavedItemsForProduct(TripProductType productType, LocalDate startDate, LocalDate endDate);

    Single<TripSummariesAndDetailsResponse> deleteSavedItems(String tripId, ArrayList<Integer> selectedIds);

    Single<TripDetailsResponse> markAsBooked(String encodedTripId, String tripEventId, String confirmationNumber);

    /**
     * Called when the backend server changes; the implementation discards its cached API client
     * here.
     */
    void onServerChange();
}
