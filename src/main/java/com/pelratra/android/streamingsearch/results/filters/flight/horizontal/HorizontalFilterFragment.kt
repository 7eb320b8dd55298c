/*
 * Runs the horizontal bar of flight filter buttons and links it to a shared view model that holds
 * one child view model per filter. The host activity pushes each new FlightSearchState in through
 * onFilterStateChanged, which passes it to every child view model and may move the airports button
 * to a new place in the bar. The child view models send two kinds of events back: an open-dialog
 * command, which shows the matching bottom sheet, and a change event, which updates the host's
 * filter data or sort and asks the host to recompute. onCreateView must run before
 * onFilterStateChanged, because the airports reorder reads the lateinit binding. The observers are
 * registered in onActivityCreated, which runs after the view exists, so they can be tied to
 * viewLifecycleOwner.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.StreamingsearchFlightsHorizontalFiltersLayoutBinding
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.cabin2.CabinBottomSheet as HorizontalFilterCabinBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.duration2.DurationBottomSheet as HorizontalFilterDurationBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment.EquipmentFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates.FlexDatesFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions.HorizontalFilterFlexibleOptionsBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.pricefilter.HorizontalFilterPriceBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality.HorizontalFilterQualityBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sites.HorizontalFilterSitesBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.HorizontalFilterStopsBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times.HorizontalFilterTimesBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.transportationtype.HorizontalFilterTransportationTypeBottomSheet
import com.pelratra.android.streamingsearch.results.list.flight.FeeAssistantBottomSheetFragment
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState
import com.pelratra.android.tracking.analytics2.FeeAssistantTracker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Has no filter logic of its own: it routes events between the per-filter view models, the bottom
 * sheets and the host activity.
 */
class HorizontalFilterFragment : BaseFragment() {

    /**
     * Holds the latest state the host pushed. It stays null until the first onFilterStateChanged
     * call and is only read by updateFilters.
     */
    private var flightSearchState: FlightSearchState? = null
    /**
     * Assigned in onCreateView. Reading it earlier, for example from an early
     * onFilterStateChanged, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: StreamingsearchFlightsHorizontalFiltersLayoutBinding

    /**
     * Koin scopes this view model to the activity, so it and its child view models survive
     * configuration changes and are the ones that the bar's filter sheets show.
     */
    private val viewModel by sharedViewModel<HorizontalFilterViewModel>()
    private val appConfig by inject<ExtendedAppConfig>()

    /**
     * The cast is nullable, so a null activity gives null, but a non-null activity that does not
     * implement FlightFiltersHost makes the cast throw ClassCastException. The host activity must
     * therefore implement that interface.
     */
    private fun getFilterHost(): FlightFiltersHost<*>? = activity as FlightFiltersHost<*>?

