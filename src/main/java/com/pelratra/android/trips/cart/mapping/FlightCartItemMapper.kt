/*
 * Turns saved flights into grouped adapter rows for the trip cart and the saved-items drawer, and
 * hands each group to createSavedItemGroup from SavedItemGroupMapper. Each saved flight's
 * TransitDetails is first rebuilt into a StreamingFlightSearchRequest. That request supplies the
 * group title, dates, icon and passenger count, and in the drawer it is also the grouping key.
 * Each row is either a live search-result view model, when the shared TripState holds a usable
 * poll response for the flight's trip event, or a static FlightResultItem built from the saved
 * details. Click and removal handlers capture the interaction bundles and the request or flights
 * they act on.
 */
package com.pelratra.android.trips.cart.mapping

import android.app.Application
import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.time.ZonedDateTimes
import com.pelratra.android.deeplink.FlightSearchUriParser
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.common.model.SearchPageType
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItem
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.savetotrips.InteractionBundle.FlightInteractionBundle
import com.pelratra.android.trips.savetotrips.InteractionBundle.ItemInteractionBundles
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.cars2.SavedItemGroup.SavedItemPtcParams
import java.math.BigDecimal

internal class FlightCartItemMapper(applicationSettings: AppConfig, appConfig: ExtendedAppConfig, userRepository: ProfileRepository, context: Application, priceFormatter: PriceFormatter, currencyRepository: CurrencyRepository) : SavedItemGroupMapper(applicationSettings, appConfig, userRepository, context, priceFormatter, currencyRepository) {

    /**
     * Per-row inputs for createFlightSearchResultItem. resultPosition is the row's index in the
     * caller's full list, not its index within its group.
     */
    data class FlightSearchResultInfoBundle(
        val mergedFlightResult: MergedFlightSearchResult,
        val resultId: String,
        val isLastItem: Boolean,
        val resultPosition: Int
    )

    /**
     * Per-row inputs for createFlightSavedResultItem. isLastItem refers to the row's own group.
     */
    data class FlightSavedItemInfoBundle(
        val transitDetails: TransitDetails,
        val isLastItem: Boolean,
        val resultPosition: Int
    )

    /**
     * Builds one group per saved flight, in list order, so the cart never merges flights even when
     * their rebuilt requests are equal. Each group's menu, badge and removal actions target that
     * single flight's trip event, and its position is the flight's index in savedFlights.
     */
    fun mapCartItems(
        activeTripId: String,
        savedFlights: List<TransitDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: ItemInteractionBundles
    ): List<AdapterItem> {
        return savedFlights.mapIndexed { index, savedFlight ->
            val request = savedFlight.getSearchRequestFrom()
            // Each group holds a single row, so isLastItem is true only for the final flight of
            // the whole list.
            val isLastItem = index == savedFlights.lastIndex
            // Expiry comes straight from the saved flight, and no minPrice is passed, so the
            // bundle's default value for it applies.
            createSavedItemGroup(
                context, SavedItemGroupBundle(
                    vertical = SearchVertical.FLIGHTS,
                    items = listOf(
                        createFlightSavedResultItem(
                            activeTripId,
                            priceUpdateState,
                            FlightSavedItemInfoBundle(
                                transitDetails = savedFlight,
                                isLastItem = isLastItem,
                                resultPosition = index
                            ),
                            currencyCode,
                            interactionBundle.flightItemInteractionBundle
                        )
                    ),
                    isExpired = savedFlight.isExpired,
                    groupTitle = getGroupTitle(context, request.origin.searchFormPrimary, request.destination.searchFormPrimary),
                    startDate = request.departureDate,
                    endDate = request.returnDate,
                    currencyCode = currencyCode,
                    groupIcon = getFlightTypeIcon(request.tripType),
                    groupMenuRes = R.menu.shoppingcart_item_menu,
                    groupPtc = SavedItemPtcParams(request.ptcParams.total),
                    runSearchForGroupAction = FlightGroupSearchClickHandler(interactionBundle, request),
                    removeGroupAction = RemoveSavedItemHandler(interactionBundle, savedFlight),
                    onMenuItemClickedAction = SavedBadgeClickHandler(interactionBundle, activeTripId, savedFlight, index)
                )
            )
        }
    }

