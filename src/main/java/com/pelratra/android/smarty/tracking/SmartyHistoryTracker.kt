/*
 * Turns the result of a Smarty selection into tracking calls on HistoryEventTracker. trackEvent
 * reads the result Intent through SmartyResultIntents and checks for saved searches in the order
 * flight, hotel, car, package, taking the first it finds; if there is none, it describes the
 * selected item itself. Each branch packs textInput, a location type and an id into a SmartyData.
 * History branches pass a null index and true as the ninth argument, while the plain-item branch
 * passes the item index and false there. The tracker is fetched from Koin at each call, so the
 * class holds no state.
 */
package com.pelratra.android.smarty.tracking

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryLocation
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.SmartyData
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.streamingsearch.params.DropoffType
import org.koin.java.KoinJavaComponent

class SmartyHistoryTracker {

    /**
     * When isOneWay is false the search goes to the round-trip path, which tracks one location;
     * when it is true, both pickup and dropoff are needed.
     */
    private fun trackCarSearchHistoryEvent(textInput: String, vestigoBundle: Bundle, carSearchHistory: AccountHistoryCarSearch) {
        if (!carSearchHistory.isOneWay) {
            trackRoundTripCarSearchHistory(carSearchHistory, textInput, vestigoBundle)
        } else {
            trackOneWayCarSearchHistory(carSearchHistory, textInput, vestigoBundle)
        }
    }

