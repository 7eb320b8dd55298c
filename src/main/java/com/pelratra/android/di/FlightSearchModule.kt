/*
 * Registers a Koin module that tells the container how to build the flight results screen's filter
 * view models, sort bar, results list, horizontal filters controller and booking options view
 * model. Most entries are `viewModel` definitions whose constructor arguments are resolved with
 * `get()` from definitions that must be loaded alongside this module. Three entries also take
 * runtime parameters, which callers pass through `parametersOf` in the order the lambda
 * destructures them. The two `factory` entries build a fresh object on every request instead of
 * going through the view model store.
 */
package com.pelratra.android.di

import com.pelratra.android.streamingsearch.model.SearchModal
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.cabin2.CabinFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.duration2.DurationFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment.EquipmentFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates.FlexDatesFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions.HorizontalFilterFlexibleOptionsViewModel as HorizontalFlexibleOptionsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sites.FlightFilterListViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.pricefilter.PriceFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality.QualityFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times.HorizontalFilterTimesViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.transportationtype.HorizontalFilterTransportationTypeViewModel
import com.pelratra.android.streamingsearch.results.filters.flight.sort.SortBarViewModel
import com.pelratra.android.streamingsearch.results.list.common.BaseSearchResultsActivity
import com.pelratra.android.streamingsearch.results.list.common.searchmodal.ResultsListViewModel
import com.pelratra.android.streamingsearch.results.list.flight.HorizontalFiltersController
import com.pelratra.android.streamingsearch.service.flight.SortableResults
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Defines the beans of the flight search filters, sort bar and results.
 */
object FlightSearchModule {
    @JvmField
    val flightSearchModule: Module = module {
        // Each `get()` is resolved by Koin from the constructor parameter's type. A missing
        // definition fails only when this view model is first requested, not when the module is
        // declared.
        viewModel {
            FlexibleOptionsFilterViewModel(
                get()
            )
        }
        viewModel {
            FlightStopsFilterViewModel(
                get()
            )
        }
        viewModel {
            HorizontalFilterTimesViewModel(
                get()
            )
        }
        viewModel {
            BagsFilterViewModel(
                get()
            )
        }
        viewModel {
            HorizontalFilterAirlinesViewModel(
                get()
            )
        }
        viewModel {
            DurationFilterViewModel(
                get()
            )
        }
        viewModel {
            PriceFilterViewModel(
                get()
            )
        }
        viewModel {
            CabinFilterViewModel(
                get()
            )
        }
        viewModel {
            HorizontalFilterAirportsViewModel(
                get()
            )
        }
        viewModel {
            QualityFilterViewModel(
                get()
            )
        }
        viewModel {
            FlightFilterListViewModel(
                get()
            )
        }
        viewModel {
            EquipmentFilterViewModel(
                get()
            )
        }
        viewModel {
            // Each of the two `get()` calls is resolved from the type of the constructor parameter
            // in its position. Adding a constructor parameter means adding another `get()` here.
            FlightSortFilterViewModel(
                get(), get()
            )
        }
        viewModel {
            // This is `HorizontalFilterFlexibleOptionsViewModel` under an import alias. It is a
            // separate definition from the `FlexibleOptionsFilterViewModel` registered above, so
            // both types can be injected.
            HorizontalFlexibleOptionsFilterViewModel(
                get()
            )
        }
        viewModel {
            FlexDatesFilterViewModel(
                get()
            )
        }
        viewModel {
            HorizontalFilterTransportationTypeViewModel(
                get()
            )
        }
        viewModel {
            // The sixteen arguments are each resolved by their parameter type. The number of
            // `get()` calls must match the constructor, or this definition stops compiling.
            HorizontalFilterViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // Koin destructures the parameters by position, so callers pass the sortable results, the
        // count and the enabled flag in that order. A null count is replaced with 0; for example,
        // `parametersOf(results, null, true)` yields an enabled sort bar with a count of 0.
        factory { (flightSearchStateSortable: SortableResults?, filteredResultsCount: Int?, isEnabled: Boolean) ->
            SortBarViewModel(
                get(),
                get(),
                isEnabled,
                flightSearchStateSortable,
                filteredResultsCount ?: 0
            )
        }
        // The caller supplies `searchModal` through `parametersOf`. It becomes the second
        // constructor argument, between two container-resolved dependencies.
        viewModel { (searchModal: SearchModal) ->
            ResultsListViewModel(
                get(),
                searchModal,
                get(),
                get()
            )
        }
        // Each request builds a new controller from the activity and flag passed in that order.
        // Nothing is cached by the container.
        factory { (activity: BaseSearchResultsActivity, isEnabled: Boolean) ->
            HorizontalFiltersController(
                activity,
                isEnabled
            )
        }
        viewModel {
            // All five dependencies come from the container by type. Requesting this view model
            // needs every one of those definitions to be loaded.
            FlightBookingOptionsViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
