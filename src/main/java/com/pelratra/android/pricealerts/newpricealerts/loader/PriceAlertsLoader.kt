/*
 * Builds the data for the price alert list by zipping the user's price alerts with the unbooked
 * events of their owned upcoming trips, then hands both to a caller-supplied mapping that produces
 * adapter items. Both source streams are built once, at construction, and each load subscribes to
 * them again. Their side effects refill the cached lists, which startPricePolling then reads.
 * Delete and renew first run a repository Completable and only reload if it completes.
 */
package com.pelratra.android.pricealerts.newpricealerts.loader

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.trips.details.TripsRepository
import com.pelratra.android.trips.models.base.SortableTrip
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.summaries.TripSummariesRepository
import com.pelratra.android.trips.network.job.WatchlistPriceUpdateJobBootstrap
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class PriceAlertsLoader(
        private val priceAlertsRepository: PriceAlertsRepository,
        private val tripDetailsController: TripsRepository,
        private val tripsSummariesController: TripSummariesRepository) {

    /**
     * The contents are replaced on every successful alert fetch rather than appended to, so this
     * always mirrors the last response.
     */
    private val priceAlertsList = ArrayList<PriceAlert>()

    private val tripEventsList = ArrayList<EventDetails>()
    private val tripIds = ArrayList<String>()
    private val savedEventWrapperList = ArrayList<SavedEventWrapper<*>>()

    private val priceAlertsRequestSingle = priceAlertsRepository.fetchPriceAlertsSingle()
            .doOnSuccess { priceAlerts ->
                priceAlertsList.clear()
                priceAlertsList.addAll(priceAlerts)
            }


    /**
     * Pipeline: summaries are filtered to owned trips, mapped to encoded ids, and each id's
     * details are fetched. Events that are unbooked and a SortableTrip are then wrapped with the
     * trip id, trip name and editor flag. toList emits once everything completes. Because flatMap
     * merges the inner streams, the order of events across trips follows fetch completion, not the
     * summary order.
     */
    private val tripSummariesRequest = tripsSummariesController.getUpcomingTripsSummaries().map { tripSummariesList ->
        //only trips the user owns
        val ownedTripsList = tripSummariesList.filter { tripSummary -> tripSummary.isOwner }

        //Map to EncodedIds
        val tripIdList = ArrayList<String>(ownedTripsList.size)
        // Example: three summaries, two of them with isOwner true, give a tripIdList of size 2.
        for (tripSummary in ownedTripsList) {
            tripIdList.add(tripSummary.encodedTripId)
        }
        tripIdList
    }.doOnSubscribe {
        //clearing all lists so that there are no duplications
        tripIds.clear()
        tripEventsList.clear()
        savedEventWrapperList.clear()
    }.doOnNext { tripIds ->
        this.tripIds.addAll(tripIds)
    }.flatMapIterable { tripIds ->
        tripIds
    }.flatMap {
        // One details request per owned trip id. Any failure here falls through to onErrorReturn
        // below, which drops all saved events.
        tripDetailsController.getTripDetails(it)
    }.map {
        it.trip
    }.flatMap { tripDetails ->
        Observable.fromIterable(tripDetails.eventDetails.orEmpty())
                .filter { isEventSupported(it)}
                .doOnNext { eventDetails ->
                    tripEventsList.add(eventDetails)
                }
                .map {  eventDetails ->

                    return@map SavedEventWrapper(
                            tripDetails.encodedTripId,
                            tripDetails.tripName,
                            eventDetails,
                            tripDetails.permissions?.isEditor ?: false)

            }
    }.toList()
    .doOnSuccess { list ->
        savedEventWrapperList.addAll(list)
    }.onErrorReturn {
        //an error here yields an empty list instead of being propagated
        emptyList()
    }

    /**
     * Example: a booked event gives false, and an unbooked event that is not a SortableTrip also
     * gives false.
     */
    private fun isEventSupported(details: EventDetails): Boolean {
        return !details.isBooked && details is SortableTrip
    }

    fun deletePriceAlert(alert: PriceAlert, viewModelMapping: (priceAlertsList: List<PriceAlert>, savedEventWrapperList: List<SavedEventWrapper<EventDetails>>) -> (List<AdapterItem>)): Single<List<AdapterItem>> {
        // If the removal fails, the error propagates and no reload happens.
        return priceAlertsRepository.removePriceAlert(alert.id).andThen(loadPriceAlertsAndSavedEvents(viewModelMapping))
    }

    fun editPriceAlert(alert: PriceAlert, checkedState: Boolean): Single<PriceAlert> {
        // The request carries the inverse of the switch state: checkedState true sends false.
        return priceAlertsRepository.editPriceAlertSingle(PriceAlertEditRequest(alert.id, !checkedState))
    }

    fun loadPriceAlertsAndSavedEvents(viewModelMapping: (priceAlertsList: List<PriceAlert>, savedEventWrapperList: List<SavedEventWrapper<EventDetails>>) -> (List<AdapterItem>)): Single<List<AdapterItem>> {
        // Both sources are subscribed for this call, and the mapping runs once with both lists.
        return Single.zip(priceAlertsRequestSingle, tripSummariesRequest, viewModelMapping)
    }

    fun renewPriceAlert(alert: PriceAlert, viewModelMapping: (priceAlertsList: List<PriceAlert>, savedEventWrapperList: List<SavedEventWrapper<EventDetails>>) -> (List<AdapterItem>)): Single<List<AdapterItem>> {
        // The currency code is read from AppSettings each time renew is called.
        return priceAlertsRepository.renewPriceAlert(PriceAlertRenewRequest(alert.id, AppSettings.getCurrencyCode())).andThen(loadPriceAlertsAndSavedEvents(viewModelMapping))
    }

    fun startPricePolling() {
        // Uses the ids collected by the most recent trip-summaries load, so the list is empty if
        // no load has emitted yet.
        WatchlistPriceUpdateJobBootstrap.updateWatchlistPrices(tripIds, false)
    }
}