    private fun setupButtonObservers(activity: FragmentActivity) {
        // Each observer below shows its sheet on parentFragmentManager, the manager that holds
        // this fragment, not a child manager. Because they observe with viewLifecycleOwner, they
        // are removed when this fragment's view is destroyed.
        viewModel.horizontalFilterStopsViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterStopsBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterTimesViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterTimesBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterAirlinesViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterAirlinesBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterDurationViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterDurationBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterPriceViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterPriceBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterAirportViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterAirportsBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterEquipmentViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            EquipmentFilterBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterQualityViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterQualityBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterSitesViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterSitesBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterCabinViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterCabinBottomSheet.show(parentFragmentManager)
        })
        // Of all the button commands, this is the only one that records a tracking event before
        // showing its sheet.
        viewModel.horizontalFilterBagsAndFeesViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            FeeAssistantTracker.onFeeAssistantTapped()
            FeeAssistantBottomSheetFragment.show(parentFragmentManager)
        })
        viewModel.horizontalFilterSortViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterSortBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterFlexibleOptionsViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterFlexibleOptionsBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterFlexDatesViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            FlexDatesFilterBottomSheet.show(parentFragmentManager)
        })
        viewModel.horizontalFilterTransportationTypeViewModel.openDialogCommand.observe(viewLifecycleOwner, Observer {
            HorizontalFilterTransportationTypeBottomSheet.show(parentFragmentManager)
        })

    }

    /**
     * Each filter observer marks the host's filter data as changed by the user and then asks the
     * host to recompute. If filterData is null, no source is recorded, but the host is still
     * notified. If getFilterHost returns null, nothing happens.
     */
    private fun setupFilterChangeObservers() {
            viewModel.horizontalFilterStopsViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterTimesViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterAirlinesViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterDurationViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterPriceViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterAirportViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterEquipmentViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterQualityViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterSitesViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterCabinViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            // Unlike the filter observers, the sort observer writes the emitted sort value into
            // the host's searchState and does not set lastChangeSource. If searchState is null,
            // the sort is dropped, but the host is still notified.
            viewModel.horizontalFilterSortViewModel.onSortChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    searchState?.sort = it
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterFlexibleOptionsViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterFlexDatesViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
            viewModel.horizontalFilterTransportationTypeViewModel.onFilterChanged.observe(viewLifecycleOwner, Observer {
                getFilterHost()?.run {
                    filterData?.lastChangeSource = FilterSource.USER
                    onFilterStateChanged()
                }
            })
    }

    /**
     * Moves the airports button inside buttonsContainer to the index given by the airport view
     * model.
     */
    private fun updateAirportsPosition() {
        val airportFilter = binding.airportsFilter
        val buttonsContainer = binding.buttonsContainer
        buttonsContainer.apply {
            // This is the button's current index among the container's children.
            val airportsFilterPosition = indexOfChild(airportFilter)
            val newFilterPosition = viewModel.horizontalFilterAirportViewModel.getButtonPosition()
            // The check skips a needless remove and re-add, and the relayout it would cause, when
            // the button is already in place.
            if (airportsFilterPosition != newFilterPosition) {
                // Because the button is removed first, the new index counts children without it.
                // For example, if it sits at 1 and the target is 3, the two buttons after it shift
                // left and it is inserted at 3, so indexOfChild then returns 3 and the next call
                // does nothing.
                removeView(airportFilter)
                addView(airportFilter, newFilterPosition)
            }
        }
    }

    /**
     * Passes the stored state to all fifteen child view models. Its only caller sets
     * flightSearchState just before calling it, so each view model receives the non-null state
     * from that call.
     */
    private fun updateFilters() {
        viewModel.horizontalFilterStopsViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterTimesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterAirlinesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterDurationViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterPriceViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterAirportViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterEquipmentViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterQualityViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterSitesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterCabinViewModel.onSearchChanged(flightSearchState)
        // Bags and fees receives search updates, but this fragment observes only its open-dialog
        // command and has no change observer for it.
        viewModel.horizontalFilterBagsAndFeesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterSortViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterFlexibleOptionsViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterFlexDatesViewModel.onSearchChanged(flightSearchState)
        viewModel.horizontalFilterTransportationTypeViewModel.onSearchChanged(flightSearchState)
    }

    /**
     * The activity?.let guard means that with no attached activity, neither set of observers is
     * registered, and the bar's buttons and changes then have no effect.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            setupButtonObservers(it)
            setupFilterChangeObservers()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root to the fragment framework, which adds the
        // returned view to the container itself.
        binding = StreamingsearchFlightsHorizontalFiltersLayoutBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions update the views while this
        // fragment is active.
        binding.lifecycleOwner = this
        // 38 is the generated data binding variable id for the view model
        binding.setVariable(38, viewModel)
        return binding.root
    }

    /**
     * This is the entry point the host calls with each new search state.
     */
    fun onFilterStateChanged(flightSearchState: FlightSearchState) {
        this.flightSearchState = flightSearchState
        updateFilters()
        // The reorder runs after updateFilters, so getButtonPosition is read after the airport
        // view model has received this same state.
        updateAirportsPosition()
    }

    companion object {

        /**
         * This is a public constant; nothing in this class reads it.
         */
        const val TAG = "FlightHorizontalFilterFragment.TAG"

    }

}
