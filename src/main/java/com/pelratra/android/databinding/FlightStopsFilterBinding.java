/*
 * Binds the flight stops filter sheet to a FlightStopsFilterViewModel so its views follow the view
 * model's state. The constructor maps the inflated views. setViewModel and four observed LiveData
 * values then set bits in mDirtyFlags, and executeBindings reads those bits to refresh only the
 * views whose source may have changed. LiveData changes arrive through onFieldChange, whose local
 * field ids 0 to 3 match the updateLiveDataRegistration slots used in executeBindings. The bit
 * layout in the closing flag mapping is shared by the setters, the change handlers and
 * executeBindings, so moving a bit means updating every mask that contains it.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class FlightStopsFilterBinding extends FlightStopsFilterBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stopsScroll, 7);
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 8);
        sViewsWithIds.put(R.id.stopsContainer, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Dirty Flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FlightStopsFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, one entry per view, and the private constructor casts
        // each slot by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlightStopsFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of LiveData fields this binding observes, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Tags on the bound views are cleared once the views have been mapped into the bindings
        // array.
        this.clearButton.setTag(null);
        this.doneButton.setTag(null);
        this.horizontalFilterFragment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.moreButton.setTag(null);
        this.stops.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones start value with the refresh-all bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forces a full refresh because every mask in executeBindings
                // contains it: 0x30, 0x31, 0x32, 0x34 and 0x38 all include 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask, so a new view model rereads all values and
            // re-registers the four LiveData observers against the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 clearButtonEnabled, 1
        // stopExposedItems, 2 stopExpandedVisible, 3 moreOrLessText. Returning true makes the base
        // class request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClearButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStopExposedItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 2 :
                return onChangeViewModelStopExpandedVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMoreOrLessText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 for fieldId 0 only, so the next pass refreshes just the clear button's enabled
     * state; other field ids return false.
     */
    private boolean onChangeViewModelClearButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClearButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 limits the next pass to rebinding the stops list items.
     */
    private boolean onChangeViewModelStopExposedItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelStopExposedItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 limits the next pass to the two visibility updates.
     */
    private boolean onChangeViewModelStopExpandedVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStopExpandedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 limits the next pass to the more/less button's text.
     */
    private boolean onChangeViewModelMoreOrLessText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMoreOrLessText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change flagged while the views are
        // being updated sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelStopExposedItems = null;
        int safeUnboxViewModelMoreOrLessText = 0;
        java.util.List<com.pelratra.android.core.decorations.SkippableDividerItemDecoration> viewModelItemDecorations = null;
        boolean safeUnboxViewModelClearButtonEnabled = false;
        android.view.View.OnClickListener viewModelOnMoreOrLessClicked = null;
        android.view.View.OnClickListener viewModelOnFilterApplied = null;
        android.view.View.OnClickListener viewModelOnFilterCleared = null;
        java.lang.Boolean viewModelClearButtonEnableds = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelClearButtonEnabled = null;
        android.view.View.OnClickListener viewModelOnFilterCancelled = null;
        boolean viewModelStopExpandedVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStopExpandedVisibles = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMoreOrLessText = null;
        com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightStopsFilterViewModel viewModel = mViewModel;
        java.lang.Integer viewModelMoreOrLessTexts = null;
        java.lang.Boolean viewModelStopExpandedVisibles_1 = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelStopExposedItems_1 = null;

        // Mask 0x3f covers all six bits, and every value is read inside this block before any view
        // is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x30 is the view model bit or the refresh-all bit. Listeners and decorations
            // come from plain getters, not LiveData, so they are reread only when the view model
            // is replaced or a full refresh is requested.
            if ((dirtyFlags & 0x30L) != 0) {
                    // read viewModel.onMoreOrLessClicked
                    viewModelOnMoreOrLessClicked = (viewModel != null) ? viewModel.getOnMoreOrLessClicked() : null;
                    // read viewModel.onFilterCancelled
                    viewModelOnFilterCancelled = (viewModel != null) ? viewModel.getOnFilterCancelled() : null;
                    // read viewModel.itemDecorations
                    viewModelItemDecorations = (viewModel != null) ? viewModel.getItemDecorations() : null;
                    // read viewModel.onFilterCleared
                    viewModelOnFilterCleared = (viewModel != null) ? viewModel.getOnFilterCleared() : null;
                    // read viewModel.onFilterApplied
                    viewModelOnFilterApplied = (viewModel != null) ? viewModel.getOnFilterApplied() : null;
            }
            // Mask 0x31 adds the clearButtonEnabled bit. For example, when only that LiveData
            // emits, dirtyFlags is 0x1: this block runs, 0x30 and the other masks give zero, and
            // only clearButton.setEnabled is applied.
            if ((dirtyFlags & 0x31L) != 0) {



                    // read viewModel.clearButtonEnabled
                    viewModelClearButtonEnabled = (viewModel != null) ? viewModel.getClearButtonEnabled() : null;
                    // Registering slot 0 on every reread keeps the observer on whichever LiveData
                    // the current view model returns; a null LiveData removes the observation.
                    updateLiveDataRegistration(0, viewModelClearButtonEnabled);


                    // read viewModel.clearButtonEnabled.getValue()
                    viewModelClearButtonEnableds = null;
                if (viewModelClearButtonEnabled != null) {
                    viewModelClearButtonEnableds = viewModelClearButtonEnabled.getValue();
                }


                    // read safeUnbox(viewModel.clearButtonEnabled.getValue())
                    safeUnboxViewModelClearButtonEnabled = safeUnbox(viewModelClearButtonEnableds);
            }
            if ((dirtyFlags & 0x32L) != 0) {




                    // read viewModel.stopExposedItems
                    viewModelStopExposedItems = (viewModel != null) ? viewModel.getStopExposedItems() : null;
                    updateLiveDataRegistration(1, viewModelStopExposedItems);


                    // read viewModel.stopExposedItems.getValue()
                    viewModelStopExposedItems_1 = null;
                // The list stays null when there is no view model or value, and it is passed on to
                // bindAdapterItems as it is.
                if (viewModelStopExposedItems != null) {
                    viewModelStopExposedItems_1 = viewModelStopExposedItems.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    // read viewModel.stopExpandedVisible
                    viewModelStopExpandedVisibles = (viewModel != null) ? viewModel.getStopExpandedVisible() : null;
                    updateLiveDataRegistration(2, viewModelStopExpandedVisibles);


                    // read viewModel.stopExpandedVisible.getValue()
                    viewModelStopExpandedVisibles_1 = null;
                if (viewModelStopExpandedVisibles != null) {
                    viewModelStopExpandedVisibles_1 = viewModelStopExpandedVisibles.getValue();
                }


                    // read safeUnbox(viewModel.stopExpandedVisible.getValue())
                    viewModelStopExpandedVisible = safeUnbox(viewModelStopExpandedVisibles_1);
                    // read !(safeUnbox(viewModel.stopExpandedVisible.getValue()))
                    viewModelStopExpandedVisible = !(viewModelStopExpandedVisible);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.moreOrLessText
                    viewModelMoreOrLessText = (viewModel != null) ? viewModel.getMoreOrLessText() : null;
                    updateLiveDataRegistration(3, viewModelMoreOrLessText);


                    // read viewModel.moreOrLessText.getValue()
                    viewModelMoreOrLessTexts = null;
                if (viewModelMoreOrLessText != null) {
                    viewModelMoreOrLessTexts = viewModelMoreOrLessText.getValue();
                }


                    // read safeUnbox(viewModel.moreOrLessText.getValue())
                    safeUnboxViewModelMoreOrLessText = safeUnbox(viewModelMoreOrLessTexts);
            }
        }
        // View updates run only after all reads, each guarded by the same mask as its read.
        if ((dirtyFlags & 0x31L) != 0) {

            this.clearButton.setEnabled(safeUnboxViewModelClearButtonEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.clearButton.setOnClickListener(viewModelOnFilterCleared);
            this.doneButton.setOnClickListener(viewModelOnFilterApplied);
            // mboundView1, the text view in slot 1, takes the cancel handler.
            this.mboundView1.setOnClickListener(viewModelOnFilterCancelled);
            this.moreButton.setOnClickListener(viewModelOnMoreOrLessClicked);
            // Decorations are reapplied only when the view model is replaced or a full refresh is
            // requested, because they come from a plain getter.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.stops, viewModelItemDecorations);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.horizontalFilterFragment, viewModelStopExpandedVisibles_1);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.stops, viewModelStopExpandedVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.moreButton.setText(safeUnboxViewModelMoreOrLessText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The list is rebound whenever the stopExposedItems bit, the view model bit or the
            // refresh-all bit is set.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.stops, viewModelStopExposedItems_1, null);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.clearButtonEnabled
        flag 1 (0x2L): viewModel.stopExposedItems
        flag 2 (0x4L): viewModel.stopExpandedVisible
        flag 3 (0x8L): viewModel.moreOrLessText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
