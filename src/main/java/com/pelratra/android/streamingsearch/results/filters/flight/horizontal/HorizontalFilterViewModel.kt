/*
 * Groups the view models of the horizontal flight filters under one app-scoped observable view
 * model, so a single screen can bind to all of them. Each child comes in through the constructor
 * and is exposed unchanged as a public read-only property. This class adds no state or logic of
 * its own, so any coordination between filters happens in the children or in whatever code builds
 * this object.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal

import android.app.Application
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sites.FlightFilterListViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times.HorizontalFilterTimesViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.transportationtype.HorizontalFilterTransportationTypeViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment.EquipmentFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates.FlexDatesFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality.QualityFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions.HorizontalFilterFlexibleOptionsViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.duration2.DurationFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.pricefilter.PriceFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.cabin2.CabinFilterViewModel

/**
 * Takes fifteen child view models, one per filter: sort, stops, times, airlines, flexible options,
 * bags, duration, price, cabin, airports, quality, sites, equipment, flex dates and transportation
 * type. Only the Application is passed up to ObservableAppViewModel. Property names do not always
 * match their types: horizontalFilterBagsAndFeesViewModel holds a BagsFilterViewModel and
 * horizontalFilterSitesViewModel holds a FlightFilterListViewModel. Adding a filter means adding a
 * parameter here and at every place this class is built.
 */
class HorizontalFilterViewModel(
    app: Application,
    val horizontalFilterSortViewModel: FlightSortFilterViewModel,
    val horizontalFilterStopsViewModel: FlightStopsFilterViewModel,
    val horizontalFilterTimesViewModel: HorizontalFilterTimesViewModel,
    val horizontalFilterAirlinesViewModel: HorizontalFilterAirlinesViewModel,
    val horizontalFilterFlexibleOptionsViewModel: HorizontalFilterFlexibleOptionsViewModel,
    val horizontalFilterBagsAndFeesViewModel: BagsFilterViewModel,
    val horizontalFilterDurationViewModel: DurationFilterViewModel,
    val horizontalFilterPriceViewModel: PriceFilterViewModel,
    val horizontalFilterCabinViewModel: CabinFilterViewModel,
    val horizontalFilterAirportViewModel: HorizontalFilterAirportsViewModel,
    val horizontalFilterQualityViewModel: QualityFilterViewModel,
    val horizontalFilterSitesViewModel: FlightFilterListViewModel,
    val horizontalFilterEquipmentViewModel: EquipmentFilterViewModel,
    val horizontalFilterFlexDatesViewModel: FlexDatesFilterViewModel,
    val horizontalFilterTransportationTypeViewModel: HorizontalFilterTransportationTypeViewModel
) : ObservableAppViewModel(app)
