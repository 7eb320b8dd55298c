/*
 * Declares how search filter selections for cars, flights and stays are built from filter data,
 * looked up, applied back onto new results, and announced with a popup when filters were
 * reapplied. FilterChangeProcessorImpl calls the generate methods only after checking that the
 * request's location keys are present, so those arguments are non-null. The stays members override
 * StoredFilterApplier and return a Boolean, while their flights and cars counterparts return
 * nothing.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.content.Context
import android.view.View
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.hotels.search.iris.stays.StoredFilterApplier
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.streamingsearch.model.car.CarFilterData
import com.pelratra.android.streamingsearch.model.car.CarPollResponse
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel

interface FilterReapplyController : StoredFilterApplier {

    /**
     * FilterChangeProcessorImpl treats a null return like a missing request and stores an empty
     * selections object in its place. Only the flights variant also receives the request itself,
     * which may be null.
     */
    fun generateFlightsFilterSelections(filterData: FlightFilterData, legs: List<StreamingFlightSearchRequestLeg>, request: StreamingFlightSearchRequest?): FlightsFilterSelections?
    fun generateStaysFilterSelections(filterData: HotelFilterData, locationParams: StaysSearchRequestLocation): StaysFilterSelections?
    fun generateCarsFilterSelections(filterData: CarFilterData, pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams): CarsFilterSelections?

    fun getFlightsFilterSelections(legs: List<StreamingFlightSearchRequestLeg>): FlightsFilterSelections?

    fun applyFilterSelections(selections: FlightsFilterSelections, filterData: FlightFilterData, isStored: Boolean)
    /**
     * Stays use the inherited StoredFilterApplier name. They take IrisHotelSearchFilterData rather
     * than the HotelFilterData passed to generateStaysFilterSelections.
     */
    override fun applyStoredFilterSelections(selections: StaysFilterSelections, filterData: IrisHotelSearchFilterData, isStored: Boolean): Boolean
    fun applyFilterSelections(selections: CarsFilterSelections, filterData: CarFilterData, isStored: Boolean)

    /**
     * Flights and cars accept a null request and response, unlike the stays override below, which
     * requires both.
     */
    fun applyStoredFilterSelectionsIfPossible(request: StreamingFlightSearchRequest?, response: FlightPollResponse?)
    fun applyStoredFilterSelectionsIfPossible(request: StreamingCarSearchRequest?, response: CarPollResponse?)
    override fun applyStoredFilterSelectionsIfPossible(request: StaysSearchRequest, response: IrisHotelSearchResponse): Boolean

    /**
     * Each popup overload takes its own host: a Context plus the flights overlay view model, or a
     * BaseDrawerActivity with an optional anchor view. Filter data may be null in all three.
     */
    fun showReappliedFiltersPopupIfNeeded(context: Context, buttonsModel: FlightResultsOverlayViewModel, filterData: FlightFilterData?, request: StreamingFlightSearchRequest)
    fun showReappliedFiltersPopupIfNeeded(activity: BaseDrawerActivity, anchor: View?, filterData: HotelFilterData?, isStarsProhibited: Boolean, currencyCode: String?)
    fun showReappliedFiltersPopupIfNeeded(activity: BaseDrawerActivity, anchor: View?, filterData: CarFilterData?)
}