    /**
     * Groups saved flights by their rebuilt search request, so flights whose requests are equal
     * share one drawer group. groupBy keeps keys and members in first-seen order: for [A, B, C],
     * where A and C rebuild to equal requests, the groups are [A, C] and then [B].
     */
    fun mapSavedDrawerItems(
        activeTripId: String,
        savedFlights: List<TransitDetails>,
        priceUpdateState: TripState?,
        currencyCode: String,
        interactionBundle: FlightInteractionBundle
    ): List<AdapterItem> {
        // Groups whose built content is empty are dropped by the final filter.
        return savedFlights
            .groupBy { it.getSearchRequestFrom() }
            .map { entry ->
                val (request, flights) = entry
                // The group price is the lowest across its member flights; calculateMinPrice
                // decides whether each flight uses its poll price or its saved price.
                val total = calculateMinPrice(entry, priceUpdateState)
                // A group counts as expired only when every member flight is expired. Removal
                // hands the whole map entry to RemoveSavedGroupHandler, so all of the group's
                // flights are removed together.
                createSavedItemGroup(
                    context, SavedItemGroupBundle(
                        vertical = SearchVertical.FLIGHTS,
                        items = flights.mapIndexed { index, savedFlight ->
                            val isLastItem = index == flights.lastIndex
                            // resultPosition is the flight's index in the full savedFlights list,
                            // found with indexOf, so C in the example above gets 2 rather than 1.
                            // Equal TransitDetails entries would all get the first matching index.
                            val resultPosition = savedFlights.indexOf(savedFlight)

                            createFlightSavedResultItem(
                                activeTripId,
                                priceUpdateState,
                                FlightSavedItemInfoBundle(
                                    transitDetails = savedFlight,
                                    isLastItem = isLastItem,
                                    resultPosition = resultPosition
                                ),
                                currencyCode,
                                interactionBundle
                            )
                        },
                        isExpired = flights.all { it.isExpired },
                        groupTitle = getGroupTitle(context, request.origin.searchFormPrimary, request.destination.searchFormPrimary),
                        startDate = request.departureDate,
                        endDate = request.returnDate,
                        currencyCode = currencyCode,
                        minPrice = total,
                        groupIcon = getFlightTypeIcon(request.tripType),
                        groupPtc = SavedItemPtcParams(request.ptcParams.total),
                        runSearchForGroupAction = SavedGroupSearchClickHandler(interactionBundle, request),
                        removeGroupAction = RemoveSavedGroupHandler(interactionBundle, entry)
                    )
                )
            }
            .filter { it.content.isNotEmpty() }
    }

    /**
     * Builds at most one drawer group from a live search. Only raw results whose resultId appears
     * in savedResultIds are kept, and they stay in the poll response's order rather than the saved
     * list's order.
     */
    fun mapSavedDrawerItems(
        currencyCode: String,
        searchResultBundle: SearchResultBundle.Flight?,
        savedResultIds: List<String>,
        interactionBundle: FlightInteractionBundle
    ): List<AdapterItem> {
        // A missing bundle yields no groups.
        if (searchResultBundle == null) return emptyList()

        val request = searchResultBundle.request
        val flightResults = searchResultBundle.pollResponse.rawResults.filter { savedResultIds.contains(it.resultId) }
        val resultItems = flightResults.mapIndexed { index, result ->
            val mergedFlightResult = MergedFlightSearchResult(searchResultBundle.pollResponse, result)
            val resultId = result.resultId
            val isLastItem = index == flightResults.lastIndex
            // Position comes from savedResultIds: with saved IDs [x, y] and raw results ordered y
            // then x, the rows are y at position 1 and then x at position 0. The contains filter
            // guarantees the index is never -1.
            val resultPosition = savedResultIds.indexOf(result.resultId)

            createFlightSearchResultItem(
                searchResultBundle,
                FlightSearchResultInfoBundle(
                    mergedFlightResult = mergedFlightResult,
                    resultId = resultId,
                    isLastItem = isLastItem,
                    resultPosition = resultPosition
                ),
                interactionBundle
            )
        }

        // No group is emitted when nothing matched, so this search never produces an empty group.
        return if (resultItems.isNotEmpty()) {
            // This group passes BigDecimal.ZERO as its minimum price and sets no expiry,
            // run-search or removal action, so those fall back to the bundle's defaults.
            listOf(
                createSavedItemGroup(
                    context, SavedItemGroupBundle(
                        vertical = SearchVertical.FLIGHTS,
                        items = resultItems,
                        groupTitle = getGroupTitle(context, request.origin.searchFormPrimary, request.destination.searchFormPrimary),
                        startDate = request.departureDate,
                        endDate = request.returnDate,
                        currencyCode = currencyCode,
                        minPrice = BigDecimal.ZERO,
                        groupIcon = getFlightTypeIcon(request.tripType),
                        groupPtc = SavedItemPtcParams(request.ptcParams.total)
                    )
                )
            )
        } else {
            emptyList()
        }
    }

