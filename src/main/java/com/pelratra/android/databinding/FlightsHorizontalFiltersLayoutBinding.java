/*
 * Binds a horizontal row of flight result filter buttons to one HorizontalFilterViewModel, handing
 * each included button binding its own child view model. setModel or setVariable store the model,
 * set dirty bit 1 and request a rebind. executeBindings later reads and clears the dirty bits;
 * only when the model bit or the full-invalidation bit 32768 is set does it pull fifteen child
 * view models from the model and pass them to the fifteen included bindings. Changes reported by
 * included bindings set their own bits through onFieldChange, while invalidateAll,
 * setLifecycleOwner and hasPendingBindings all fan out to every included binding. Outside the
 * constructor, the dirty-flag word is only read or written while holding the lock on this binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.cabin2.CabinFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.duration2.DurationFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment.EquipmentFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates.FlexDatesFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions.HorizontalFilterFlexibleOptionsViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.pricefilter.PriceFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality.QualityFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sites.FlightFilterListViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort.FlightSortFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times.HorizontalFilterTimesViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.transportationtype.HorizontalFilterTransportationTypeViewModel;

public class FlightsHorizontalFiltersLayoutBinding extends StreamingsearchFlightsHorizontalFiltersLayoutBinding {

    /**
     * Describes which layouts are included in the view tree: the views at binding indices 1 and 2
     * are the parents of the included button layouts, and each included root lands at the binding
     * index given alongside its layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 18 is the total number of binding slots and matches the count passed to mapBindings.
        // Index 0 is the outer FrameLayout, 1 the LinearLayout holding most buttons, 2 the
        // FrameLayout wrapping one extra button, and 3 to 17 are the included buttons.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The container at index 1 includes fourteen buttons placed at indices 3 to 12 and 14 to
        // 17. The three arrays line up by position, so index 3 gets the sort button layout, index
        // 10 the bags button layout and the rest the plain button layout. Index 13 is skipped here
        // because it belongs to the index 2 parent.
        sIncludes.setIncludes(1,
                new String[]{
                        "streamingsearch_flights_horizontal_filters_sort_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_bags_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button",
                        "streamingsearch_flights_horizontal_filters_button"
                },
                new int[]{3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17},
                new int[]{R.layout.streamingsearch_flights_horizontal_filters_sort_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_bags_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button,
                        R.layout.streamingsearch_flights_horizontal_filters_button});
        // The single button included under the FrameLayout at index 2 is placed at index 13 and is
        // later held as mboundView2.
        sIncludes.setIncludes(2,
                new String[]{"streamingsearch_flights_horizontal_filters_button"},
                new int[]{13},
                new int[]{R.layout.streamingsearch_flights_horizontal_filters_button});
        // No extra views are mapped by id, so only the slots described by the include tables above
        // are filled.
        sViewsWithIds = null;
    }

    /**
     * Outer FrameLayout at binding index 0; only its tag is cleared, and it receives no bound
     * values.
     */
    private final FrameLayout mboundView0;
    /**
     * Button binding at index 13, nested in the FrameLayout at index 2, which executeBindings
     * feeds the airports view model.
     */
    private final FlightsHorizontalFiltersButtonBinding mboundView2;
    /**
     * Bit set of pending work: bit 1 is the model, bits 2 to 16384 each belong to one included
     * button (see the onChange methods), and 32768 marks a full invalidation.
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated view tree into an 18-slot array using the include table, and
     * the private constructor then casts those slots into fields.
     */
    public FlightsHorizontalFiltersLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private FlightsHorizontalFiltersLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 15 passed to the superclass matches the fifteen local field ids 0 to 14 that
        // onFieldChange dispatches. Each array slot is cast to the binding type its include entry
        // declares, so changing a slot's layout means changing its cast too.
        super(bindingComponent, view, 15, (FlightsHorizontalFiltersButtonBinding) bindings[17], (FlightsHorizontalFiltersButtonBinding) bindings[8], (FrameLayout) bindings[2], (FlightsHorizontalFiltersBagsButtonBinding) bindings[10], (LinearLayout) bindings[1], (FlightsHorizontalFiltersButtonBinding) bindings[14], (FlightsHorizontalFiltersButtonBinding) bindings[11], (FlightsHorizontalFiltersButtonBinding) bindings[7], (FlightsHorizontalFiltersButtonBinding) bindings[9], (FlightsHorizontalFiltersButtonBinding) bindings[12], (FlightsHorizontalFiltersButtonBinding) bindings[15], (FlightsHorizontalFiltersButtonBinding) bindings[16], (FlightSortButtonBinding) bindings[3], (FlightsHorizontalFiltersButtonBinding) bindings[5], (FlightsHorizontalFiltersButtonBinding) bindings[6], (FlightsHorizontalFiltersButtonBinding) bindings[4]);
        // This value does not survive construction, because invalidateAll at the end overwrites
        // the word with 32768.
        mDirtyFlags = -1L;
        setContainedBinding(aircraftFilter);
        setContainedBinding(airlinesFilter);
        airportsFilter.setTag(null);
        setContainedBinding(bagsFilter);
        // The two container views carry no bound values, so their binding tags are cleared.
        buttonsContainer.setTag(null);
        setContainedBinding(cabinFilter);
        setContainedBinding(durationFilter);
        setContainedBinding(flexDates);
        setContainedBinding(flexibleOptionsFilter);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        // The index 13 binding is not handed to the superclass, so it is fetched here and
        // registered as contained like the others.
        mboundView2 = (FlightsHorizontalFiltersButtonBinding) bindings[13];
        setContainedBinding(mboundView2);
        setContainedBinding(priceFilter);
        setContainedBinding(qualityFilter);
        setContainedBinding(sitesFilter);
        setContainedBinding(sort);
        setContainedBinding(stopsFilter);
        setContainedBinding(timesFilter);
        setContainedBinding(transportTypes);
        // Tags the root view with this binding; invalidateAll then marks everything for the first
        // executeBindings pass.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each onChange method follows the same rule: only a change reported with property id 0 marks
     * this binding dirty. It sets the bit owned by that child (here 1024) under the lock and
     * returns true; any other id returns false and leaves the flags untouched.
     */
    private boolean onChangeAircraftFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        return true;
    }

    private boolean onChangeAirlinesFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Bit 2 lies outside the 32769 mask used by executeBindings, so a change in the bags button
     * alone reassigns no view model. It only makes hasPendingBindings report true until the next
     * pass clears it.
     */
    private boolean onChangeBagsFilter(FlightsHorizontalFiltersBagsButtonBinding flightsHorizontalFiltersBagsButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeCabinFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeDurationFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeFlexDates(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }
        return true;
    }

    private boolean onChangeFlexibleOptionsFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16384L;
        }
        return true;
    }

    /**
     * Sets bit 1, the same bit setModel sets, so a change reported by the model makes the next
     * executeBindings reread all fifteen child view models.
     */
    private boolean onChangeModel(HorizontalFilterViewModel horizontalFilterViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangePriceFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeQualityFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        return true;
    }

    private boolean onChangeSitesFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        return true;
    }

    /**
     * Like every child bit, 8192 is not in the 32769 mask; the sort button's own pending work is
     * applied by executeBindingsOn(sort) instead.
     */
    private boolean onChangeSort(FlightSortButtonBinding flightSortButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8192L;
        }
        return true;
    }

    private boolean onChangeStopsFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeTimesFilter(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeTransportTypes(FlightsHorizontalFiltersButtonBinding flightsHorizontalFiltersButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Local snapshot of the dirty bits that shadows the field, so the value tested below stays
        // fixed while the field collects new changes.
        long mDirtyFlags;
        FlightStopsFilterViewModel flightStopsFilterViewModel;
        EquipmentFilterViewModel equipmentFilterViewModel;
        PriceFilterViewModel priceFilterViewModel;
        HorizontalFilterTimesViewModel horizontalFilterTimesViewModel;
        HorizontalFilterTransportationTypeViewModel horizontalFilterTransportationTypeViewModel;
        QualityFilterViewModel qualityFilterViewModel;
        CabinFilterViewModel cabinFilterViewModel;
        FlexDatesFilterViewModel flexDatesFilterViewModel;
        HorizontalFilterFlexibleOptionsViewModel flexibleOptionsFilterViewModel;
        HorizontalFilterAirlinesViewModel horizontalFilterAirlinesViewModel;
        HorizontalFilterAirportsViewModel horizontalFilterAirportsViewModel;
        BagsFilterViewModel bagsFilterViewModel;
        FlightFilterListViewModel flightFilterListViewModel;
        FlightSortFilterViewModel flightSortFilterViewModel;
        DurationFilterViewModel durationFilterViewModel;
        // Read-and-clear under the lock: a change reported after this point sets bits for a later
        // pass instead of being lost in this one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HorizontalFilterViewModel mModel = this.mModel;
        // 32769 is 32768 | 1, the full-invalidation bit plus the model bit. For example, after
        // setModel the flags hold 1, so 1 & 32769 = 1 and the children get new view models. If
        // only the sort button reported a change, the flags hold 8192 and 8192 & 32769 = 0, so no
        // view model is reassigned.
        long j2 = mDirtyFlags & 32769;
        if (j2 != 0) {
            // With no model set, every child view model stays null, and the block below then hands
            // null to each button.
            if (mModel != null) {
                horizontalFilterAirportsViewModel = mModel.getHorizontalFilterAirportViewModel();
                qualityFilterViewModel = mModel.getHorizontalFilterQualityViewModel();
                flightSortFilterViewModel = mModel.getHorizontalFilterSortViewModel();
                priceFilterViewModel = mModel.getHorizontalFilterPriceViewModel();
                flightStopsFilterViewModel = mModel.getHorizontalFilterStopsViewModel();
                durationFilterViewModel = mModel.getHorizontalFilterDurationViewModel();
                bagsFilterViewModel = mModel.getHorizontalFilterBagsAndFeesViewModel();
                cabinFilterViewModel = mModel.getHorizontalFilterCabinViewModel();
                flightFilterListViewModel = mModel.getHorizontalFilterSitesViewModel();
                horizontalFilterAirlinesViewModel = mModel.getHorizontalFilterAirlinesViewModel();
                equipmentFilterViewModel = mModel.getHorizontalFilterEquipmentViewModel();
                horizontalFilterTimesViewModel = mModel.getHorizontalFilterTimesViewModel();
                horizontalFilterTransportationTypeViewModel = mModel.getHorizontalFilterTransportationTypeViewModel();
                flexDatesFilterViewModel = mModel.getHorizontalFilterFlexDatesViewModel();
                flexibleOptionsFilterViewModel = mModel.getHorizontalFilterFlexibleOptionsViewModel();
            } else {
                horizontalFilterTransportationTypeViewModel = null;
                equipmentFilterViewModel = null;
                horizontalFilterAirlinesViewModel = null;
                flightSortFilterViewModel = null;
                flightStopsFilterViewModel = null;
                horizontalFilterTimesViewModel = null;
                flightFilterListViewModel = null;
                flexDatesFilterViewModel = null;
                flexibleOptionsFilterViewModel = null;
                bagsFilterViewModel = null;
                durationFilterViewModel = null;
                priceFilterViewModel = null;
                horizontalFilterAirportsViewModel = null;
                cabinFilterViewModel = null;
                qualityFilterViewModel = null;
            }
        } else {
            // These nulls are never used, because the setViewModel block below is guarded by the
            // same j2 test.
            horizontalFilterTransportationTypeViewModel = null;
            equipmentFilterViewModel = null;
            horizontalFilterAirlinesViewModel = null;
            flightSortFilterViewModel = null;
            flightStopsFilterViewModel = null;
            horizontalFilterTimesViewModel = null;
            flightFilterListViewModel = null;
            flexDatesFilterViewModel = null;
            flexibleOptionsFilterViewModel = null;
            bagsFilterViewModel = null;
            durationFilterViewModel = null;
            priceFilterViewModel = null;
            horizontalFilterAirportsViewModel = null;
            cabinFilterViewModel = null;
            qualityFilterViewModel = null;
        }
        // This block fixes which button shows which filter. For example, aircraftFilter receives
        // the equipment view model, and mboundView2 inside the airports container receives the
        // airports view model.
        if (j2 != 0) {
            aircraftFilter.setViewModel(equipmentFilterViewModel);
            airlinesFilter.setViewModel(horizontalFilterAirlinesViewModel);
            bagsFilter.setViewModel(bagsFilterViewModel);
            cabinFilter.setViewModel(cabinFilterViewModel);
            durationFilter.setViewModel(durationFilterViewModel);
            flexDates.setViewModel(flexDatesFilterViewModel);
            flexibleOptionsFilter.setViewModel(flexibleOptionsFilterViewModel);
            mboundView2.setViewModel(horizontalFilterAirportsViewModel);
            priceFilter.setViewModel(priceFilterViewModel);
            qualityFilter.setViewModel(qualityFilterViewModel);
            sitesFilter.setViewModel(flightFilterListViewModel);
            sort.setViewModel(flightSortFilterViewModel);
            stopsFilter.setViewModel(flightStopsFilterViewModel);
            timesFilter.setViewModel(horizontalFilterTimesViewModel);
            transportTypes.setViewModel(horizontalFilterTransportationTypeViewModel);
        }
        // Each included binding runs its own pending bindings on every pass, whether or not the
        // view model block ran, so child-only changes are still applied here.
        executeBindingsOn(sort);
        executeBindingsOn(transportTypes);
        executeBindingsOn(stopsFilter);
        executeBindingsOn(timesFilter);
        executeBindingsOn(flexDates);
        executeBindingsOn(airlinesFilter);
        executeBindingsOn(flexibleOptionsFilter);
        executeBindingsOn(bagsFilter);
        executeBindingsOn(durationFilter);
        executeBindingsOn(priceFilter);
        executeBindingsOn(mboundView2);
        executeBindingsOn(cabinFilter);
        executeBindingsOn(qualityFilter);
        executeBindingsOn(sitesFilter);
        executeBindingsOn(aircraftFilter);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own pending bits are checked under the lock first; only if none are set does it ask the
        // included bindings, stopping at the first that has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return (sort.hasPendingBindings() || transportTypes.hasPendingBindings() || stopsFilter.hasPendingBindings() || timesFilter.hasPendingBindings() || flexDates.hasPendingBindings() || airlinesFilter.hasPendingBindings() || flexibleOptionsFilter.hasPendingBindings() || bagsFilter.hasPendingBindings() || durationFilter.hasPendingBindings() || priceFilter.hasPendingBindings() || mboundView2.hasPendingBindings() || cabinFilter.hasPendingBindings() || qualityFilter.hasPendingBindings() || sitesFilter.hasPendingBindings() || aircraftFilter.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending model or child bits are replaced by 32768 alone,
            // which still passes the 32769 mask, so all view models are reassigned on the next
            // pass.
            this.mDirtyFlags = 32768L;
        }
        // Each included binding is invalidated too, so its own views are fully rebound when
        // executeBindingsOn reaches it.
        sort.invalidateAll();
        transportTypes.invalidateAll();
        stopsFilter.invalidateAll();
        timesFilter.invalidateAll();
        flexDates.invalidateAll();
        airlinesFilter.invalidateAll();
        flexibleOptionsFilter.invalidateAll();
        bagsFilter.invalidateAll();
        durationFilter.invalidateAll();
        priceFilter.invalidateAll();
        mboundView2.invalidateAll();
        cabinFilter.invalidateAll();
        qualityFilter.invalidateAll();
        sitesFilter.invalidateAll();
        aircraftFilter.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field id and selects the child and its dirty bit. obj is cast to the type
        // handled under that id, and ids outside 0 to 14 return false.
        switch (i) {
            case 0:
                return onChangeModel((HorizontalFilterViewModel) obj, i2);
            case 1:
                return onChangeBagsFilter((FlightsHorizontalFiltersBagsButtonBinding) obj, i2);
            case 2:
                return onChangeTimesFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 3:
                return onChangeStopsFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 4:
                return onChangeCabinFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 5:
                return onChangeDurationFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 6:
                return onChangeAirlinesFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 7:
                return onChangePriceFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 8:
                return onChangeTransportTypes((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 9:
                return onChangeQualityFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 10:
                return onChangeAircraftFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 11:
                return onChangeSitesFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 12:
                return onChangeFlexDates((FlightsHorizontalFiltersButtonBinding) obj, i2);
            case 13:
                return onChangeSort((FlightSortButtonBinding) obj, i2);
            case 14:
                return onChangeFlexibleOptionsFilter((FlightsHorizontalFiltersButtonBinding) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // After the superclass call, the owner is passed to all fifteen included bindings,
        // including mboundView2, which is not held by the superclass.
        super.setLifecycleOwner(lifecycleOwner);
        sort.setLifecycleOwner(lifecycleOwner);
        transportTypes.setLifecycleOwner(lifecycleOwner);
        stopsFilter.setLifecycleOwner(lifecycleOwner);
        timesFilter.setLifecycleOwner(lifecycleOwner);
        flexDates.setLifecycleOwner(lifecycleOwner);
        airlinesFilter.setLifecycleOwner(lifecycleOwner);
        flexibleOptionsFilter.setLifecycleOwner(lifecycleOwner);
        bagsFilter.setLifecycleOwner(lifecycleOwner);
        durationFilter.setLifecycleOwner(lifecycleOwner);
        priceFilter.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        cabinFilter.setLifecycleOwner(lifecycleOwner);
        qualityFilter.setLifecycleOwner(lifecycleOwner);
        sitesFilter.setLifecycleOwner(lifecycleOwner);
        aircraftFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(HorizontalFilterViewModel horizontalFilterViewModel) {
        // Registers the model under local field id 0 so its later change notifications reach
        // onChangeModel. It then stores the model, sets bit 1 and schedules a rebind; 38 is the
        // same variable id that setVariable accepts.
        updateRegistration(0, horizontalFilterViewModel);
        this.mModel = horizontalFilterViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 38 is accepted. Other ids return false so the caller can tell the
        // variable does not belong here, and an object of the wrong type under id 38 throws
        // ClassCastException at the cast.
        if (38 != i) {
            return false;
        }
        setModel((HorizontalFilterViewModel) obj);
        return true;
    }
}
