/*
 * Turns picks made in the front-door search forms for stays, cars, flights and packages into
 * history tracking events. Each public pick method builds a fresh Bundle through
 * generateBundleWithActivityInfo, may add an event-object entry and a search-form-type entry,
 * packs the chosen location into one or two SmartyData values and passes them to
 * HistoryEventTracker. generateActivityInfo produces the VestigoActivityInfo the pick methods
 * accept; a null info still gives a bundle, only with null page entries. For popular and history
 * picks, VestigoSmartyInputFactory turns stored search params into a location type and id. The
 * class keeps no mutable state of its own.
 */
package com.pelratra.android.frontdoor.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryLocation
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.SearchLocationType
import com.pelratra.android.appbase.tracking.SmartyData
import com.pelratra.android.appbase.tracking2.Vertical
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoSmartyInputFactory
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.streamingsearch.params.DropoffType
import com.pelratra.android.streamingsearch.params.FlightTripType

class FrontDoorVestigoTracker(
    private val activityInfoExtractor: VestigoActivityInfoExtractor,
    private val componentIdUtil: ComponentIdProvider,
    private val smartyInputConversion: VestigoSmartyInputFactory,
    private val tracker: HistoryEventTracker
) : VestigoPickTracker {

    /**
     * The aliases reduce to two values: stays, car drop-off, package destination and flight
     * destination all resolve to DESTINATION, while car pickup, package origin and flight origin
     * all resolve to ORIGIN.
     */
    companion object {
        private val STAYS_EVENT_OBJECT: SearchLocationType = SearchLocationType.DESTINATION
        private val CARS_PICKUP_EVENT_OBJECT: SearchLocationType = SearchLocationType.ORIGIN
        private val CARS_DROP_OFF_EVENT_OBJECT: SearchLocationType = STAYS_EVENT_OBJECT
        private val PACKAGES_ORIGIN_EVENT_OBJECT: SearchLocationType = CARS_PICKUP_EVENT_OBJECT
        private val PACKAGES_DESTINATION_EVENT_OBJECT: SearchLocationType = CARS_DROP_OFF_EVENT_OBJECT
        private val FLIGHTS_ORIGIN_EVENT_OBJECT: SearchLocationType = PACKAGES_ORIGIN_EVENT_OBJECT
        private val FLIGHTS_DESTINATION_EVENT_OBJECT: SearchLocationType = PACKAGES_DESTINATION_EVENT_OBJECT
    }

    /**
     * Returns null when the context cannot be cast to an Activity, because the
     * IllegalArgumentException is caught and the safe call then skips extraction. Otherwise the
     * result is whatever the extractor returns for that activity.
     */
    override fun generateActivityInfo(context: Context): VestigoActivityInfo? {
        return (try {
            ContextUtils.castContextTo(context, Activity::class.java)
        } catch (e: IllegalArgumentException) {
            null
        })?.let {
            activityInfoExtractor.extractActivityInfo(it)
        }
    }

    override fun trackStaysItemPick(
        activityInfo: VestigoActivityInfo?,
        smartyLocation: SmartyResultBase,
        textInput: String?,
        itemIndex: Int?,
        isRecentLocation: Boolean
    ) {
        // In the positional SmartyData calls, the fifth argument carries the nearby-airports flag,
        // as the flights call shows. The seventh is set only for popular picks, the eighth for
        // current-location or around-me picks, and the ninth for the stays history pick. A null
        // textInput is sent as an empty string.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.HOTELS).apply {
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.also { bundle ->
            SmartyData(textInput.orEmpty(), itemIndex, smartyLocation.locationType, smartyLocation.id, false, false, false, false, false, isRecentLocation)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackStaysPopularItemPick(activityInfo: VestigoActivityInfo?, location: StaysSearchRequestLocation) {
        // The factory result is read through safe calls, so a null conversion still sends an
        // event, with null location type and id. The text is empty and the index is null because
        // nothing was typed or listed.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.HOTELS).apply {
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.also { bundle ->
            smartyInputConversion.createVestigoStaySmartyInputData(location).also { input ->
                SmartyData("", null, input?.locationType, input?.location, false, false, true, false, false)
                    .also { tracker.trackSmartyEvent(bundle, it) }
            }
        }
    }

    override fun trackStaysAroundMePick(activityInfo: VestigoActivityInfo?) {
        // An around-me pick has no location id. Its type is the literal "point", and the eighth
        // flag marks the pick as current location.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.HOTELS).apply {
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.also { bundle ->
            SmartyData("", null, "point", null, false, false, false, true, false)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackStaysHistoryItemPick(activityInfo: VestigoActivityInfo?, historyLocation: AccountHistoryLocation) {
        // Type and id come straight from the history record, with no factory conversion, and the
        // ninth flag marks the pick as coming from history.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.HOTELS).apply {
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", STAYS_EVENT_OBJECT)
        }.also { bundle ->
            SmartyData("", null, historyLocation.type, historyLocation.id, false, false, false, false, true)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackCarsItemPick(activityInfo: VestigoActivityInfo?, isPickup: Boolean, smartyLocation: SmartyResultBase, textInput: String?, isCurrentLocation: Boolean, itemIndex: Int?, isRecentLocation: Boolean) {
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.CARS).apply {
            // The pickup field maps to ORIGIN and the drop-off field maps to DESTINATION, so the
            // same pick method serves both inputs.
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", if (isPickup) CARS_PICKUP_EVENT_OBJECT else CARS_DROP_OFF_EVENT_OBJECT)
        }.also { bundle ->
            SmartyData(textInput.orEmpty(), itemIndex, smartyLocation.locationType, smartyLocation.id, false, false, false, isCurrentLocation, false, isRecentLocation)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackCarsAroundMePick(activityInfo: VestigoActivityInfo?, isPickup: Boolean) {
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.CARS).apply {
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", if (isPickup) CARS_PICKUP_EVENT_OBJECT else CARS_DROP_OFF_EVENT_OBJECT)
        }.also { bundle ->
            SmartyData("", null, "point", null, false, false, false, true, false)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackCarsHistoryItemPick(activityInfo: VestigoActivityInfo?, historyLocation: AccountHistoryCarSearch) {
        // Only the round-trip branch writes an event-object entry into the bundle. The one-way
        // branch sends the bundle with just the page context.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.CARS).also { bundle ->
            if (historyLocation.isOneWay) {
                trackOneWayCarsHistoryItemPick(historyLocation, bundle)
            } else {
                trackRoundTripCarsHistoryItemPick(historyLocation, bundle)
            }
        }
    }

    private fun trackOneWayCarsHistoryItemPick(historyLocation: AccountHistoryCarSearch, bundle: Bundle) {
        // Both ends are reported. Each null-safe chain yields a null type and id when that end or
        // its location is missing, and the event is still sent under the ONEWAY form type key.
        SmartyData("", locType = historyLocation.pickup?.location?.type, locId = historyLocation.pickup?.location?.id, isRecentSearch = true)
            .also { pickup ->
                SmartyData("", locType = historyLocation.dropoff?.location?.type, locId = historyLocation.dropoff?.location?.id, isRecentSearch = true)
                    .also { dropoff ->
                        tracker.trackCarHistoryEvent(bundle, pickup, dropoff, DropoffType.ONEWAY.vestigoFormTypeKey)
                    }
            }
    }

    private fun trackRoundTripCarsHistoryItemPick(historyLocation: AccountHistoryCarSearch, bundle: Bundle) {
        // Only one location is reported for a round trip. If both drop-off and pickup are missing,
        // the SmartyData carries a null type and id and is still tracked.
        bundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", CARS_DROP_OFF_EVENT_OBJECT)
        // falls back to the pickup location when no drop-off location is set
        (historyLocation.dropoff?.location ?: historyLocation.pickup?.location)
            .let { selectedLocation ->
                SmartyData("", locType = selectedLocation?.type, locId = selectedLocation?.id, isRecentSearch = true)
                    .also { tracker.trackCarHistoryEvent(bundle, it, DropoffType.ROUNDTRIP.vestigoFormTypeKey) }
            }
    }

    override fun trackFlightsItemPick(activityInfo: VestigoActivityInfo?, smartyLocation: SmartyResultBase, searchType: FlightTripType, isOrigin: Boolean, isNearbyAirportsIncluded: Boolean, textInput: String?, isCurrentLocation: Boolean, itemIndex: Int?, isRecentLocation: Boolean) {
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.FLIGHTS).apply {
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", if (isOrigin) FLIGHTS_ORIGIN_EVENT_OBJECT else FLIGHTS_DESTINATION_EVENT_OBJECT)
            // The trip type's vestigoKey is stored as the search form type, so the same pick is
            // told apart between trip types.
            putString("VestigoIntent.EXTRA_VESTIGO_SEARCH_FORM_TYPE", searchType.vestigoKey)
        }.also { bundle ->
            SmartyData(textInput.orEmpty(), itemIndex, smartyLocation.locationType, smartyLocation.id, isNearbyAirportsIncluded, false, false, isCurrentLocation, false, isRecentLocation)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackFlightsPopularItemPick(activityInfo: VestigoActivityInfo?, airportCode: String, isNearbyAirportsIncluded: Boolean, searchType: FlightTripType) {
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.FLIGHTS).apply {
            // A popular flight pick is always recorded as a destination. The location type is the
            // AIRPORT api key and the id is the raw airport code.
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", FLIGHTS_DESTINATION_EVENT_OBJECT)
            putString("VestigoIntent.EXTRA_VESTIGO_SEARCH_FORM_TYPE", searchType.vestigoKey)
        }.also { bundle ->
            SmartyData("", null, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey, airportCode, isNearbyAirportsIncluded, false, true, false, false)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackFlightsHistoryItemPick(activityInfo: VestigoActivityInfo?, historyLocation: AccountHistoryFlightSearch, searchType: FlightTripType) {
        // Only firstLeg is read, so later legs of a multi-leg search do not appear in the event.
        // The nearby flags come from the leg's origin and destination rather than from the
        // converted input, and a null conversion leaves type and id null.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.FLIGHTS).also { bundle ->
            smartyInputConversion.createVestigoFlightSmartyInputData(historyLocation.firstLeg.originAirportParams).also { origin ->
                smartyInputConversion.createVestigoFlightSmartyInputData(historyLocation.firstLeg.destinationAirportParams).also { destination ->
                    SmartyData("", locType = origin?.locationType, locId = origin?.location, includeNearby = historyLocation.firstLeg.origin.isNearbyAirports, isRecentSearch = true)
                        .also { originData ->
                            SmartyData("", locType = destination?.locationType, locId = destination?.location, includeNearby = historyLocation.firstLeg.destination.isNearbyAirports, isRecentSearch = true)
                                .also { destinationData ->
                                    tracker.trackFlightHistoryEvent(bundle, originData, destinationData, searchType.vestigoKey)
                                }
                        }
                }
            }
        }
    }

    override fun trackPackagesItemPick(activityInfo: VestigoActivityInfo?, isOrigin: Boolean, smartyLocation: SmartyResultBase, textInput: String?, isCurrentLocation: Boolean, itemIndex: Int?, isRecentLocation: Boolean) {
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.PACKAGES).apply {
            // This follows the cars pick shape: isOrigin picks ORIGIN or DESTINATION, and
            // isCurrentLocation fills the eighth flag.
            putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", if (isOrigin) PACKAGES_ORIGIN_EVENT_OBJECT else PACKAGES_DESTINATION_EVENT_OBJECT)
        }.also { bundle ->
            SmartyData(textInput.orEmpty(), itemIndex, smartyLocation.locationType, smartyLocation.id, false, false, false, isCurrentLocation, false, isRecentLocation)
                .also { tracker.trackSmartyEvent(bundle, it) }
        }
    }

    override fun trackPackagesHistoryItemPick(activityInfo: VestigoActivityInfo?, historyLocation: ApiPackageSearchHistory) {
        // Unlike the flights and cars history picks, this sends no form type key and no
        // event-object entry. Only origin and destination data go to trackHistoryEvent.
        generateBundleWithActivityInfo(activityInfo, VestigoVertical.PACKAGES).also { bundle ->
            smartyInputConversion.createVestigoPackageSmartyInputData(historyLocation.originParams).also { origin ->
                smartyInputConversion.createVestigoPackageSmartyInputData(historyLocation.destinationParams).also { destination ->
                    SmartyData("", locType = origin?.locationType, locId = origin?.location, isRecentSearch = true)
                        .also { originData ->
                            SmartyData("", locType = destination?.locationType, locId = destination?.location, isRecentSearch = true)
                                .also { destinationData ->
                                    tracker.trackHistoryEvent(bundle, originData, destinationData)
                                }
                        }
                }
            }
        }
    }

    private fun generateBundleWithActivityInfo(activityInfo: VestigoActivityInfo?, vestigoVertical: VestigoVertical) = Bundle().apply {
        // A null info or a null verticalName stores a null vertical. A non-null name must match
        // the trackingName of some Vertical, otherwise first throws NoSuchElementException.
        putSerializable("VestigoIntent.EXTRA_VESTIGO_VERTICAL", activityInfo?.verticalName?.let { trackingName -> Vertical.values().first { it.trackingName == trackingName } })
        putString("VestigoIntent.EXTRA_VESTIGO_PAGE_TYPE", activityInfo?.pageType)
        putString("VestigoIntent.EXTRA_VESTIGO_SUB_PAGE_TYPE", activityInfo?.pageSubtype)
        putString("VestigoIntent.EXTRA_VESTIGO_URI", activityInfo?.uri)
        // The component id is derived from the vertical passed by the caller, not from the
        // activity info, so it is set even when activityInfo is null.
        putString("VestigoIntent.EXTRA_VESTIGO_COMPONENT_ID", componentIdUtil.getComponentId(vestigoVertical, false))
    }

}