    /**
     * Only the first leg is used, and if its origin or destination is null nothing is tracked.
     * Both ends carry their own isNearbyAirports flag, and the page type's googleAnalyticsKey is
     * passed as the extra argument.
     */
    private fun trackFlightSearchHistoryEvent(textInput: String, vestigoBundle: Bundle, flightSearchHistory: AccountHistoryFlightSearch) {
        val origin = flightSearchHistory.firstLeg.origin
        val destination = flightSearchHistory.firstLeg.destination
        if (origin != null && destination != null) {
            val originData = SmartyData(textInput, null, origin.type, origin.id, origin.isNearbyAirports,
                    false, false, false, true, false)
            val destinationData = SmartyData(textInput, null, destination.type, destination.id,
                    destination.isNearbyAirports, false, false, false, true, false)
            KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java)
                    .trackFlightHistoryEvent(vestigoBundle, originData,
                            destinationData, flightSearchHistory.searchParamsPageType.googleAnalyticsKey)
        }
    }

    /**
     * Both pickup and dropoff locations must be non-null or the event is dropped; the trip kind is
     * sent as DropoffType.ONEWAY's key.
     */
    private fun trackOneWayCarSearchHistory(carSearchHistory: AccountHistoryCarSearch, textInput: String, vestigoBundle: Bundle) {
        val pickupLocation = carSearchHistory.pickup.location
        val dropoffLocation = carSearchHistory.dropoff.location
        if (pickupLocation != null && dropoffLocation != null) {
            val originData = SmartyData(textInput, null, pickupLocation.type, pickupLocation.id, false, false, false, false, true, false)
            val destinationData = SmartyData(textInput, null, dropoffLocation.type, dropoffLocation.id, false, false, false, false, true, false)
            KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java)
                    .trackCarHistoryEvent(vestigoBundle, originData, destinationData, DropoffType.ONEWAY.googleAnalyticsKey)
        }
    }

    /**
     * The origin forwards its isIncludeNearbyAirports flag while the destination always passes
     * false. The pair goes to trackHistoryEvent, the generic method, rather than to a flight or
     * car one.
     */
    private fun trackPackageSearchHistoryEvent(textInput: String, vestigoBundle: Bundle, packageSearchHistory: ApiPackageSearchHistory) {
        val originParams = packageSearchHistory.originParams
        val originSmartyData = SmartyData(textInput, null, originParams.smartyType, originParams.id,
                originParams.isIncludeNearbyAirports, false, false, false, true, false)

        val destinationParams = packageSearchHistory.destinationParams
        val destinationSmartyData = SmartyData(textInput, null, destinationParams.destinationSmartyType,
                destinationParams.destinationId, false, false, false, false, true, false)

        KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java)
                .trackHistoryEvent(vestigoBundle, originSmartyData, destinationSmartyData)
    }

    /**
     * Only the dropoff location is tracked, passed as the single SmartyData with
     * DropoffType.ROUNDTRIP's key; a null dropoff location means no event.
     */
    private fun trackRoundTripCarSearchHistory(carSearchHistory: AccountHistoryCarSearch, textInput: String, vestigoBundle: Bundle) {
        val dropoffLocation = carSearchHistory.dropoff.location
        if (dropoffLocation != null) {
            val originData = SmartyData(textInput, null, dropoffLocation.type, dropoffLocation.id, false, false, false, false, true, false)
            KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java)
                    .trackCarHistoryEvent(vestigoBundle, originData, DropoffType.ROUNDTRIP.googleAnalyticsKey)
        }
    }

    /**
     * Used for hotel history. A null location skips tracking; otherwise the event goes through
     * trackSmartyEvent, the same call used for plain Smarty items.
     */
    private fun trackSearchHistoryEvent(textInput: String, vestigoBundle: Bundle, location: AccountHistoryLocation?) {
        if (location != null) {
            val smartyData = SmartyData(textInput, null, location.type, location.id, false, false, false, false, true, false)
            KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java)
                    .trackSmartyEvent(vestigoBundle, smartyData)
        }
    }

    /**
     * Tracks the given Smarty event.
     *
     * @param vestigoBundle the base [android.os.Bundle] passed to the tracker
     * @param resultIntent  the contents of what to track
     */
    fun trackEvent(textInput: String, vestigoBundle: Bundle, resultIntent: Intent) {
        val smartyItem = SmartyResultIntents.getSmartyItem<SmartyResultBase>(resultIntent)
        val hasPopularFlightDestinationItem = SmartyResultIntents.hasPopularFlightDestinationItem(resultIntent)
        val hasPopularHotelDestinationItem = SmartyResultIntents.hasPopularHotelDestinationItem(resultIntent)
        val flightSearchHistory = SmartyResultIntents.getFlightSearchHistory(resultIntent)
        val hotelSearchHistory = SmartyResultIntents.getHotelSearchHistory(resultIntent)
        val carSearchHistory = SmartyResultIntents.getCarSearchHistory(resultIntent)
        val packageSearchHistory = SmartyResultIntents.getPackageSearchHistory(resultIntent)

        // The when takes the first non-null history, so an Intent holding both flight and hotel
        // history is tracked as a flight search only, and the remaining checks never run.
        when {
            flightSearchHistory != null -> trackFlightSearchHistoryEvent(textInput, vestigoBundle, flightSearchHistory)
            hotelSearchHistory != null -> trackSearchHistoryEvent(textInput, vestigoBundle, hotelSearchHistory.location)
            carSearchHistory != null -> trackCarSearchHistoryEvent(textInput, vestigoBundle, carSearchHistory)
            packageSearchHistory != null -> trackPackageSearchHistoryEvent(textInput, vestigoBundle, packageSearchHistory)
            else -> {
                // Popular flight and hotel selections share one flag, which is true when either
                // extra is present. locationType and id are null when the Intent carries no Smarty
                // item.
                val smartyItemData = SmartyData(
                        textInput,
                        SmartyResultIntents.getSmartyItemIndex(resultIntent),
                        smartyItem?.locationType,
                        smartyItem?.id,
                        SmartyResultIntents.getIncludeNearbyAirports(resultIntent),
                        SmartyResultIntents.isExplore(resultIntent),
                        (hasPopularFlightDestinationItem || hasPopularHotelDestinationItem),
                        SmartyResultIntents.isCurrentLocation(resultIntent),
                        false,
                        SmartyResultIntents.isRecentLocation(resultIntent)
                )
                // Calls the private two-argument overload, not this method again.
                trackEvent(vestigoBundle, smartyItemData)
            }
        }
    }

    /**
     * Tracks input separately from selections; it builds no SmartyData and needs no result Intent.
     */
    fun trackInputEvent(vestigoBundle: Bundle) {
        KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java).trackSmartyInputEvent(vestigoBundle)
    }

    private fun trackEvent(vestigoBundle: Bundle, smartyItemData: SmartyData) {
        KoinJavaComponent.get<HistoryEventTracker>(HistoryEventTracker::class.java).trackSmartyEvent(vestigoBundle, smartyItemData)
    }

}
