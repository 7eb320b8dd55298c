/*
 * Reapplies filter selections saved for an earlier stays, cars or flights search to the filter
 * data of a new response, builds such selections from the filters currently shown, and reports
 * what was reapplied. Each generate method reads every active filter into nullable values or sets
 * and returns null when nothing is selected. Each public apply entry point checks the feature
 * flag, the request and the response, looks up stored selections in the repository by location,
 * and hands them to per-kind setters. Each setter reports whether any item's value moved, so
 * lastChangeSource is written only on a real change. After applying, the popup methods count which
 * filter groups carry a STORED selection source and show a tooltip or toast naming the first group
 * found.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.content.Context
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.search.filters.ui.CarFilterLabelFormatter
import com.pelratra.android.search.filters.ui.ReappliedFiltersTooltip
import com.pelratra.android.hotels.search.HotelFilterLabelGenerator
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.SelectionSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.filter.FreeAmenity
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchValueSetFilterItem
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisRangeFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisValueSetFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.PropertyFilter
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel

/**
 * Keeps no mutable state of its own: every write goes into the filter data objects passed in, and
 * stored selections are read only through [repository].
 */
class StreamingFilterReapplier(
    private val repository: FilterSelectionsRepository,
    private val appConfig: ExtendedAppConfig,
    private val staysLabelGenerator: HotelFilterLabelGenerator,
    private val carsLabelGenerator: CarFilterLabelFormatter,
    private val applicationSettings: AppConfig,
) : FilterReapplyController {

    // region API - Filter reapplication

    override fun applyStoredFilterSelectionsIfPossible(request: StaysSearchRequest, response: IrisHotelSearchResponse): Boolean {
        // Stays filters are reapplied only when the flag is on, the response has no error and the
        // request targets the USER listing source. The result is true only when the location name
        // changed, and false on every skipped path.
        if (appConfig.Feature_Keep_Filters() && response.error == null && request.target == HotelListingSource.USER) {
            return try {
                internalApplyStoredFilterSelectionsIfPossible(request, response)
            } catch (e: Exception) {
                // Any exception while applying is logged and swallowed, and the method then
                // returns false, so a bad stored selection ends reapplication without propagating
                // to the caller.
                KayakLogger.crashlytics(e)
                false
            }
        }
        return false
    }

    override fun applyStoredFilterSelectionsIfPossible(request: StreamingFlightSearchRequest?, response: FlightPollResponse?) {
        // Unlike the stays overload this returns nothing. It needs a non-null request and a
        // successful response; a null response fails the `== true` comparison.
        if (appConfig.Feature_Keep_Filters() && request != null && response?.isSuccessful == true) {
            try {
                internalApplyStoredFilterSelectionsIfPossible(request, response)
            } catch (e: Exception) {
                KayakLogger.crashlytics(e)
            }
        }
    }

    override fun applyStoredFilterSelectionsIfPossible(request: StreamingCarSearchRequest?, response: CarPollResponse?) {
        // Same guard and exception handling as the flights overload; the car path below also needs
        // both pickup and drop-off locations before it queries the repository.
        if (appConfig.Feature_Keep_Filters() && request != null && response?.isSuccessful == true) {
            try {
                internalApplyStoredFilterSelectionsIfPossible(request, response)
            } catch (e: Exception) {
                KayakLogger.crashlytics(e)
            }
        }
    }

    /**
     * Always applies the filter selections, but, if [isStored] is false, the items get their pre-filtering values set instead of their stored values.
     *
     * @return true if and only if the location name has changed.
     */
    override fun applyStoredFilterSelections(
        selections: StaysFilterSelections,
        filterData: IrisHotelSearchFilterData,
        isStored: Boolean,
    ): Boolean {
        // Each setter is called before `|| changed`, so it runs even after an earlier one has
        // reported a change. Writing `changed || set...` would short-circuit and skip every
        // remaining filter.
        var changed = false
        changed = setIrisRange(selections.price, filterData.price, isStored) || changed
        changed = setIrisExposedRange(selections.stars, filterData.stars, isStored) || changed
        changed = setIrisExposedRange(selections.reviewScores, filterData.reviews, isStored) || changed
        // Only the first city-only item is used. A null group or item list passes null, and the
        // setter then returns false without touching anything.
        changed = setIrisCategoryFilter(selections.onlyStaysInCity, filterData.cityOnly?.items?.firstOrNull(), isStored) || changed
        // The other group is searched by item id for each property flag; when no item has that id,
        // find gives null and that selection is skipped.
        changed = setIrisCategoryFilter(selections.goodDeals, filterData.other?.items?.find { it.id == PropertyFilter.GOOD_DEALS.key }, isStored) || changed
        changed = setIrisCategoryFilter(selections.staysWithoutPrice, filterData.other?.items?.find { it.id == PropertyFilter.PROPERTIES_WITHOUT_PRICE.key }, isStored) || changed
        changed = setIrisCategoryFilter(selections.staysWithoutPhotos, filterData.other?.items?.find { it.id == PropertyFilter.PROPERTIES_WITHOUT_PHOTOS.key }, isStored) || changed
        changed = setIrisValueSetFilter(selections.freebies, filterData.freebies, isStored) || changed
        changed = setIrisValueSetFilter(selections.amenities, filterData.amenities, isStored) || changed
        changed = setIrisValueSetFilter(selections.neighborhoods, filterData.neighborhood, isStored) || changed
        changed = setIrisValueSetFilter(selections.cities, filterData.cities, isStored) || changed
        changed = setIrisValueSetFilter(selections.propertyTypes, filterData.hotelType, isStored) || changed
        // The location name result is kept apart from `changed` because it alone is returned. It
        // still counts toward writing lastChangeSource below.
        val changedFilterLocationName = setIrisLocationName(selections.locationName, selections.locationCoordinates, filterData)
        changed = setIrisLocationDistancesFilter(selections.locationMinimumDistance, selections.locationMaximumDistance, filterData, isStored) || changed
        changed = setIrisValueSetFilter(selections.ambiance, filterData.ambiance, isStored) || changed
        // Booking sites are pushed only when pre-filtering, so reapplying stored selections leaves
        // the sites filter as the response delivered it.
        if (!isStored) {
            changed = setIrisValueSetFilter(selections.sites, filterData.bookingSites, isStored) || changed
        }
        // If no item actually flipped, the previous change source is kept, so reapplying identical
        // selections does not relabel the data as stored.
        if (changed || changedFilterLocationName) {
            filterData.lastChangeSource = if (isStored) FilterSource.STORED else FilterSource.PRE_FILTERING
        }
        return changedFilterLocationName
    }

    /**
     * Always applies the filter selections; [isStored] tells whether they are applied as stored or as pre-filtering selections.
     */
    override fun applyFilterSelections(selections: CarsFilterSelections, filterData: CarFilterData, isStored: Boolean) {
        var changed = false
        // Same pattern as the stays method: each setter runs first and its result is ORed into
        // `changed`, so no filter is skipped.
        changed = setRange(selections.price, filterData.prices, isStored) || changed
        changed = setRange(selections.passengers, filterData.passengers, isStored) || changed
        changed = setRange(selections.bags, filterData.bags, isStored) || changed
        changed = setOptionFilterSet(selections.carClass, filterData.carClass, isStored) || changed
        changed = setOptionFilterSet(selections.ecoFriendly, filterData.ecoFriendly, isStored) || changed
        changed = setOptionFilterSet(selections.policies, filterData.policies, isStored) || changed
        changed = setOptionFilterSet(selections.pickupNonAirportLocations, filterData.pickUpNonAirport, isStored) || changed
        changed = setOptionFilterSet(selections.pickupAirportLocations, filterData.pickUpAirport, isStored) || changed
        changed = setOptionFilterSet(selections.dropOffNonAirportLocations, filterData.dropOffNonAirport, isStored) || changed
        changed = setOptionFilterSet(selections.dropOffAirportLocations, filterData.dropOffAirport, isStored) || changed
        changed = setOptionFilterSet(selections.agencies, filterData.agency, isStored) || changed
        changed = setOptionFilterSet(selections.features, filterData.features, isStored) || changed
        // Fees are applied from the whole filterData, because each fee is a separate field there
        // (young driver, senior driver, one way, after hours) rather than one option list.
        changed = setCarsFeeFilters(selections.fees, filterData, isStored) || changed
        // Sites are set only during pre-filtering, never from stored selections.
        if (!isStored) {
            changed = setOptionFilterSet(selections.sites, filterData.sites, isStored) || changed
        }
        if (changed) {
            filterData.lastChangeSource = if (isStored) FilterSource.STORED else FilterSource.PRE_FILTERING
        }
    }

    /**
     * Always applies the filter selections; [isStored] tells whether they are applied as stored or as pre-filtering selections.
     */
    override fun applyFilterSelections(selections: FlightsFilterSelections, filterData: FlightFilterData, isStored: Boolean) {
        var changed = false
        changed = setRange(selections.price, filterData.prices, isStored) || changed
        // Option flags such as red eye, wifi or the flex options are separate fields of
        // filterData, so the whole object is passed instead of a single list.
        changed = setFlightsOptionFilters(selections.options, filterData, isStored) || changed
        changed = setOptionFilterSet(selections.equipment, filterData.equipment, isStored) || changed
        changed = setOptionFilterSet(selections.cabin, filterData.cabins, isStored) || changed
        // The overall stop choice and the per-leg stop choices are passed together to one helper.
        changed = setFlightsRangedStopsFilter(selections.rangedStops, selections.rangedStopsByLeg, filterData, isStored) || changed
        // Airports, layover, leg length, arrivals and departures use the by-leg setter variants,
        // because filterData keeps these per leg.
        changed = setOptionFilterSetByLeg(selections.airports, filterData.airports, isStored) || changed
        changed = setRangesByLeg(selections.layover, filterData.layover, isStored) || changed
        changed = setRangesByLeg(selections.legLength, filterData.legLength, isStored) || changed
        changed = setRangesByLeg(selections.arrivals, filterData.arrivals, isStored) || changed
        changed = setRangesByLeg(selections.departures, filterData.departures, isStored) || changed
        changed = setOptionFilterSet(selections.transportationTypes, filterData.transportTypes, isStored) || changed
        changed = setFlightsFlexDatesFilters(selections.flexDeparture, selections.flexReturn, filterData, isStored) || changed
        // Airlines and sites are written only in pre-filtering; a stored reapply never changes
        // them.
        if (!isStored) {
            changed = setOptionFilterSet(selections.airlines, filterData.airlines, isStored) || changed
            changed = setOptionFilterSet(selections.sites, filterData.sites, isStored) || changed
        }
        if (changed) {
            filterData.lastChangeSource = if (isStored) FilterSource.STORED else FilterSource.PRE_FILTERING
        }
    }

    // endregion

    override fun showReappliedFiltersPopupIfNeeded(activity: BaseDrawerActivity, anchor: View?, filterData: HotelFilterData?, isStarsProhibited: Boolean, currencyCode: String?) {
        // Without an anchor view there is nothing to attach the tooltip to, so nothing is shown
        // even if filters were reapplied.
        if (appConfig.Feature_Keep_Filters() && anchor != null && filterData != null) {
            internalShowReappliedFiltersPopupIfNeeded(activity, anchor, filterData, isStarsProhibited, currencyCode)
        }
    }

    override fun showReappliedFiltersPopupIfNeeded(activity: BaseDrawerActivity, anchor: View?, filterData: CarFilterData?) {
        if (appConfig.Feature_Keep_Filters() && anchor != null && filterData != null) {
            internalShowReappliedFiltersPopupIfNeeded(activity, anchor, filterData)
        }
    }

    override fun showReappliedFiltersPopupIfNeeded(context: Context, buttonsModel: FlightResultsOverlayViewModel, filterData: FlightFilterData?, request: StreamingFlightSearchRequest) {
        // Unlike the stays and cars overloads, flights need no anchor, because the tooltip goes
        // through the overlay view model.
        if (appConfig.Feature_Keep_Filters() && filterData != null) {
            val storedSelections = getFlightsFilterSelections(request.legs)
            val carryOnBagsCount = request.carryOnBagsCount
            val checkedBagsCount = request.checkedBagsCount
            // Bags are judged from the stored selections, not from filterData. They count as
            // reapplied only when something was stored with a nonzero bag count and both counts
            // equal the new request's. Example: stored 1 carry-on and 0 checked with a request of
            // 1 and 0 gives true; stored 0 and 0 gives false even when the request also has 0 and
            // 0.
            val bagsSatisfied = storedSelections != null &&
                    (storedSelections.carryOnBagCount != 0 || storedSelections.checkedBagCount != 0) &&
                    storedSelections.carryOnBagCount == carryOnBagsCount &&
                    storedSelections.checkedBagCount == checkedBagsCount
            internalShowReappliedFiltersPopupIfNeeded(context, buttonsModel, filterData, bagsSatisfied)
        }
    }

    // region Generation of filter selections given the search request

    /**
     * Generates the filter selections given the current data displayed and the new search request.
     */
    override fun generateStaysFilterSelections(filterData: HotelFilterData, locationParams: StaysSearchRequestLocation): StaysFilterSelections? {
        // The request location is converted and embedded in the returned selections alongside the
        // filter values.
        val staysLocationParams = StaysLocationParams.toStaysLocationParams(locationParams)

        val rangedStars = filterData.rangedStarsHelper
        val rangedReviews = filterData.rangedReviewsHelper

        // Stars and reviews are kept only when a filter is selected and the helper is active. A
        // single selected value is stored, not a range.
        val selectedStars = if (rangedStars.selectedFilter != null && rangedStars.isActive) rangedStars.selectedFilter!!.value else null
        val selectedReviews = if (rangedReviews.selectedFilter != null && rangedReviews.isActive) rangedReviews.selectedFilter!!.value else null

        // Each active free-amenity filter adds its FreeAmenity key. Null or inactive filters add
        // nothing, so the set may be empty.
        val selectedFreebies = hashSetOf<String>()
        if (filterData.breakfast?.isActive == true) selectedFreebies.add(FreeAmenity.FREE_BREAKFAST.key)
        if (filterData.freeCancel?.isActive == true) selectedFreebies.add(FreeAmenity.FREE_CANCELLATION.key)
        if (filterData.internet?.isActive == true) selectedFreebies.add(FreeAmenity.FREE_INTERNET.key)
        if (filterData.parking?.isActive == true) selectedFreebies.add(FreeAmenity.FREE_PARKING.key)
        if (filterData.shuttle?.isActive == true) selectedFreebies.add(FreeAmenity.FREE_AIRPORT_SHUTTLE.key)

        val isLocationActive = RangeFilter.isActive(filterData.location)
        // The name and coordinates are kept only while the location range is active. Coordinates
        // also need both latitude and longitude; otherwise they are null.
        val selectedLocationName = if (isLocationActive) filterData.location?.selectedLocation else null
        val selectedLatitude = filterData.location?.selectedLatitude
        val selectedLongitude = filterData.location?.selectedLongitude
        val selectedLocationCoordinates =
            if (isLocationActive && selectedLatitude != null && selectedLongitude != null) LatLng(
                selectedLatitude.toDouble(),
                selectedLongitude.toDouble()
            ) else null
        // Distance bounds are stored as actual values, not indexes; values[selectedMinimum] is
        // read only when that index fits in the list. Example: with values [1,2,5,10] and
        // selectedMinimum 2 it stores 5, and setIrisMinimum later maps a value back to the last
        // index whose value is at most it.
        val selectedLowerBoundDistance =
            if (isLocationActive && filterData.location!!.isLowerBoundActive && filterData.location!!.values.size - 1 >= filterData.location!!.selectedMinimum) filterData.location!!.values[filterData.location!!.selectedMinimum] else null
        val selectedUpperBoundDistance =
            if (isLocationActive && filterData.location!!.isUpperBoundActive && filterData.location!!.values.size - 1 >= filterData.location!!.selectedMaximum) filterData.location!!.values[filterData.location!!.selectedMaximum] else null
        // Boolean flags are null for an inactive filter and isSelected otherwise, so an active but
        // unselected flag is recorded as false rather than omitted.
        val selectedOnlyStaysInCity = if (filterData.onlyHotelsInCity?.isActive == true) filterData.onlyHotelsInCity!!.isSelected else null

        // Value-set groups yield sets of selected ids; prices yield a nullable range, which is why
        // the check below tests prices against null.
        val selectedAmenities = filterData.amenities.generateFilterSelections()
        val selectedNeighborhoods = filterData.neighborhoods.generateFilterSelections()
        val selectedCities = filterData.cities.generateFilterSelections()
        val selectedTypes = filterData.propertyTypes.generateFilterSelections()
        val selectedNoPhotos = if (filterData.noPhotos?.isActive == true) filterData.noPhotos!!.isSelected else null
        val selectedNoPrice = if (filterData.noPrice?.isActive == true) filterData.noPrice!!.isSelected else null
        val selectedOnlyDeals = if (filterData.dealsOnly?.isActive == true) filterData.dealsOnly!!.isSelected else null
        val selectedPrices = filterData.prices.generateFilterSelections()
        val selectedAmbiences = filterData.ambience.generateFilterSelections()
        val selectedBookingSites = filterData.sites.generateFilterSelections()

        // A selections object is built if any single part is set. Null is returned only when every
        // value is null and every set is empty.
        val noSelections = selectedStars == null
                && selectedReviews == null
                && selectedFreebies.isEmpty()
                && selectedLocationName == null
                && selectedLocationCoordinates == null
                && selectedLowerBoundDistance == null
                && selectedUpperBoundDistance == null
                && selectedOnlyStaysInCity == null
                && selectedAmenities.isEmpty()
                && selectedNeighborhoods.isEmpty()
                && selectedCities.isEmpty()
                && selectedTypes.isEmpty()
                && selectedNoPhotos == null
                && selectedNoPrice == null
                && selectedOnlyDeals == null
                && selectedPrices == null
                && selectedAmbiences.isEmpty()
                && selectedBookingSites.isEmpty()

        return if (noSelections) null
        else StaysFilterSelections(
            staysLocationParams,
            selectedStars,
            selectedReviews,
            selectedFreebies,
            selectedLocationName,
            selectedLocationCoordinates,
            selectedLowerBoundDistance,
            selectedUpperBoundDistance,
            selectedOnlyStaysInCity,
            selectedAmenities,
            selectedNeighborhoods,
            selectedCities,
            selectedTypes,
            selectedNoPhotos,
            selectedNoPrice,
            selectedOnlyDeals,
            selectedPrices,
            selectedAmbiences,
            selectedBookingSites
        )
    }

    /**
     * Generates the filter selections given the current data displayed and the new search request.
     */
    override fun generateCarsFilterSelections(
        filterData: CarFilterData,
        pickUpLocationParams: CarSearchLocationParams,
        dropOffLocationParams: CarSearchLocationParams,
    ): CarsFilterSelections? {
        val carsLocationParams = CarsLocationParams.toCarsLocationParams(pickUpLocationParams, dropOffLocationParams)

        // Car class, eco, policies and the four location lists are generated with the `true`
        // argument; agency, features and sites use the default call.
        val selectedCarClassValues = filterData.carClass.generateFilterSelections(true)
        val selectedPassengersRange = filterData.passengers.generateFilterSelections()
        val selectedBagsRange = filterData.bags.generateFilterSelections()
        val selectedEco = filterData.ecoFriendly.generateFilterSelections(true)
        val selectedPrices = filterData.prices.generateFilterSelections()
        val selectedPolicies = filterData.policies.generateFilterSelections(true)
        val selectedPickUpNonAirport = filterData.pickUpNonAirport.generateFilterSelections(true)
        val selectedPickUpAirport = filterData.pickUpAirport.generateFilterSelections(true)
        val selectedDropOffNonAirport = filterData.dropOffNonAirport.generateFilterSelections(true)
        val selectedDropOffAirport = filterData.dropOffAirport.generateFilterSelections(true)
        // True when each of the four location lists has every option selected. A null list counts
        // as size zero, so it matches an empty selection. Example: 3 pickup airports all selected,
        // with the other lists null and their selections empty, gives true.
        val allLocationsSelected = selectedPickUpNonAirport.size == (filterData.pickUpNonAirport?.size
            ?: 0)
                && selectedPickUpAirport.size == (filterData.pickUpAirport?.size ?: 0)
                && selectedDropOffNonAirport.size == (filterData.dropOffNonAirport?.size ?: 0)
                && selectedDropOffAirport.size == (filterData.dropOffAirport?.size ?: 0)
        val selectedAgency = filterData.agency.generateFilterSelections()
        // Fees are recorded under fixed names, one per active fee field, not under filter ids.
        val selectedFees = hashSetOf<String>()
        if (filterData.youngDriverFee?.isActive == true) selectedFees.add("YOUNG_DRIVER")
        if (filterData.seniorDriverFee?.isActive == true) selectedFees.add("SENIOR_DRIVER")
        if (filterData.oneWayFee?.isActive == true) selectedFees.add("ONE_WAY")
        if (filterData.afterHoursFee?.isActive == true) selectedFees.add("AFTER_HOURS")
        val selectedFeaturesValues = filterData.features.generateFilterSelections()
        val selectedSites = filterData.sites.generateFilterSelections()

        // Locations count as "no selection" when none is picked or when all are. Because && binds
        // tighter than ||, the four isEmpty checks inside the parentheses are grouped before `||
        // allLocationsSelected`.
        val noSelections = selectedCarClassValues.isEmpty()
                && selectedPassengersRange == null
                && selectedBagsRange == null
                && selectedEco.isEmpty()
                && selectedPrices == null
                && selectedPolicies.isEmpty()
                && (selectedPickUpNonAirport.isEmpty()
                && selectedPickUpAirport.isEmpty()
                && selectedDropOffNonAirport.isEmpty()
                && selectedDropOffAirport.isEmpty() || allLocationsSelected)
                && selectedAgency.isEmpty()
                && selectedFees.isEmpty()
                && selectedFeaturesValues.isEmpty()
                && selectedSites.isEmpty()

        return if (noSelections) null
        else CarsFilterSelections(
            carsLocationParams,
            selectedCarClassValues,
            selectedPassengersRange,
            selectedBagsRange,
            selectedEco,
            selectedPrices,
            selectedPolicies,
            selectedPickUpNonAirport,
            selectedPickUpAirport,
            selectedDropOffNonAirport,
            selectedDropOffAirport,
            selectedAgency,
            selectedFees,
            selectedFeaturesValues,
            selectedSites
        )
    }

    /**
     * Generates the filter selections given the current data displayed and the new search request.
     */
    override fun generateFlightsFilterSelections(filterData: FlightFilterData, legs: List<StreamingFlightSearchRequestLeg>, request: StreamingFlightSearchRequest?): FlightsFilterSelections? {
        // The legs supply the location params. The request is used only for bag counts, which
        // default to 0 when the request is null.
        val flightsLocationParams = FlightsLocationParams.legsToFlightsLocationParams(legs)

        val selectedPrices = filterData.prices.generateFilterSelections()
        // Option flags are recorded under fixed names, one per active flag, including multiple
        // airlines and the three flex options.
        val selectedOptions = hashSetOf<String>()
        if (filterData.redEye?.isActive == true) selectedOptions.add("RED_EYE")
        if (filterData.wifi?.isActive == true) selectedOptions.add("WIFI")
        if (filterData.codeShare?.isActive == true) selectedOptions.add("CODE_SHARE")
        if (filterData.badItin?.isActive == true) selectedOptions.add("BAD_ITINERARY")
        if (filterData.hackFares?.isActive == true) selectedOptions.add("HACKER_FARE")
        if (filterData.multipleAirlines?.isActive == true) selectedOptions.add("MULTIPLE_AIRLINES")
        if (filterData.flexOption?.isActive == true) selectedOptions.add("FLEX_OPTION")
        if (filterData.flexRefund?.isActive == true) selectedOptions.add("FLEX_REFUND")
        if (filterData.flexChanges?.isActive == true) selectedOptions.add("FLEX_CHANGES")
        val selectedEquipment = filterData.equipment.generateFilterSelections()
        val selectedCabin = filterData.cabins.generateFilterSelections()
        // Only the first ranged stop that is both selected and active is kept, as its value; if
        // none matches, the value is null.
        val selectedRangedStops = filterData.rangedStops?.find { it.isSelected && it.isActive }?.value
        val selectedRangedStopsByLeg = filterData.rangedStopsByLeg.generateRangedFilterSelections()
        // Departure and arrival times use the dates variant, and airports the set-list variant,
        // because these filters are kept per leg.
        val selectedTakeOffTimes = filterData.departures.generateDatesFilterSelections()
        val selectedLandingTimes = filterData.arrivals.generateDatesFilterSelections()
        val selectedAirports = filterData.airports.generateSetListFilterSelections()
        val selectedLayover = filterData.layover.generateFilterSelections()
        val selectedLegLength = filterData.legLength.generateFilterSelections()
        val selectedFlexDates = filterData.flexDepart.generateFilterSelections()
        val selectedFlexReturn = filterData.flexReturn.generateFilterSelections()
        val selectedSites = filterData.sites.generateFilterSelections()
        val selectedAirlines = filterData.airlines.generateFilterSelections()
        val selectedCarryOnBagCount = request?.carryOnBagsCount ?: 0
        val selectedCheckedBagCount = request?.checkedBagsCount ?: 0

        // Bag counts of zero or less count as no selection. A request with bags alone therefore
        // still produces selections even when no filter is active.
        val noSelections = selectedPrices == null
                && selectedOptions.isEmpty()
                && selectedEquipment.isEmpty()
                && selectedCabin.isEmpty()
                && selectedRangedStops == null
                && selectedRangedStopsByLeg.isEmpty()
                && selectedTakeOffTimes.isEmpty()
                && selectedLandingTimes.isEmpty()
                && selectedAirports.isEmpty()
                && selectedLayover.isEmpty()
                && selectedLegLength.isEmpty()
                && selectedFlexDates.isEmpty()
                && selectedFlexReturn.isEmpty()
                && selectedSites.isEmpty()
                && selectedAirlines.isEmpty()
                && selectedCarryOnBagCount <= 0
                && selectedCheckedBagCount <= 0

        return if (noSelections) null
        else FlightsFilterSelections(
            flightsLocationParams,
            selectedPrices,
            selectedOptions,
            selectedEquipment,
            selectedCabin,
            selectedRangedStops,
            selectedRangedStopsByLeg,
            selectedTakeOffTimes,
            selectedLandingTimes,
            selectedAirports,
            selectedLayover,
            selectedLegLength,
            selectedFlexDates,
            selectedFlexReturn,
            selectedAirlines,
            selectedSites,
            selectedCarryOnBagCount,
            selectedCheckedBagCount
        )
    }

    // endregion

    // region Utility methods - Getters

    /**
     * Gets the filter selections that are stored for the given [legs].
     *
     * @return the stored selections, null if none have been stored yet.
     */
    override fun getFlightsFilterSelections(legs: List<StreamingFlightSearchRequestLeg>): FlightsFilterSelections? {
        // The legs become origin/destination pairs in leg order, and the repository is queried
        // with that list. Empty legs give an empty list.
        val suggestions = legs.map {
            (it.origin to it.destination)
        }
        return repository.getFlightsFilterSelections(suggestions)
    }

    // endregion

    // region Utility methods - Reapplied checks

    private fun CategoryFilter?.isReapplied(): Boolean = this?.selectionType == SelectionSource.STORED

    /**
     * As with the CategoryFilter version, a null receiver gives false, because null never equals
     * STORED.
     */
    private fun RangeFilter?.isReapplied(): Boolean = this?.selectionType == SelectionSource.STORED

    /**
     * True if any option in the list came from stored selections; a null or empty list gives
     * false.
     */
    private fun List<OptionFilter>?.isReapplied(): Boolean {
        return this?.any { it.selectionType == SelectionSource.STORED } ?: false
    }

    /**
     * For per-leg option lists: true when any option of any leg is STORED. Null leg lists drop out
     * through the `== true` check.
     */
    private fun List<List<OptionFilter>?>?.isOptionsByLegReapplied(): Boolean {
        return this?.any { filters ->
            filters?.any { filter ->
                filter.selectionType == SelectionSource.STORED
            } == true
        } ?: false
    }

    /**
     * For per-leg ranges: true when any leg's range is STORED. Null entries and a null list give
     * false.
     */
    private fun List<RangeFilter?>?.isRangeByLegReapplied(): Boolean {
        return this?.any { it?.selectionType == SelectionSource.STORED } ?: false
    }

    // endregion

    // region Utility methods - Apply stored filter selections

    private fun applyStoredFilterSelections(selections: StaysFilterSelections, filterData: IrisHotelSearchFilterData): Boolean {
        // Fixes isStored to true, so the returned flag is whether the location name changed.
        return applyStoredFilterSelections(selections, filterData, true)
    }

    private fun applyStoredFilterSelections(selections: CarsFilterSelections, filterData: CarFilterData) {
        applyFilterSelections(selections, filterData, true)
    }

    private fun applyStoredFilterSelections(selections: FlightsFilterSelections, filterData: FlightFilterData) {
        applyFilterSelections(selections, filterData, true)
    }

    /**
     * Stored stays selections are looked up by the request location. The result is true only if
     * selections exist, the response has filter data and the location name changed.
     */
    private fun internalApplyStoredFilterSelectionsIfPossible(request: StaysSearchRequest, response: IrisHotelSearchResponse): Boolean {
        val storedSelections = repository.getStaysFilterSelections(request.location)

        val filterData = response.filterData
        return if (storedSelections != null && filterData != null) applyStoredFilterSelections(storedSelections, filterData) else false
    }

    private fun internalApplyStoredFilterSelectionsIfPossible(request: StreamingCarSearchRequest, response: CarPollResponse) {
        val pickUpLocationParams = request.pickupLocation
        val dropOffLocationParams = request.dropoffLocation
        // Without both pickup and drop-off locations the repository is not queried and nothing is
        // applied.
        val storedSelections = if (pickUpLocationParams == null || dropOffLocationParams == null) null else repository.getCarsFilterSelections(
            pickUpLocationParams,
            dropOffLocationParams,
        )
        val filterData = response.filterData
        if (storedSelections != null && filterData != null) {
            applyStoredFilterSelections(storedSelections, filterData)
        }
    }

    private fun internalApplyStoredFilterSelectionsIfPossible(request: StreamingFlightSearchRequest, response: FlightPollResponse) {
        // When the request has no legs there is no lookup and nothing is applied.
        val storedSelections = request.legs?.let { getFlightsFilterSelections(it) }
        val filterData = response.filterData
        if (storedSelections != null && filterData != null) {
            applyStoredFilterSelections(storedSelections, filterData)
        }
    }

    private fun setIrisCategoryFilter(selection: Boolean?, destination: IrisHotelSearchValueSetFilterItem?, isStored: Boolean): Boolean {
        // A null selection means nothing was stored for this flag, so the item keeps its current
        // value.
        if (selection == null || destination == null) return false

        // Change is judged by isSelected before and after. Setting an item to the value it already
        // has reports false.
        val previous = destination.isSelected
        if (isStored) {
            destination.setStored(selection)
        } else {
            destination.setPreFiltering(selection)
        }
        return previous != destination.isSelected
    }

    /**
     * Exactly one item is chosen: the item whose id equals selection gets true and every other
     * item gets false. Example: ids 3, 4 and 5 with selection 4 set 4 and clear 3 and 5. If no id
     * matches, every item is set to false.
     */
    private fun setIrisExposedRange(selection: String?, destination: IrisValueSetFilter?, isStored: Boolean): Boolean {
        if (selection == null || destination == null) return false

        var changed = false
        destination.items?.forEach {
            val previous = it.isSelected
            if (isStored) {
                it.setStored(it.id == selection)
            } else {
                it.setPreFiltering(it.id == selection)
            }
            if (previous != it.isSelected) changed = true
        }
        return changed
    }

    /**
     * Both bounds are written to filterData.distance, and the maximum call runs even if the
     * minimum already changed something.
     */
    private fun setIrisLocationDistancesFilter(lowerBoundValue: Int?, upperBoundValue: Int?, filterData: IrisHotelSearchFilterData, isStored: Boolean): Boolean {
        var changed = false
        changed = setIrisMinimum(lowerBoundValue, filterData.distance, isStored) || changed
        changed = setIrisMaximum(upperBoundValue, filterData.distance, isStored) || changed
        return changed
    }

    /**
     * This runs when a name or coordinates exist and a distance filter is present.
     * filterData.location is replaced by a new lat/lon object, with 0.0 for missing coordinates,
     * but only a differing name counts as a change. Example: the same name with new coordinates
     * replaces the location yet returns false.
     */
    private fun setIrisLocationName(locationName: String?, locationCoordinates: LatLng?, filterData: IrisHotelSearchFilterData): Boolean {
        var changed = false
        val destination = filterData.distance
        if ((locationName != null || locationCoordinates != null) && destination != null) {
            val previousLocationName = destination.locationName
            destination.locationName = locationName
            val irisHotelSearchLatLon = IrisHotelSearchLatLon(locationName, locationCoordinates?.latitude ?: 0.0, locationCoordinates?.longitude ?: 0.0)
            filterData.location = irisHotelSearchLatLon
            if (previousLocationName != locationName) {
                changed = true
            }
        }
        return changed
    }

    /**
     * The maximum is rounded up: it takes the first index whose value is at least the given value.
     * Example: values [0,50,100,200] and value 120 give index 3, which is 200. If every value is
     * lower, indexOfFirst gives -1 and nothing is set.
     */
    private fun setIrisMaximum(value: Int?, destination: IrisRangeFilter?, isStored: Boolean): Boolean {
        if (value == null || destination == null) return false

        val selected = destination.values.indexOfFirst { it >= value }
        if (selected < 0) return false

        val previous = destination.maxValue
        if (isStored) {
            destination.setStoredMaxValue(selected)
        } else {
            destination.setPreFilteringMaxValue(selected)
        }
        return previous != destination.maxValue
    }

    /**
     * The minimum is rounded down: it takes the last index whose value is at most the given value.
     * Example: values [0,50,100,200] and value 120 give index 2, which is 100. If every value is
     * higher, nothing is set.
     */
    private fun setIrisMinimum(value: Int?, destination: IrisRangeFilter?, isStored: Boolean): Boolean {
        if (value == null || destination == null) return false

        val selected = destination.values.indexOfLast { it <= value }
        if (selected < 0) return false

        val previous = destination.minValue
        if (isStored) {
            destination.setStoredMinValue(selected)
        } else {
            destination.setPreFilteringMinValue(selected)
        }
        return previous != destination.minValue
    }

    private fun setIrisRange(selection: Range?, destination: IrisRangeFilter?, isStored: Boolean): Boolean {
        var changed = false
        // A null range passes null to both helpers and nothing changes. Each bound is converted
        // with toInt before the index lookup, and the maximum is set before the minimum.
        changed = setIrisMaximum(selection?.maxValue?.toInt(), destination, isStored) || changed
        changed = setIrisMinimum(selection?.minValue?.toInt(), destination, isStored) || changed
        return changed
    }

    /**
     * An empty selection set leaves every item untouched. Otherwise each listed id is set to the
     * opposite of its defaultValue and every other item back to its defaultValue. Example: an item
     * with default false becomes true when listed; one with default true becomes false when
     * listed.
     */
    private fun setIrisValueSetFilter(selections: Set<String>, filters: IrisValueSetFilter?, isStored: Boolean): Boolean {
        var changed = false
        val items = filters?.items

        if (items != null && selections.isNotEmpty()) {
            items.forEach {
                val previous = it.isSelected
                val isSelected = selections.contains(it.id)
                if (isStored) {
                    it.setStored(if (isSelected) !it.defaultValue else it.defaultValue)
                } else {
                    it.setPreFiltering(if (isSelected) !it.defaultValue else it.defaultValue)
                }
                if (previous != it.isSelected) changed = true
            }
        }
        return changed
    }

    // endregion

    // region Utility methods - SRP for Showing re-applied filters popup

    private fun countTrues(vararg values: Boolean): Int {
        // Counts how many flags are true; the callers use it as the number of reapplied filter
        // groups.
        return values.count { it }
    }

    private fun internalShowReappliedFiltersPopupIfNeeded(
        activity: BaseDrawerActivity,
        anchor: View,
        filterData: CarFilterData,
    ) {
        // Each group counts once however many of its filters were reapplied; for example, any one
        // of the four fees makes hasFees true.
        val hasPassenger = filterData.passengers.isReapplied()
        val hasPrice = filterData.prices.isReapplied()
        val hasBags = filterData.bags.isReapplied()
        val hasFees = filterData.youngDriverFee.isReapplied() || filterData.seniorDriverFee.isReapplied() || filterData.oneWayFee.isReapplied() || filterData.afterHoursFee.isReapplied()
        val hasAgency = filterData.agency.isReapplied()
        val hasCarClass = filterData.carClass.isReapplied()

        val hasFeatures = filterData.features.isReapplied()
        val hasPolicies = filterData.policies.isReapplied()
        // The four pickup and drop-off location lists form one location group for counting and
        // labelling.
        val hasLocation = filterData.dropOffAirport.isReapplied() || filterData.dropOffNonAirport.isReapplied() || filterData.pickUpAirport.isReapplied() || filterData.pickUpNonAirport.isReapplied()
        val hasEco = filterData.ecoFriendly.isReapplied()
        val hasSites = filterData.sites.isReapplied()

        val reapplied = countTrues(
            hasPassenger,
            hasFees,
            hasPrice,
            hasAgency,
            hasBags,
            hasCarClass,
            hasLocation,
            hasEco,
            hasFeatures,
            hasPolicies,
            hasSites,
        )

        if (reapplied > 0) {
            // Show a tooltip if anything was reapplied
            val categoryLabel = when {
                hasCarClass -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_CLASS_SENTENCE_CASE)
                hasPassenger -> carsLabelGenerator.generateLabelForCarsPassengers(activity, filterData.passengers)
                hasFeatures -> activity.getString(R.string.CARS_FILTER_OPTIONS)
                hasAgency -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_AGENCY_SENTENCE_CASE)
                hasBags -> carsLabelGenerator.generateLabelForCarsBags(activity, filterData.bags)
                hasPolicies -> activity.getString(R.string.CAR_FILTER_LABEL_POLICIES)
                hasPrice -> carsLabelGenerator.generateLabelForPrice(activity, filterData.prices, applicationSettings.selectedCurrencyCode)
                hasLocation -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_LOCATION_SENTENCE_CASE)
                hasEco -> activity.getString(R.string.CAR_FILTER_LABEL_ECO_FRIENDLY)
                hasFees -> activity.getString(R.string.CAR_FILTER_SCREEN_TAB_BY_FEES_SENTENCE_CASE)
                hasSites -> activity.getString(R.string.FILTERS_BOOKING_SITES_TITLE)
                else -> ""
            }

            // The tooltip gets the chosen label, or an empty string when it is null, plus the
            // total group count, and is shown at the same anchor.
            ReappliedFiltersTooltip(activity, anchor, categoryLabel ?: "", reapplied).show(anchor)
        }
    }

    private fun internalShowReappliedFiltersPopupIfNeeded(
        activity: BaseDrawerActivity,
        anchor: View,
        filterData: HotelFilterData,
        isStarsProhibited: Boolean,
        currencyCode: String?,
    ) {
        // Each group counts once: specials cover deals, no photos and no price; freebies cover the
        // five free amenities.
        val hasStars = filterData.rangedStars.isReapplied()
        val hasReviews = filterData.rangedReviews.isReapplied()
        val hasPrices = filterData.prices.isReapplied()
        val hasAmenities = filterData.amenities.isReapplied()
        val hasAmbiance = filterData.ambience.isReapplied()
        val hasNeighborhoods = filterData.neighborhoods.isReapplied()
        val hasCities = filterData.cities.isReapplied()
        val hasHotelTypes = filterData.propertyTypes.isReapplied()
        val hasSpecials = filterData.dealsOnly.isReapplied() || filterData.noPhotos.isReapplied() || filterData.noPrice.isReapplied()
        val hasLocation = filterData.location.isReapplied()
        val hasOnlyHotelsInCity = filterData.onlyHotelsInCity.isReapplied()
        val hasFreebies = filterData.breakfast.isReapplied() || filterData.freeCancel.isReapplied() || filterData.shuttle.isReapplied() || filterData.internet.isReapplied() || filterData.parking.isReapplied()
        val hasSites = filterData.sites.isReapplied()

        val reapplied = countTrues(
            hasAmbiance,
            hasPrices,
            hasStars,
            hasHotelTypes,
            hasAmenities,
            hasCities,
            hasNeighborhoods,
            hasReviews,
            hasLocation,
            hasOnlyHotelsInCity,
            hasFreebies,
            hasSpecials,
            hasSites,
        )

        if (reapplied > 0) {
            // Show a tooltip if anything was reapplied
            val categoryLabel = when {
                // Ambience is checked first, so it names the tooltip whenever it is among several
                // reapplied groups.
                hasAmbiance -> activity.getString(R.string.FILTERS_AMBIENCE_TITLE)
                hasPrices -> staysLabelGenerator.generateLabelForPrice(activity, filterData.prices, currencyCode)
                hasStars -> staysLabelGenerator.generateLabelForStaysStars(activity, isStarsProhibited, filterData.rangedStars)
                hasHotelTypes -> activity.getString(R.string.FILTERS_TYPE_OF_STAY_TITLE)
                hasAmenities -> activity.getString(R.string.FILTERS_AMENITIES_TITLE)
                hasCities -> activity.getString(R.string.FILTERS_CITIES_TITLE)
                hasNeighborhoods -> activity.getString(R.string.FILTERS_NEIGHBORHOOD_TITLE)
                hasReviews -> staysLabelGenerator.generateLabelForStaysReviews(activity, filterData.rangedReviews)
                hasLocation -> staysLabelGenerator.generateLabelForStaysLocation(activity, filterData.location)
                // Only-in-city uses the filter's own label, falling back to empty when the filter
                // is null.
                hasOnlyHotelsInCity -> filterData.onlyHotelsInCity?.label ?: ""
                hasFreebies -> activity.getString(R.string.FILTERS_FREEBIES_TITLE)
                hasSpecials -> activity.getString(R.string.FILTERS_OTHER_TITLE)
                hasSites -> activity.getString(R.string.FILTERS_BOOKING_SITES_TITLE)
                else -> ""
            }

            ReappliedFiltersTooltip(activity, anchor, categoryLabel ?: "", reapplied).show(anchor)
        }
    }

    private fun internalShowReappliedFiltersPopupIfNeeded(
        context: Context,
        buttonsModel: FlightResultsOverlayViewModel,
        filterData: FlightFilterData,
        isBagsReapplied: Boolean,
    ) {
        // Flights fold reapplied filters into twelve groups. multipleAirlines counts toward
        // airlines here, although generation records it as an option flag.
        val datesReapplied = filterData.flexReturn.isReapplied() || filterData.flexDepart.isReapplied()
        val stopsReapplied = filterData.rangedStops.isReapplied() || filterData.rangedStopsByLeg.isOptionsByLegReapplied()
        val optionsReapplied = filterData.flexChanges.isReapplied() || filterData.flexRefund.isReapplied() || filterData.flexOption.isReapplied()
        val qualityReapplied = filterData.codeShare.isReapplied() || filterData.badItin.isReapplied() || filterData.hackFares.isReapplied() || filterData.redEye.isReapplied() || filterData.wifi.isReapplied()
        val pricesReapplied = filterData.prices.isReapplied()
        val airlinesReapplied = filterData.airlines.isReapplied() || filterData.multipleAirlines.isReapplied()
        val cabinReapplied = filterData.cabins.isReapplied()
        val equipmentReapplied = filterData.equipment.isReapplied()
        val timesReapplied = filterData.arrivals.isRangeByLegReapplied() || filterData.departures.isRangeByLegReapplied()
        val durationReapplied = filterData.layover.isRangeByLegReapplied() || filterData.legLength.isRangeByLegReapplied()
        val airportsReapplied = filterData.airports.isOptionsByLegReapplied()
        val sitesReapplied = filterData.sites.isReapplied()

        val count = countTrues(
            datesReapplied,
            stopsReapplied,
            optionsReapplied,
            qualityReapplied,
            pricesReapplied,
            airlinesReapplied,
            cabinReapplied,
            equipmentReapplied,
            timesReapplied,
            durationReapplied,
            airportsReapplied,
            sitesReapplied
        )

        // Bags can trigger the tooltip on their own, because they are tracked outside filterData
        // and are not in count.
        if (count > 0 || isBagsReapplied) {
            // Show a tooltip if anything was reapplied
            val categoryLabel = when {
                // As in the other popups, the first reapplied group in this order supplies the
                // label.
                stopsReapplied -> context.getString(R.string.filters_stops_title)
                timesReapplied -> context.getString(R.string.filters_times_title)
                airlinesReapplied -> context.getString(R.string.filters_airlines_title)
                qualityReapplied -> context.getString(R.string.filters_quality_title)
                airportsReapplied -> context.getString(R.string.filters_airports_title)
                durationReapplied -> context.getString(R.string.filters_duration_title)
                pricesReapplied -> context.getString(R.string.filters_price_title)
                cabinReapplied -> context.getString(R.string.FILTERS_CABIN_TITLE)
                equipmentReapplied -> context.getString(R.string.FILTERS_EQUIPMENT_TITLE)
                datesReapplied -> context.getString(R.string.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE)
                optionsReapplied -> context.getString(R.string.filters_flexible_options)
                sitesReapplied -> context.getString(R.string.FILTERS_BOOKING_SITES_TITLE)
                else -> ""
            }

            // Bags only gives the single-bags text; one group without bags names that group.
            // Otherwise the plural text gets the label and the number of other items, with bags
            // counting as one. Example: count 3 with bags gives 3 - 1 + 1 = 3; count 1 with bags
            // gives 1.
            val toastMessage = when {
                count == 0 && isBagsReapplied -> context.getString(R.string.REAPPLIED_FILTERS_TOOLTIP_SINGLE_BAGS)
                count == 1 && !isBagsReapplied -> context.getString(R.string.REAPPLIED_FILTERS_TOOLTIP_SINGLE_NEW, categoryLabel)
                else -> context.resources.getQuantityString(R.plurals.REAPPLIED_FILTERS_TOOLTIP_FLIGHTS, count - 1 + if (isBagsReapplied) 1 else 0, categoryLabel, count - 1 + if (isBagsReapplied) 1 else 0)
            }

            // Passes whether bags were reapplied and whether any filter group was, alongside the
            // message.
            buttonsModel.showToolTip(toastMessage, isBagsReapplied, count > 0)
        }
    }

    // endregion

}
