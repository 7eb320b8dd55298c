/*
 * Turns saved car rentals and car search results into adapter items for the trips cart and the
 * saved drawer, each wrapped in a group header built by the inherited createSavedItemGroup. There
 * are three public entry points. mapCartItems gives every rental its own group. The list-based
 * mapSavedDrawerItems groups rentals that share places and times. The bundle-based
 * mapSavedDrawerItems wraps the saved results of a live search into a single group. When
 * isPollResponseValid accepts the TripState for a rental's trip event, the polled result supplies
 * the item and its price; otherwise the stored CarRentalDetails are used. Group actions rebuild a
 * StreamingCarSearchRequest so the user can search again.
 */
package com.pelratra.android.trips.cart.mapping

import android.app.Application
import android.content.Context
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.deeplink.CarSearchUriParser
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.trips.savetotrips.InteractionBundle.CarInteractionBundle
import com.pelratra.android.trips.savetotrips.InteractionBundle.ItemInteractionBundles
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.cars2.CarResultItem
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.network.job.TripState
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate

/**
 * Every constructor argument is handed straight to SavedItemGroupMapper, and none is kept as a
 * property here, so the context used in the methods below is the inherited one.
 */
class CarCartItemMapper(
    applicationSettings: AppConfig,
    appConfig: ExtendedAppConfig,
    userRepository: ProfileRepository,
    context: Application,
    priceFormatter: PriceFormatter,
    currencyRepository: CurrencyRepository
) : SavedItemGroupMapper(
    applicationSettings,
    appConfig,
    userRepository,
    context,
    priceFormatter,
    currencyRepository
) {

    /**
     * Builds one group per rental, each holding a single item, so the output has the same length
     * and order as savedCars. Here isLastItemInGroup is true only for the final rental of the
     * whole list, not per group.
     */
    fun mapCartItems(
        activeTripId: String,
        savedCars: List<CarRentalDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: ItemInteractionBundles
    ): List<AdapterItem> {
        return savedCars.mapIndexed { index, firstCarRentalDetails ->
            val carInteractionBundle = interactionBundle.carItemInteractionBundle
            // Here CarGroupParam only supplies the title and the dates of this one-item group;
            // nothing is grouped.
            val groupParams = CarGroupParam(firstCarRentalDetails)
            val item = createSavedCarItem(
                priceUpdateState = priceUpdateState,
                infoBundle = CarSavedItemInfoBundle(
                    result = firstCarRentalDetails,
                    activeTripId = activeTripId,
                    currencyCode = currencyCode,
                    isLastItemInGroup = index == savedCars.lastIndex,
                    resultPosition = savedCars.indexOf(firstCarRentalDetails)
                ),
                interactionBundle = carInteractionBundle
            )
            // The menu action reports a saved-badge click with two nulls, the trip id, the event
            // id and the loop index, then returns true.
            createSavedItemGroup(
                context = context,
                bundle = SavedItemGroupBundle(
                    vertical = SearchVertical.CARS,
                    items = listOf(item),
                    isExpired = firstCarRentalDetails.isExpired,
                    groupTitle = groupParams.getTitle(context),
                    startDate = groupParams.getPickupLocalDateTime(),
                    endDate = groupParams.getDropOffLocalDateTime(),
                    currencyCode = currencyCode,
                    groupMenuRes = R.menu.shoppingcart_item_menu,
                    runSearchForGroupAction = { context ->
                        carInteractionBundle.runSearchForGroupAction(
                            context, createCarSearchRequestFrom(firstCarRentalDetails)
                        )
                    },
                    removeGroupAction = {
                        carInteractionBundle.removeGroupAction(listOf(firstCarRentalDetails.tripEventId))
                    },
                    onMenuItemClickedAction = { _ ->
                        carInteractionBundle.onSavedBadgeClicked(
                            null,
                            null,
                            activeTripId,
                            firstCarRentalDetails.tripEventId,
                            index
                        )
                        true
                    }
                )
            )
        }
    }

    /**
     * With no search bundle this returns an empty list. It also returns an empty list when none of
     * the saved ids match a result, because the helper then returns null and the elvis falls back
     * to emptyList.
     */
    fun mapSavedDrawerItems(
        activeTripId: String,
        currencyCode: String,
        searchResultBundle: SearchResultBundle.Car?,
        savedResultIds: List<String>,
        interactionBundle: CarInteractionBundle
    ): List<AdapterItem> {
        return searchResultBundle?.let {
            mapSavedItemsToAnyItems(
                activeTripId = activeTripId,
                savedResultIds = savedResultIds,
                searchResultBundle = it,
                currencyCode = currencyCode,
                interactionBundle = interactionBundle
            )
        } ?: emptyList()
    }

    /**
     * Produces at most one group, or null when no raw result's id is in savedResultIds.
     */
    private fun mapSavedItemsToAnyItems(
        activeTripId: String,
        savedResultIds: List<String>,
        searchResultBundle: SearchResultBundle.Car,
        currencyCode: String,
        interactionBundle: CarInteractionBundle
    ): List<AdapterItem>? {
        val request = searchResultBundle.request
        val pollResponse = searchResultBundle.pollResponse
        val locationName = request.pickupLocation.searchFormPrimary
        val carSearchResults = pollResponse.rawResults
        val searchId = pollResponse.searchId
        val isRoundTrip = request.isRoundTrip
        val agencyLogos = pollResponse.agencyLogos
        // Keeps the order of the poll response, not of savedResultIds, and silently drops saved
        // ids that have no matching result.
        val savedResults = carSearchResults
            .filter { savedResultIds.contains(it.resultId) }
        // resultPosition is the index within the filtered list, not within the full response.
        val subItems = savedResults.mapIndexed { index, result ->
            CarResultItem(
                context = context,
                carResult = result,
                searchId = searchId,
                logoPath = agencyLogos[result.agency.providerCode],
                currencyCode = currencyCode,
                isRoundTrip = isRoundTrip,
                request = request,
                tripId = activeTripId,
                isLastItemInGroup = index == savedResults.lastIndex,
                resultPosition = index,
                onResultSaved = interactionBundle.onSavedBadgeClicked
            )
        }

        // This is the smallest total over saved results that have a cheapest provider; results
        // without one are skipped. For example, prices 120.50 and 98.00 plus one unpriced result
        // give 98.00. With no priced result it falls back to zero.
        val lowestPrice = savedResults.mapNotNull { it.cheapestProvider?.getTotalPrice() }.minOrNull() ?: BigDecimal.ZERO
        // An empty list means nothing saved was found, and the public caller turns this null into
        // an empty list.
        if (subItems.isEmpty()) {
            return null
        }
        // The group is titled with the pickup location's search-form text, and its dates come
        // straight from the request.
        val savedItemGroup = createSavedItemGroup(
            context = context,
            bundle = SavedItemGroupBundle(
                vertical = SearchVertical.CARS,
                items = subItems,
                groupTitle = locationName,
                startDate = searchResultBundle.request.pickupDate,
                endDate = searchResultBundle.request.dropoffDate,
                currencyCode = currencyCode,
                minPrice = lowestPrice
            )
        )
        return listOf(savedItemGroup)
    }

    /**
     * Non-car events are dropped. Rentals whose CarGroupParam values are equal share a group.
     * groupBy keeps the first-seen order of keys and the original order within each group.
     */
    fun mapSavedDrawerItems(
        activeTripId: String,
        savedCars: List<EventDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: CarInteractionBundle
    ): List<AdapterItem> {
        return savedCars
            .filterIsInstance<CarRentalDetails>()
            .groupBy { car -> CarGroupParam(car) }
            .map { entry ->
                val (groupParams, events) = entry
                // Uses polled prices where available, so the group minimum can differ from the
                // stored totals.
                val minPrice = calculateMinPrice(
                    entry,
                    priceUpdateState
                )
                // Unlike mapCartItems, the last-item flag here is computed per group.
                val lastEventIndex = events.lastIndex
                createSavedItemGroup(
                    context = context,
                    bundle = SavedItemGroupBundle(
                        vertical = SearchVertical.CARS,
                        items = events.mapIndexed { index, eventDetail ->
                            createSavedCarItem(
                                priceUpdateState = priceUpdateState,
                                infoBundle = CarSavedItemInfoBundle(
                                    result = eventDetail,
                                    activeTripId = activeTripId,
                                    currencyCode = currencyCode,
                                    isLastItemInGroup = index == lastEventIndex,
                                    resultPosition = savedCars.indexOf(eventDetail)
                                ),
                                interactionBundle = interactionBundle
                            )
                        },
                        isExpired = events.all { it.isExpired },
                        groupTitle = groupParams.getTitle(context),
                        startDate = groupParams.getPickupLocalDateTime(),
                        endDate = groupParams.getDropOffLocalDateTime(),
                        currencyCode = currencyCode,
                        minPrice = minPrice,
                        runSearchForGroupAction = { appCompatActivity ->
                            interactionBundle.runSearchForGroupAction(
                                appCompatActivity,
                                createCarSearchRequestFrom(events.first())
                            )
                        },
                        removeGroupAction = {
                            interactionBundle.removeGroupAction(
                                events.map { it.tripEventId }
                            )
                        }
                    )
                )
            }
    }

    /**
     * Builds a search from a stored rental. Each city name serves as both display name and
     * search-form text, alongside its city id, and the timestamps are split into date and time
     * parts. The null argument and FRONT_DOOR are passed unchanged.
     */
    private fun createCarSearchRequestFrom(carRentalDetails: CarRentalDetails): StreamingCarSearchRequest {
        val pickupPlace = carRentalDetails.pickupPlace
        val dropOffPlace = carRentalDetails.dropoffPlace
        val pickupCity = pickupPlace.city
        val dropOffCity = dropOffPlace.city
        val pickupCityId = pickupPlace.cityId
        val dropOffCityId = dropOffPlace.cityId
        val pickupLocation = CarSearchLocationParams.Builder()
            .setDisplayName(pickupCity)
            .setSearchFormPrimary(pickupCity)
            .setCityId(pickupCityId)
            .build()
        val dropOffLocation = CarSearchLocationParams.Builder()
            .setDisplayName(dropOffCity)
            .setSearchFormPrimary(dropOffCity)
            .setCityId(dropOffCityId)
            .build()
        val pickupTime = TripDateUtils.parseLocalDateTime(carRentalDetails.pickupTimestamp)
        val dropoffTime = TripDateUtils.parseLocalDateTime(carRentalDetails.dropoffTimestamp)
        return StreamingCarSearchRequest(
            pickupLocation,
            pickupTime.toLocalDate(),
            pickupTime.toLocalTime(),
            dropOffLocation,
            dropoffTime.toLocalDate(),
            dropoffTime.toLocalTime(),
            null,
            SearchPageType.FRONT_DOOR
        )
    }

    /**
     * Folds from BigDecimal(Int.MAX_VALUE) as the starting maximum, so the first real price always
     * replaces it. For example, stored 250 and polled 199 give 199.
     */
    private fun calculateMinPrice(
        mapEntry: Map.Entry<CarGroupParam, List<CarRentalDetails>>,
        priceUpdateState: TripState?
    ): BigDecimal {
        return mapEntry.value
            .fold(BigDecimal(Int.MAX_VALUE)) { minPrice, carRentalDetails ->
                // A valid price update replaces the stored price with the first non-opaque poll result
                if (isPollResponseValid(priceUpdateState, carRentalDetails.tripEventId)) {
                    // The cast assumes the response stored under this trip event is a
                    // CarPollResponse.
                    val carPollResponse = priceUpdateState!!.pollResponseByTripEventId.get(carRentalDetails.tripEventId) as CarPollResponse
                    // Skips opaque agencies, unlike createSavedCarItem, which takes the first
                    // result regardless. If that result has no cheapest provider, the running
                    // minimum is left unchanged.
                    minPrice.min(carPollResponse.rawResults.first { !it.agency.isOpaque }.cheapestProvider?.totalPrice
                        ?: BigDecimal(Int.MAX_VALUE))
                } else {
                    // Without a usable poll response, the rental's stored total is used.
                    minPrice.min(carRentalDetails.totalPrice)
                }
            }
    }

    /**
     * Picks between two CarResultItem constructors. A valid poll supplies the result, search id,
     * logo, currency and request, while stored details are used otherwise. Position, trip id and
     * last-item flag come from infoBundle in both branches.
     */
    private fun createSavedCarItem(
        priceUpdateState: TripState?,
        infoBundle: CarSavedItemInfoBundle,
        interactionBundle: CarInteractionBundle
    ): CarResultItem {
        val result = infoBundle.result
        return if (isPollResponseValid(priceUpdateState, result.tripEventId)) {
            val carPollResponse = priceUpdateState!!.pollResponseByTripEventId.get(result.tripEventId) as CarPollResponse
            // This takes the first raw result whether or not it is opaque; isPollResponseValid
            // ensures the poll returned one.
            val firstResult = carPollResponse.rawResults.first()
            val isRoundTrip = carPollResponse.carQueryInfo.isRoundTrip()
            val searchId = carPollResponse.searchId
            val agencyLogo = carPollResponse.getAgencyLogo(firstResult)
            // The poll response's own currency code is used here, not the one passed in by the
            // caller.
            val currencyCode = carPollResponse.currencyCode
            // The request is parsed from the poll response's sharing path rather than rebuilt from
            // the stored rental, so it matches the polled search.
            val carQueryInfo = createCarSearchRequestFrom(carPollResponse.sharingPath)

            CarResultItem(
                context = context,
                carResult = firstResult,
                searchId = searchId,
                logoPath = agencyLogo,
                currencyCode = currencyCode,
                isRoundTrip = isRoundTrip,
                request = carQueryInfo,
                tripId = infoBundle.activeTripId,
                isLastItemInGroup = infoBundle.isLastItemInGroup,
                resultPosition = infoBundle.resultPosition,
                onResultSaved = interactionBundle.onSavedBadgeClicked
            )
        } else {
            // Without a poll, the request is rebuilt from the rental's stored places and
            // timestamps.
            val carQueryInfo = createCarSearchRequestFrom(result)
            CarResultItem(
                context = context,
                carRentalDetails = result,
                request = carQueryInfo,
                tripId = infoBundle.activeTripId,
                isLastItemInGroup = infoBundle.isLastItemInGroup,
                resultPosition = infoBundle.resultPosition,
                onResultSaved = interactionBundle.onSavedBadgeClicked
            )
        }
    }

    /**
     * Converts the sharing path into a URI with the inherited getUriFromSharingPath and lets
     * CarSearchUriParser build the request from it.
     */
    private fun createCarSearchRequestFrom(sharingPath: String): StreamingCarSearchRequest {
        val uri = getUriFromSharingPath(sharingPath)
        val carSearchUriParser = CarSearchUriParser(uri)
        return carSearchUriParser.buildRequest()
    }

    /**
     * Holds the per-item inputs that createSavedCarItem needs besides the poll state and the
     * callbacks.
     */
    private data class CarSavedItemInfoBundle(
        val result: CarRentalDetails,
        val activeTripId: String,
        val currencyCode: String,
        val isLastItemInGroup: Boolean,
        val resultPosition: Int
    )

    /**
     * Serves as the groupBy key: data-class equality over all six fields decides which rentals
     * share a group, with places compared by Place's own equals.
     */
    private data class CarGroupParam(
        val pickupPlace: Place,
        val dropOffPlace: Place,
        val pickupTimestamp: Long,
        val pickupZoneId: String,
        val dropOffTimestamp: Long,
        val dropOffZoneId: String
    ) {
        constructor(carDetails: CarRentalDetails) : this(
            carDetails.pickupPlace,
            carDetails.dropoffPlace,
            carDetails.pickupTimestamp,
            carDetails.startTimeZoneId,
            carDetails.dropoffTimestamp,
            carDetails.endTimeZoneId
        )

        /**
         * Converts the epoch millis into a date in the drop-off zone, so an instant near midnight
         * can fall on a different day than it would in UTC.
         */
        fun getDropOffLocalDateTime(): LocalDate {
            return Instant.ofEpochMilli(dropOffTimestamp)
                .atZone(DateTimeUtils.getTimeZoneId(dropOffZoneId))
                .toLocalDate()
        }

        /**
         * Same conversion as for drop-off, using the pickup timestamp and zone.
         */
        fun getPickupLocalDateTime(): LocalDate {
            return Instant.ofEpochMilli(pickupTimestamp)
                .atZone(DateTimeUtils.getTimeZoneId(pickupZoneId))
                .toLocalDate()
        }

        /**
         * A rental returned to its pickup place is titled with that one city. Otherwise both
         * cities are formatted into the two-city title string.
         */
        fun getTitle(context: Context): String {
            return if (pickupPlace == dropOffPlace) {
                pickupPlace.city
            } else {
                context.getString(
                    R.string.SAVE_TO_TRIPS_CAR_TITLE, pickupPlace.city,
                    dropOffPlace.city
                )
            }
        }
    }

}
