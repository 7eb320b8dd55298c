/*
 * Implements the save-for-later repository on top of the Retrofit API and local trip stores. After
 * a successful save, delete or booking call, the returned trip summaries and details are written
 * locally, check-in notifications are rescheduled, and the trips last-updated time is stamped. The
 * API client is built lazily and cleared by onServerChange, so the next call builds it again. A
 * price update starts with one request, then polls once a second through a BehaviorSubject
 * feedback loop until no searches remain or a poll fails. Price-update job state is also read and
 * posted through the shared LiveData.
 */
package com.pelratra.android.trips.network;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.preferences.DateFormats;
import com.pelratra.android.pricealerts.MutableTripsJobLiveData;
import com.pelratra.android.pricealerts.PriceAlertStateful;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.results.details.common.SaveResultResponse;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.database.room.repository.TripSummaryRoomRepository;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.model.TripProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.network.deserializers.EventDetailsDeserializer;
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer;
import com.pelratra.android.trips.network.job.TripPriceUpdateState;
import com.pelratra.android.trips.network.flighttracker.SearchResultIds;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.storage.TripDetailsDao;
import com.pelratra.android.trips.storage.TripSummaryDao;
import com.pelratra.android.tracking.TripEventCategory;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SaveForLaterRepositoryImpl implements SaveForLaterRepository, PriceAlertStateful {

    private final Context context;
    /**
     * Null means "build on next use"; it is only assigned through getSaveForLaterRetrofitService
     * and onServerChange.
     */
    private SaveForLaterApi service;
    private final MutableTripsJobLiveData priceUpdateStateLiveData;
    private final TripSummaryDao tripSummaryDatabaseDelegate;
    private final TripDetailsDao tripDetailsDatabaseDelegate;

    public SaveForLaterRepositoryImpl(Context context, MutableTripsJobLiveData priceUpdateStateLiveData) {
        this.context = context;
        this.tripSummaryDatabaseDelegate = new TripSummaryRoomRepository(context);
        this.tripDetailsDatabaseDelegate = new TripDetailsRoomRepository(context);
        this.priceUpdateStateLiveData = priceUpdateStateLiveData;
        service = null;
    }

    @Override
    public Single<Set<String>> findAlertsThatHaveUpcomingTripsEvent(Set<String> alertIds) {
        // Loads every upcoming trip, gathers all their event details into one list, keeps the
        // events whose alert id is non-null and present in alertIds, and collects those ids into a
        // set. For example, alertIds {a, b} and events with alert ids a, a, null and c give {a}.
        return TripsRepository.newInstance(context)
                .getAllUpcomingTripsDetails()
                .flatMapObservable(Observable::fromIterable)
                .map(TripDetails::getEventDetails)
                .collectInto(new ArrayList<EventDetails>(), List::addAll)
                .flatMapObservable(Observable::fromIterable)
                .filter(eventDetails -> eventDetails.getAlertId() != null && alertIds.contains(eventDetails.getAlertId()))
                .map(EventDetails::getAlertId)
                .collectInto(new HashSet<>(), Set::add);
    }

    @Override
    public Observable<PriceUpdateResponse> priceUpdate(String tripId) {
        // The first call's search-to-result map seeds the poll loop, so no polling happens until
        // startUpdate succeeds.
        return getSaveForLaterRetrofitService()
                .startUpdate(tripId)
                .flatMapObservable(response ->
                        getPriceUpdatePollLoopObservable(tripId, response.searchIdsToResultIds));
    }

    @Override
    public Single<SaveResultResponse> isResultSaved(String searchId, String resultId) {
        return getSaveForLaterRetrofitService().isResultSaved(searchId, resultId);
    }

    @Override
    public Single<TripSummariesAndDetailsResponse> save(String searchId, String resultId, String tripId, String tripName) {
        // doOnSuccess writes to local storage before the subscriber sees the response; if that
        // write throws, the Single errors instead.
        return getSaveForLaterRetrofitService().save(tripId, tripName, searchId, resultId).doOnSuccess(this::saveUpdatedTripsSummariesList);
    }

    @Override
    public Single<TripSummariesAndDetailsResponse> save(String searchId, String resultId) {
        return getSaveForLaterRetrofitService().save(searchId, resultId).doOnSuccess(this::saveUpdatedTripsSummariesList);
    }

    @Override
    public Single<TripSummariesAndDetailsResponse> deleteEvent(String tripEventId) {
        return getSaveForLaterRetrofitService().deleteEvent(tripEventId).doOnSuccess(this::saveUpdatedTripsSummariesList);
    }

    @Override
    public Single<TripSummariesAndDetailsResponse> deleteEvent(String searchId, String searchResultId) {
        return getSaveForLaterRetrofitService().deleteEvent(searchId, searchResultId).doOnSuccess(this::saveUpdatedTripsSummariesList);
    }

    @Override
    public Single<GetSavedResponse> getSavedItemsForProduct(TripProductType productType, LocalDate startDate, LocalDate endDate) {
        // Locale.ROOT keeps lowercasing independent of the device language, so a constant named
        // ABC becomes abc everywhere.
        return getSaveForLaterRetrofitService().getSaved(productType.name().toLowerCase(Locale.ROOT), startDate != null ? formatDateForApi(startDate) : null, endDate != null ? formatDateForApi(endDate) : null);
    }

    private String formatDateForApi(LocalDate localDate) {
        return DateFormats.YEAR_MONTH_DAY.format(localDate);
    }

    @Override
    public Single<TripSummariesAndDetailsResponse> deleteSavedItems(String tripId, ArrayList<Integer> selectedIds) {
        // Tracking fires as soon as this method is called, before subscription, even if the
        // request later fails or is never subscribed.
        TripEventCategory.SAVE_FOR_LATER.trackEvent("delete-saved-group");
        return getSaveForLaterRetrofitService().deleteEvents(tripId, selectedIds).doOnSuccess(this::saveUpdatedTripsSummariesList);
    }

    @Override
    public Single<TripDetailsResponse> markAsBooked(String encodedTripId, String tripEventId, String confirmationNumber) {
        // Unlike saveUpdatedTripsSummariesList, this path stores the returned details without
        // checking a success flag.
        return getSaveForLaterRetrofitService().markAsBooked(encodedTripId, tripEventId, confirmationNumber).doOnSuccess(tripDetailsResponse -> {
            tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse);
            onNewTripDetailsSave(tripDetailsResponse);
        });
    }

    private Observable<PriceUpdateResponse> getPriceUpdatePollLoopObservable(String tripId, Map<String, List<String>> searchIdToResultId) {
        // Seeding the subject makes the first poll start on subscription; each later value pushed
        // into it triggers the next poll.
        BehaviorSubject<SearchResultIds> pollProcessor = BehaviorSubject.createDefault(new SearchResultIds(searchIdToResultId));
        return pollProcessor
                .takeWhile(SearchResultIds::hasSearches)
                .flatMapSingle(nextPollRequestParams -> getSaveForLaterRetrofitService().poll(tripId, nextPollRequestParams).delaySubscription(1, TimeUnit.SECONDS))
                .doOnNext(priceUpdateResponse -> {
                    // On success, the next poll's ids combine the original map with the searches
                    // the server still reports as running. Any other response completes the
                    // subject, so that response is the last one emitted.
                    if (priceUpdateResponse.isSuccess()) {
                        SearchResultIds nextSearchIds = new SearchResultIds(searchIdToResultId, priceUpdateResponse.getRunningSearches());
                        pollProcessor.onNext(nextSearchIds);
                    } else {
                        pollProcessor.onComplete();
                    }
                });
    }

    @Override
    public void onServerChange() {
        // The client is only dropped here; the rebuild happens on the next call, using the current
        // server settings.
        service = null;
    }

    private SaveForLaterApi getSaveForLaterRetrofitService() {
        if (service == null) {
            // Registers custom deserializers for event details, transit segments and streaming
            // poll responses, so every response from this service is parsed with them.
            service = ServiceFactory.newService(SaveForLaterApi.class, retrofit2.converter.gson.GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapter(EventDetails.class, new EventDetailsDeserializer())
                    .registerTypeAdapter(TransitSegment.class, new TransitTravelSegmentDeserializer())
                    .registerTypeAdapter(StreamingPollResponse.class, new StreamingPollResponseDeserializer())
                    .create()));
        }
        return service;
    }

    private void onNewTripDetailsSave(TripDetailsResponse tripDetailsResponse) {
        // reschedule check-in notifications for the updated trip
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, context);

        // The timestamp is stored in epoch milliseconds.
        TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
    }

    private void saveUpdatedTripsSummariesList(TripSummariesAndDetailsResponse tripsResponse) {
        // Failed responses leave local data untouched; summaries are saved on every success, and
        // details only when the response includes them.
        if (tripsResponse.isSuccess()) {
            tripSummaryDatabaseDelegate.saveTrips(tripsResponse.getAllTripsSummaries());
            TripDetailsResponse tripDetailsResponse = tripsResponse.getTripDetailsResponse();
            if (tripDetailsResponse != null) {
                tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse);
                onNewTripDetailsSave(tripDetailsResponse);
            }
        }
    }

    @Override
    public TripPriceUpdateState getCurrentStateData() {
        // Never returns null: if no state has been set yet, a fresh default state is returned.
        // Because postValue is asynchronous, a value posted just before may not be visible here
        // yet.
        TripPriceUpdateState stateData = priceUpdateStateLiveData.getValue();
        if (stateData != null) {
            return stateData;
        }
        return new TripPriceUpdateState();
    }

    @Override
    public void newStateData(Object stateData) {
        // stateData must be a TripPriceUpdateState; any other type makes the cast throw
        // ClassCastException.
        priceUpdateStateLiveData.postValue((TripPriceUpdateState) stateData);
    }
}