    // Uses the refreshed poll price when a valid poll response exists, otherwise the saved price.
    private fun calculateMinPrice(mapEntry: Map.Entry<StreamingFlightSearchRequest, List<TransitDetails>>, priceUpdateState: TripState?): BigDecimal {
        // The fold starts at Int.MAX_VALUE. With saved prices 420 and 380 and no valid poll
        // response, the result is 380. If every flight is skipped for lack of a cheapest provider,
        // Int.MAX_VALUE itself is returned.
        return mapEntry.value.fold(BigDecimal(Int.MAX_VALUE)) { memo, item ->
            if (isPollResponseValid(priceUpdateState, item.tripEventId)) {
                // The non-null assertion and the cast throw if a true isPollResponseValid result
                // comes with a null state or a non-flight poll response for this event.
                val pollResponse = priceUpdateState!!.pollResponseByTripEventId[item.tripEventId] as FlightPollResponse

                // Only the first raw result counts; isPollResponseValid ensures there is one. A
                // missing cheapest provider leaves memo unchanged, so that flight adds no price.
                memo.min(pollResponse.rawResults.first().cheapestProvider?.totalPrice ?: memo)
            } else {
                // A flight without a usable poll response contributes its stored total for all
                // travelers.
                memo.min(item.priceForAllTravelers)
            }
        }
    }

    /**
     * Wraps one live result in a FlightResultItemViewModel. It takes the search ID, request,
     * currency and search state from the bundle, and routes result taps and saved-badge taps to
     * the interaction bundle's handlers.
     */
    private fun createFlightSearchResultItem(
        searchResultBundle: SearchResultBundle.Flight,
        flightSearchResultInfoBundle: FlightSearchResultInfoBundle,
        interactionBundle: FlightInteractionBundle
    ): AdapterItem = FlightResultItemViewModel(
        userRepository,
        context,
        searchResultBundle.pollResponse.searchId,
        flightSearchResultInfoBundle.resultId,
        true,
        searchResultBundle.request,
        flightSearchResultInfoBundle.mergedFlightResult,
        searchResultBundle.currencyCode,
        flightSearchResultInfoBundle.isLastItem,
        flightSearchResultInfoBundle.resultPosition,
        searchResultBundle.searchState,
        interactionBundle.onSearchResultClicked,
        interactionBundle.onSavedBadgeClicked
    )

    /**
     * Chooses the row type for a saved flight. With a valid poll response for its trip event, the
     * first raw result is shown as a live result; otherwise the saved details are shown as a
     * static FlightResultItem.
     */
    private fun createFlightSavedResultItem(
        activeTripId: String,
        tripState: TripState?,
        flightSavedItemInfoBundle: FlightSavedItemInfoBundle,
        currencyCode: String,
        interactionBundle: FlightInteractionBundle
    ): AdapterItem {
        val transitDetails = flightSavedItemInfoBundle.transitDetails
        val isLastItem = flightSavedItemInfoBundle.isLastItem
        val resultPosition = flightSavedItemInfoBundle.resultPosition

        if (isPollResponseValid(tripState, transitDetails.tripEventId)) {
            val pollResponse = tripState!!.pollResponseByTripEventId[transitDetails.tripEventId] as FlightPollResponse
            val flightSearchResult = pollResponse.rawResults.first()
            // The request for the live row is parsed from the poll response's sharing path rather
            // than rebuilt from the saved legs.
            val request = pollResponse.getSearchRequestFrom()
            // The caller's currencyCode goes into this bundle, and createFlightSearchResultItem
            // reads it back from there.
            val searchResultBundle = SearchResultBundle.Flight(
                currencyCode,
                "",
                request,
                pollResponse,
                null
            )
            val mergedFlightResult = MergedFlightSearchResult(pollResponse, flightSearchResult)

            // The live row keeps the saved flight's resultId rather than the poll result's, and it
            // keeps the saved row's position and last-item flag.
            return createFlightSearchResultItem(
                searchResultBundle,
                FlightSearchResultInfoBundle(
                    mergedFlightResult = mergedFlightResult,
                    resultId = transitDetails.resultId,
                    isLastItem = isLastItem,
                    resultPosition = resultPosition
                ),
                interactionBundle
            )
        }

        // The static row gets the request rebuilt from the saved legs. Unlike the live row, it
        // also receives activeTripId and the onSavedItemClicked handler.
        return FlightResultItem(
            context,
            transitDetails,
            transitDetails.getSearchRequestFrom(),
            activeTripId,
            isLastItem,
            resultPosition,
            interactionBundle.onSavedItemClicked,
            interactionBundle.onSavedBadgeClicked
        )
    }

