/*
 * Binds the cheapest-dates bottom sheet to a CheapestDatesViewModel. The constructor maps the
 * inflated view tree into fields. After that, the binding watches eleven observables: LiveData
 * from the view model and the three included child bindings. It pushes their values into text,
 * visibility, click listeners, a recycler list and a checkbox. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later consumes those bits and
 * touches only the matching views. The nonstop checkbox is two-way: executeBindings sets its state
 * from nonStop, and nonstopOnlyCheckedAttrChanged writes user toggles back. The child bindings
 * share the lifecycle owner and are invalidated, checked and executed together with this one.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CheapestDatesSheetBindingImpl extends ExploreMapCheapestDatesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the total number of view slots and matches the count given to mapBindings. Slot 0
        // is the root container, slots 1–12 are views carrying binding expressions, 13–15 are the
        // included layouts and 16–22 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(
            23);
        // All three includes sit inside slot 0. The three arrays line up by position, so the first
        // layout name goes to slot 13 with the first layout resource, the second to 14 and the
        // third to 15.
        sIncludes.setIncludes(
            0
            , new String[] {"explore_map_bottom_sheet_cheapest_dates_month_filter", "explore_map_bottom_sheet_cheapest_dates_chart", "explore_map_bottom_sheet_cheapest_dates_sorting"}
            , new int[] {13, 14, 15}
            , new int[] {com.pelratra.android.checkfelix.R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter, com.pelratra.android.checkfelix.R.layout.explore_map_bottom_sheet_cheapest_dates_chart, com.pelratra.android.checkfelix.R.layout.explore_map_bottom_sheet_cheapest_dates_sorting});
        // These views have an id but no binding expression, so mapBindings finds them by id. For
        // example, calendar lands in slot 17, which the constructor passes to the base class as an
        // ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.cheapestDatesTitle, 16);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.calendar, 17);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.departureStepper, 18);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.toText, 19);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.returnStepper, 20);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.sortingPriceBarrier, 21);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.datesDivider, 22);
    }
    /**
     * Slot 0, the root of the sheet; its visibility follows cheapestDatesVisible.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout cheapestDatesContainer;
    /**
     * Slot 12; only its click listener is bound.
     */
    private final android.widget.TextView findMoreView;
    // writes the checkbox state back into viewModel.nonStop
    private androidx.databinding.InverseBindingListener nonstopOnlyCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Read when the callback fires, so it already holds the state the user just toggled.
            boolean newValue = CheapestDatesSheetBindingImpl.this.nonstopOnly.isChecked();
            // localize variables for thread safety
            // viewModel
            com.pelratra.android.explore.details.CheapestDatesViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // If there is no view model, or if its nonStop is null, the toggle is not stored
            // anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getNonStop()
                MutableLiveData<Boolean> viewModelNonStop = viewModel.getNonStop();
                if (viewModelNonStop != null) {
                    // The new value fires the nonStop observer (bit 0x400), and the rebind then
                    // sets the checkbox to the value it already shows.
                    viewModelNonStop.setValue(newValue);
                }
            }
        }
    };
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1000. Bits 0x1 to 0x400 stand for local field ids 0–10, 0x800
     * for a new view model and 0x1000 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public CheapestDatesSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root tree once and fills the 23-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CheapestDatesSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local field ids, 0 through 10, that onFieldChange dispatches.
        super(bindingComponent, root, 11
            ,(android.widget.ImageView) bindings[17]
            ,(com.pelratra.android.explore.details.ExplorePagerRecyclerView) bindings[10]
            ,(android.widget.TextView) bindings[16]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.ImageView) bindings[22]
            ,(android.widget.ImageView) bindings[1]
            ,(android.widget.ImageView) bindings[3]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            ,(com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            ,(com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesMonthFilterBinding) bindings[13]
            ,(android.widget.CheckBox) bindings[7]
            ,(com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesChartBinding) bindings[14]
            ,(android.widget.ImageView) bindings[4]
            ,(android.widget.ImageView) bindings[6]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            ,(com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            ,(android.widget.LinearLayout) bindings[11]
            ,(com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingBinding) bindings[15]
            ,(androidx.constraintlayout.widget.Barrier) bindings[21]
            ,(android.widget.TextView) bindings[19]
            ,(android.widget.TextView) bindings[8]
            );
        // Clears the marker tags that mapBindings used to find the bound views.
        this.cheapestDatesRecyclerView.setTag(null);
        this.cheapestPrice.setTag(null);
        this.departureDecrement.setTag(null);
        this.departureIncrement.setTag(null);
        this.departureSubtitle.setTag(null);
        this.cheapestDatesContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cheapestDatesContainer.setTag(null);
        this.findMoreView = (android.widget.TextView) bindings[12];
        this.findMoreView.setTag(null);
        // Registers each include as a child binding so it follows this binding.
        setContainedBinding(this.monthFilter);
        this.nonstopOnly.setTag(null);
        setContainedBinding(this.priceChart);
        this.returnDecrement.setTag(null);
        this.returnIncrement.setTag(null);
        this.returnSubtitle.setTag(null);
        this.showMore.setTag(null);
        setContainedBinding(this.sortByTitle);
        this.tripDuration.setTag(null);
        // Stores this binding on the root view so that looking up the root returns this instance.
        setRootTag(root);
        // Schedules the first pass. It sets only 0x1000, but every branch mask in executeBindings
        // includes that bit, so everything binds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 alone already selects every branch.
                mDirtyFlags = 0x1000L;
        }
        this.monthFilter.invalidateAll();
        this.priceChart.invalidateAll();
        this.sortByTitle.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first and then each child; one pending binding anywhere is
            // enough to return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.monthFilter.hasPendingBindings()) {
            return true;
        }
        if (this.priceChart.hasPendingBindings()) {
            return true;
        }
        if (this.sortByTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the id of the viewModel variable. Any other id returns false, telling the caller
        // that the variable is unknown here.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.CheapestDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.CheapestDatesViewModel ViewModel) {
        // Stored outside the lock; executeBindings copies it into a local once per pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 appears in every branch mask, so a new view model re-reads every value and
            // re-registers every LiveData slot.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so that their LiveData observers follow the same lifecycle.
        this.monthFilter.setLifecycleOwner(lifecycleOwner);
        this.priceChart.setLifecycleOwner(lifecycleOwner);
        this.sortByTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is a slot passed to updateLiveDataRegistration (0, 2, 5–10) or a child
        // binding slot (1, 3, 4). Each handler below sets exactly one dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTripDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePriceChart((com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesChartBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowMoreVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeSortByTitle((com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingBinding) object, fieldId);
            case 4 :
                return onChangeMonthFilter((com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesMonthFilterBinding) object, fieldId);
            case 5 :
                return onChangeViewModelDepartureDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCheapestPriceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCheapestDatesVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelCheapestDates((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 9 :
                return onChangeViewModelReturnDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelNonStop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots return false and cause no rebind.
        return false;
    }
    private boolean onChangeViewModelTripDurationText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTripDurationText, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other fieldId returns false and is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePriceChart(com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesChartBinding PriceChart, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is in no branch mask, so it only makes the binding pending. The
                        // child's own views update through executeBindingsOn at the end of
                        // executeBindings.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelShowMoreVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSortByTitle(com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesSortingBinding SortByTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMonthFilter(com.pelratra.android.databinding.ExploreMapBottomSheetCheapestDatesMonthFilterBinding MonthFilter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDepartureDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDepartureDateText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCheapestPriceText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCheapestPriceText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCheapestDatesVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCheapestDatesVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCheapestDates(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelCheapestDates, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReturnDateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelReturnDateText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNonStop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNonStop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. Changes that arrive during
        // this pass set fresh bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTripDurationTextGetValue = null;
        java.lang.Integer viewModelShowMoreVisibilityGetValue = null;
        int viewModelShowMoreVisibilityGetValueUnbox = 0;
        com.pelratra.android.explore.details.PriceGraphViewModel viewModelChartViewModel = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelCheapestDatesGetValue = null;
        boolean viewModelCheapestDatesVisibleGetValueUnbox = false;
        // One local copy, so every read in this pass uses the same view model.
        com.pelratra.android.explore.details.CheapestDatesViewModel viewModel = mViewModel;
        boolean viewModelNonStopGetValueUnbox = false;
        android.view.View.OnClickListener viewModelDecrementDepartureClickListener = null;
        android.view.View.OnClickListener viewModelDecrementReturnClickListener = null;
        java.lang.String viewModelDepartureDateTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNonStop = null;
        java.lang.String viewModelReturnDateTextGetValue = null;
        android.view.View.OnClickListener viewModelIncrementDepartureClickListener = null;
        java.lang.String viewModelCheapestPriceTextGetValue = null;
        int viewModelListDivider = 0;
        android.view.View.OnClickListener viewModelShowMoreClickListener = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCheapestDatesVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDepartureDateText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShowMoreVisibility = null;
        android.view.View.OnClickListener viewModelIncrementReturnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTripDurationText = null;
        java.lang.Boolean viewModelNonStopGetValue = null;
        LiveData<java.lang.String> viewModelReturnDateText = null;
        android.view.View.OnClickListener viewModelFindMoreClickListener = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCheapestPriceText = null;
        java.lang.Boolean viewModelCheapestDatesVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelCheapestDates = null;

        // 0x1fe5 is the union of all read masks. It leaves out the child bits 0x2, 0x8 and 0x10,
        // so a pass caused only by a child skips every read here.
        if ((dirtyFlags & 0x1fe5L) != 0) {


            // Example: a tripDurationText change sets 0x1, and 0x1 & 0x1801 is nonzero, so only
            // this read branch runs. A new view model (0x800) also matches.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tripDurationText
                        viewModelTripDurationText = viewModel.getTripDurationText();
                    }
                    // Called even when the view model is null. A null LiveData drops the old
                    // observer for slot 0, so a replaced model's LiveData stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, viewModelTripDurationText);


                    if (viewModelTripDurationText != null) {
                        // read viewModel.tripDurationText.getValue()
                        viewModelTripDurationTextGetValue = viewModelTripDurationText.getValue();
                    }
            }
            // A null LiveData or a null value unboxes to 0 in safeUnbox, which setVisibility
            // treats as View.VISIBLE.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMoreVisibility
                        viewModelShowMoreVisibility = viewModel.getShowMoreVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelShowMoreVisibility);


                    if (viewModelShowMoreVisibility != null) {
                        // read viewModel.showMoreVisibility.getValue()
                        viewModelShowMoreVisibilityGetValue = viewModelShowMoreVisibility.getValue();
                    }


                    // read safeUnbox(viewModel.showMoreVisibility.getValue())
                    viewModelShowMoreVisibilityGetValueUnbox = ViewDataBinding.safeUnbox(viewModelShowMoreVisibilityGetValue);
            }
            // 0x1800 contains no LiveData bit. The listeners, chart view model and divider are
            // plain reads, refreshed only on a new view model or a full refresh.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        viewModelFindMoreClickListener = viewModel.getFindMoreClickListener();
                        viewModelIncrementDepartureClickListener = viewModel.getIncrementDepartureClickListener();
                        // read viewModel.chartViewModel
                        viewModelChartViewModel = viewModel.getChartViewModel();
                        viewModelDecrementReturnClickListener = viewModel.getDecrementReturnClickListener();
                        // read viewModel.listDivider
                        viewModelListDivider = viewModel.getListDivider();
                        viewModelIncrementReturnClickListener = viewModel.getIncrementReturnClickListener();
                        viewModelShowMoreClickListener = viewModel.getShowMoreClickListener();
                        viewModelDecrementDepartureClickListener = viewModel.getDecrementDepartureClickListener();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.departureDateText
                        viewModelDepartureDateText = viewModel.getDepartureDateText();
                    }
                    updateLiveDataRegistration(5, viewModelDepartureDateText);


                    if (viewModelDepartureDateText != null) {
                        // read viewModel.departureDateText.getValue()
                        viewModelDepartureDateTextGetValue = viewModelDepartureDateText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cheapestPriceText
                        viewModelCheapestPriceText = viewModel.getCheapestPriceText();
                    }
                    updateLiveDataRegistration(6, viewModelCheapestPriceText);


                    if (viewModelCheapestPriceText != null) {
                        // read viewModel.cheapestPriceText.getValue()
                        viewModelCheapestPriceTextGetValue = viewModelCheapestPriceText.getValue();
                    }
            }
            // A missing flag becomes false after safeUnbox before it reaches setViewVisible.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cheapestDatesVisible
                        viewModelCheapestDatesVisible = viewModel.getCheapestDatesVisible();
                    }
                    updateLiveDataRegistration(7, viewModelCheapestDatesVisible);


                    if (viewModelCheapestDatesVisible != null) {
                        // read viewModel.cheapestDatesVisible.getValue()
                        viewModelCheapestDatesVisibleGetValue = viewModelCheapestDatesVisible.getValue();
                    }


                    // read safeUnbox(viewModel.cheapestDatesVisible.getValue())
                    viewModelCheapestDatesVisibleGetValueUnbox = ViewDataBinding.safeUnbox(viewModelCheapestDatesVisibleGetValue);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cheapestDates
                        viewModelCheapestDates = viewModel.getCheapestDates();
                    }
                    updateLiveDataRegistration(8, viewModelCheapestDates);


                    if (viewModelCheapestDates != null) {
                        // read viewModel.cheapestDates.getValue()
                        viewModelCheapestDatesGetValue = viewModelCheapestDates.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.returnDateText
                        viewModelReturnDateText = viewModel.getReturnDateText();
                    }
                    updateLiveDataRegistration(9, viewModelReturnDateText);


                    if (viewModelReturnDateText != null) {
                        // read viewModel.returnDateText.getValue()
                        viewModelReturnDateTextGetValue = viewModelReturnDateText.getValue();
                    }
            }
            // A null nonStop or null value unboxes to false, leaving the checkbox unchecked.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nonStop
                        viewModelNonStop = viewModel.getNonStop();
                    }
                    updateLiveDataRegistration(10, viewModelNonStop);


                    if (viewModelNonStop != null) {
                        // read viewModel.nonStop.getValue()
                        viewModelNonStopGetValue = viewModelNonStop.getValue();
                    }


                    // read safeUnbox(viewModel.nonStop.getValue())
                    viewModelNonStopGetValueUnbox = ViewDataBinding.safeUnbox(viewModelNonStopGetValue);
            }
        }
        // Each apply block uses the same mask as its read block, so every view gets the value read
        // in this pass. The list can be null when there is no view model.
        if ((dirtyFlags & 0x1900L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.cheapestDatesRecyclerView, viewModelCheapestDatesGetValue, null);
        }
        // With a null view model, every listener here is null, and setOnClickListener(null)
        // removes the previous listener.
        if ((dirtyFlags & 0x1800L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.cheapestDatesRecyclerView, viewModelListDivider, null);
            this.departureDecrement.setOnClickListener(viewModelDecrementDepartureClickListener);
            this.departureIncrement.setOnClickListener(viewModelIncrementDepartureClickListener);
            this.findMoreView.setOnClickListener(viewModelFindMoreClickListener);
            // monthFilter and sortByTitle share the parent view model, while priceChart gets the
            // chart view model read from it.
            this.monthFilter.setViewModel(viewModel);
            this.priceChart.setViewModel(viewModelChartViewModel);
            this.returnDecrement.setOnClickListener(viewModelDecrementReturnClickListener);
            this.returnIncrement.setOnClickListener(viewModelIncrementReturnClickListener);
            this.showMore.setOnClickListener(viewModelShowMoreClickListener);
            this.sortByTitle.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cheapestPrice, viewModelCheapestPriceTextGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureSubtitle, viewModelDepartureDateTextGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.cheapestDatesContainer, viewModelCheapestDatesVisibleGetValueUnbox);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nonstopOnly, viewModelNonStopGetValueUnbox);
        }
        // Only a full refresh installs the inverse listener; setViewModel does not re-attach it.
        // The listener reads mViewModel when it fires, so it still writes to the current model.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nonstopOnly, null, nonstopOnlyCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnSubtitle, viewModelReturnDateTextGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // The unboxed Integer is passed straight to setVisibility, so nonStop-style null
            // handling gives 0.
            this.showMore.setVisibility(viewModelShowMoreVisibilityGetValueUnbox);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tripDuration, viewModelTripDurationTextGetValue);
        }
        // Runs after the children received their new view models above, so they bind against the
        // latest model in the same pass.
        executeBindingsOn(monthFilter);
        executeBindingsOn(priceChart);
        executeBindingsOn(sortByTitle);
    }
}