    /**
     * Only ROUNDTRIP gets the round-trip icon; every other trip type falls back to the one-way
     * icon.
     */
    private fun getFlightTypeIcon(tripType: StreamingFlightSearchRequest.TripType) = when (tripType) {
        StreamingFlightSearchRequest.TripType.ROUNDTRIP -> R.drawable.ic_recent_search_flight_rt
        else -> R.drawable.ic_recent_search_flight_ow
    }

    /**
     * Fills the title string resource with origin first and destination second.
     */
    private fun getGroupTitle(context: Context, origin: String, destination: String): CharSequence {
        return context.getString(R.string.SAVE_TO_TRIPS_FLIGHT_TITLE, origin, destination)
    }

    /**
     * Rebuilds a search request from a saved flight's legs. Each leg runs from its first segment's
     * departure airport to its last segment's arrival airport, so a JFK to ORD to SFO leg becomes
     * JFK to SFO. Each leg uses exact dates and excludes nearby airports.
     */
    private fun TransitDetails.getSearchRequestFrom(): StreamingFlightSearchRequest {
        // No traveler count is read from the saved flight, so every groupPtc built from this
        // request reflects PtcParams.singleAdult().
        val ptcParams = PtcParams.singleAdult()
        val cabinClass = cabinClass

        // Each leg's date is the first segment's departure instant, converted with
        // ZonedDateTimes.ofMillis and reduced to a LocalDate.
        val searchRequestLegList = legs.map {
            val firstSegment = it.firstSegment
            val lastSegment = it.lastSegment

            StreamingFlightSearchRequestLeg(
                FlightSearchAirportParams.Builder()
                    .setAirportCode(firstSegment.departureAirportCode)
                    .setDisplayName(firstSegment.departurePlace.name)
                    .setSearchFormPrimary(firstSegment.departureAirportCode)
                    .setSearchFormSecondary(firstSegment.departurePlace.name)
                    .setIncludeNearbyAirports(false)
                    .build(),
                FlightSearchAirportParams.Builder()
                    .setAirportCode(lastSegment.arrivalAirportCode)
                    .setDisplayName(lastSegment.arrivalPlace.name)
                    .setSearchFormPrimary(lastSegment.arrivalAirportCode)
                    .setSearchFormSecondary(lastSegment.arrivalPlace.name)
                    .setIncludeNearbyAirports(false)
                    .build(),
                ZonedDateTimes.ofMillis(it.firstSegment.departureTimestamp).toLocalDate(),
                DatePickerFlexibleDateOption.EXACT
            )
        }

        // Every rebuilt request is tagged with SearchPageType.RESULTS_PAGE.
        return StreamingFlightSearchRequest(
            ptcParams,
            cabinClass,
            searchRequestLegList,
            SearchPageType.RESULTS_PAGE
        )
    }

    /**
     * Parses the poll response's sharing path into a URI and lets FlightSearchUriParser build the
     * request from it.
     */
    private fun FlightPollResponse.getSearchRequestFrom(): StreamingFlightSearchRequest {
        val sharingPathUri = getUriFromSharingPath(sharingPath)
        val requestBuilder = FlightSearchUriParser(sharingPathUri)

        return requestBuilder.buildRequest()
    }
}
