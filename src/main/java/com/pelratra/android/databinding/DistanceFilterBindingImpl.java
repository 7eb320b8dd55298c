/*
 * Binds a filter layout to the DistanceFilterModel of an ExploreFiltersViewModel: a
 * flight-duration slider and its label, a flight-stops view and its title, and a clickable view
 * that calls onApplyButtonClicked. Eight observed slots feed onFieldChange, which sets bits in
 * mDirtyFlags: ids 0–6 are the model's LiveData and id 7 is the view model. A rebind request then
 * leads to executeBindings, which snapshots and clears those bits and redoes only the reads and
 * view writes whose masks match. The constructor calls invalidateAll, so the first pass writes
 * every view, with null or 0 defaults until setViewModel supplies a model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;

public class DistanceFilterBindingImpl extends ExploreHorizontalDistanceFilterBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the divider view at slot 6 of the bindings array so mapBindings stores it even though
     * no expression binds it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distanceLayoutDivider, 6);
    }
    /**
     * One bit per entry of the flag table at the end of the class. It starts at all ones until the
     * constructor's invalidateAll narrows it to 0x100, and every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback34;

    public DistanceFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-slot array: slot 0 is the root layout, slots 1–5
        // are the bound views and slot 6 is the divider from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DistanceFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count and matches onFieldChange ids 0–7. The array indexes cast
        // here fix which view is which, so they must agree with the numbering mapBindings uses.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (com.pelratra.android.common.uicomponents.slider.HorizontalSlider) bindings[4]
            , (com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.distanceFilterView.setTag(null);
        this.flightDurationFilterSlider.setTag(null);
        this.flightStopsLayout.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFlightDuration.setTag(null);
        this.tvStopsTitle.setTag(null);
        // Stores this binding on the root so a later bind on the same root view can find it.
        setRootTag(root);
        // listeners
        mCallback34 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Marks everything dirty so the first pass writes each view, including the click listener
        // that only the 0x100 bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone is enough because every mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any change sets a bit until the executeBindings pass that
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted and routed to setViewModel; any other id returns false,
        // so a caller can tell that this layout has no such variable.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.datefilter.ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.datefilter.ExploreFiltersViewModel ViewModel) {
        // Slot 7 observes the view model itself; a change with fieldId 0 comes back through
        // onChangeViewModel and sets 0x80, the same bit this setter sets.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the view model variable changed, then asks for a
        // rebind so executeBindings runs with the 0x80 bit set.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration, and each slot maps to one flag bit as in the table below.
        // Returning true reports that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDistanceFilterModelStopsFilterVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDistanceFilterModelFlightDurationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDistanceFilterModelUiSelectedStopsSelection((androidx.lifecycle.MutableLiveData<com.pelratra.android.explore.model.ExploreStopsFilter>) object, fieldId);
            case 3 :
                return onChangeViewModelDistanceFilterModelSelectedMaxFlightDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDistanceFilterModelFlightDurationVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDistanceFilterModelMinFlightDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDistanceFilterModelMaxFlightDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.pelratra.android.explore.datefilter.ExploreFiltersViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and reports a change; any other field id returns false and
     * leaves the views alone. The seven handlers below follow the same rule, each with its own
     * bit.
     */
    private boolean onChangeViewModelDistanceFilterModelStopsFilterVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDistanceFilterModelStopsFilterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelFlightDurationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDistanceFilterModelFlightDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelUiSelectedStopsSelection(androidx.lifecycle.MutableLiveData<com.pelratra.android.explore.model.ExploreStopsFilter> ViewModelDistanceFilterModelUiSelectedStopsSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelSelectedMaxFlightDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelSelectedMaxFlightDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelFlightDurationVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelFlightDurationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelMinFlightDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelMinFlightDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelMaxFlightDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelMaxFlightDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.datefilter.ExploreFiltersViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock before any reads. A LiveData post that
        // arrives during this pass therefore sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null or 0. A block skipped by its mask leaves its local unused,
        // because the matching view write below tests the same mask.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDistanceFilterModelStopsFilterVisible = null;
        com.pelratra.android.explore.model.ExploreStopsFilter viewModelDistanceFilterModelUiSelectedStopsSelectionGetValue = null;
        int viewModelDistanceFilterModelSelectedMaxFlightDurationInt = 0;
        int viewModelDistanceFilterModelFlightDurationVisibilityInt = 0;
        int viewModelDistanceFilterModelMinFlightDurationInt = 0;
        java.lang.Integer viewModelDistanceFilterModelMinFlightDurationGetValue = null;
        int viewModelDistanceFilterModelMaxFlightDurationInt = 0;
        com.pelratra.android.common.uicomponents.slider.HorizontalSlider.ProgressListener viewModelDistanceFilterModelOnFlightDurationFilterChangeListener = null;
        java.lang.String viewModelDistanceFilterModelFlightDurationTextGetValue = null;
        java.lang.Boolean viewModelDistanceFilterModelStopsFilterVisibleGetValue = null;
        java.lang.Integer viewModelDistanceFilterModelMaxFlightDurationGetValue = null;
        com.pelratra.android.explore.datefilter.ExploreFiltersViewModel viewModel = mViewModel;
        java.lang.Integer viewModelDistanceFilterModelFlightDurationVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDistanceFilterModelSelectedMaxFlightDuration = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDistanceFilterModelFlightDurationText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDistanceFilterModelFlightDurationVisibility = null;
        androidx.lifecycle.MutableLiveData<com.pelratra.android.explore.model.ExploreStopsFilter> viewModelDistanceFilterModelUiSelectedStopsSelection = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDistanceFilterModelMaxFlightDuration = null;
        java.lang.Integer viewModelDistanceFilterModelSelectedMaxFlightDurationGetValue = null;
        com.pelratra.android.explore.datefilter.DistanceFilterModel viewModelDistanceFilterModel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDistanceFilterModelMinFlightDuration = null;

        // 0x1ff is all nine bits, so any pending flag rereads distanceFilterModel; a null view
        // model leaves it null, and every value below falls back to null or 0.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if (viewModel != null) {
                    // read viewModel.distanceFilterModel
                    viewModelDistanceFilterModel = viewModel.getDistanceFilterModel();
                }
                // 0x181 is this value's own bit 0x1 plus the view-model bit 0x80 and full
                // invalidation 0x100; each block below pairs its own bit with those two in the
                // same way.
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelDistanceFilterModel != null) {
                        // read viewModel.distanceFilterModel.stopsFilterVisible
                        viewModelDistanceFilterModelStopsFilterVisible = viewModelDistanceFilterModel.getStopsFilterVisible();
                    }
                    // Moves slot 0's observer onto the current LiveData, or drops it when that is
                    // null, so later posts come back through onFieldChange as local id 0.
                    updateLiveDataRegistration(0, viewModelDistanceFilterModelStopsFilterVisible);

                    if (viewModelDistanceFilterModelStopsFilterVisible != null) {
                        // read viewModel.distanceFilterModel.stopsFilterVisible.getValue()
                        viewModelDistanceFilterModelStopsFilterVisibleGetValue = viewModelDistanceFilterModelStopsFilterVisible.getValue();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelDistanceFilterModel != null) {
                        // read viewModel.distanceFilterModel.flightDurationText
                        viewModelDistanceFilterModelFlightDurationText = viewModelDistanceFilterModel.getFlightDurationText();
                    }
                    updateLiveDataRegistration(1, viewModelDistanceFilterModelFlightDurationText);

                    if (viewModelDistanceFilterModelFlightDurationText != null) {
                        // read viewModel.distanceFilterModel.flightDurationText.getValue()
                        viewModelDistanceFilterModelFlightDurationTextGetValue = viewModelDistanceFilterModelFlightDurationText.getValue();
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModelDistanceFilterModel != null) {
                        // read viewModel.distanceFilterModel.uiSelectedStopsSelection
                        viewModelDistanceFilterModelUiSelectedStopsSelection = viewModelDistanceFilterModel.getUiSelectedStopsSelection();
                    }
                    updateLiveDataRegistration(2, viewModelDistanceFilterModelUiSelectedStopsSelection);

                    if (viewModelDistanceFilterModelUiSelectedStopsSelection != null) {
                        // read viewModel.distanceFilterModel.uiSelectedStopsSelection.getValue()
                        viewModelDistanceFilterModelUiSelectedStopsSelectionGetValue = viewModelDistanceFilterModelUiSelectedStopsSelection.getValue();
                    }
                }
                // 0x1e8 joins bits 0x8, 0x20 and 0x40 because the slider takes all three values at
                // once. If only minFlightDuration posts, dirtyFlags is 0x20; 0x20 & 0x1e8 is
                // nonzero, so all three are reread, while 0x20 & 0x181, 0x182, 0x184 and 0x190 are
                // zero and those blocks are skipped.
                if ((dirtyFlags & 0x1e8L) != 0) {
                    if (viewModelDistanceFilterModel != null) {
                        // read viewModel.distanceFilterModel.selectedMaxFlightDuration
                        viewModelDistanceFilterModelSelectedMaxFlightDuration = viewModelDistanceFilterModel.getSelectedMaxFlightDuration();
                        // read viewModel.distanceFilterModel.minFlightDuration
                        viewModelDistanceFilterModelMinFlightDuration = viewModelDistanceFilterModel.getMinFlightDuration();
                        // read viewModel.distanceFilterModel.maxFlightDuration
                        viewModelDistanceFilterModelMaxFlightDuration = viewModelDistanceFilterModel.getMaxFlightDuration();
                    }
                    updateLiveDataRegistration(3, viewModelDistanceFilterModelSelectedMaxFlightDuration);
                    updateLiveDataRegistration(5, viewModelDistanceFilterModelMinFlightDuration);
                    updateLiveDataRegistration(6, viewModelDistanceFilterModelMaxFlightDuration);

                    if (viewModelDistanceFilterModelSelectedMaxFlightDuration != null) {
                        // read viewModel.distanceFilterModel.selectedMaxFlightDuration.getValue()
                        viewModelDistanceFilterModelSelectedMaxFlightDurationGetValue = viewModelDistanceFilterModelSelectedMaxFlightDuration.getValue();
                    }
                    if (viewModelDistanceFilterModelMinFlightDuration != null) {
                        // read viewModel.distanceFilterModel.minFlightDuration.getValue()
                        viewModelDistanceFilterModelMinFlightDurationGetValue = viewModelDistanceFilterModelMinFlightDuration.getValue();
                    }
                    if (viewModelDistanceFilterModelMaxFlightDuration != null) {
                        // read viewModel.distanceFilterModel.maxFlightDuration.getValue()
                        viewModelDistanceFilterModelMaxFlightDurationGetValue = viewModelDistanceFilterModelMaxFlightDuration.getValue();
                    }
                    // safeUnbox turns a null Integer into 0, so an unset or empty LiveData gives
                    // the slider 0 for that value.
                    viewModelDistanceFilterModelSelectedMaxFlightDurationInt = safeUnbox(viewModelDistanceFilterModelSelectedMaxFlightDurationGetValue);
                    viewModelDistanceFilterModelMinFlightDurationInt = safeUnbox(viewModelDistanceFilterModelMinFlightDurationGetValue);
                    viewModelDistanceFilterModelMaxFlightDurationInt = safeUnbox(viewModelDistanceFilterModelMaxFlightDurationGetValue);
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelDistanceFilterModel != null) {
                        // read viewModel.distanceFilterModel.flightDurationVisibility
                        viewModelDistanceFilterModelFlightDurationVisibility = viewModelDistanceFilterModel.getFlightDurationVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelDistanceFilterModelFlightDurationVisibility);

                    if (viewModelDistanceFilterModelFlightDurationVisibility != null) {
                        // read viewModel.distanceFilterModel.flightDurationVisibility.getValue()
                        viewModelDistanceFilterModelFlightDurationVisibilityGetValue = viewModelDistanceFilterModelFlightDurationVisibility.getValue();
                    }
                    // A null visibility unboxes to 0, which is View.VISIBLE, so the slider and its
                    // label show unless the LiveData holds another value.
                    viewModelDistanceFilterModelFlightDurationVisibilityInt = safeUnbox(viewModelDistanceFilterModelFlightDurationVisibilityGetValue);
                }
                // The listener comes from a plain getter with no LiveData and no bit of its own.
                // It is refreshed only when the view model is replaced or everything is
                // invalidated.
                if (((dirtyFlags & 0x180L) != 0) && viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.onFlightDurationFilterChangeListener
                    viewModelDistanceFilterModelOnFlightDurationFilterChangeListener = viewModelDistanceFilterModel.getOnFlightDurationFilterChangeListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {
            this.flightDurationFilterSlider.setVisibility(viewModelDistanceFilterModelFlightDurationVisibilityInt);
            this.tvFlightDuration.setVisibility(viewModelDistanceFilterModelFlightDurationVisibilityInt);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.flightDurationFilterSlider.setListener(viewModelDistanceFilterModelOnFlightDurationFilterChangeListener);
        }
        if ((dirtyFlags & 0x1e8L) != 0) {
            // Arguments go in this order: min, max, a constant 0, then the selected max.
            com.pelratra.android.common.uicomponents.slider.HorizontalSlider.setSliderValues(this.flightDurationFilterSlider, viewModelDistanceFilterModelMinFlightDurationInt, viewModelDistanceFilterModelMaxFlightDurationInt, 0, viewModelDistanceFilterModelSelectedMaxFlightDurationInt);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Unlike the other writes, this passes the LiveData itself rather than its value, so
            // the stops view receives null when the model or its LiveData is absent.
            com.pelratra.android.explore.filters.views.ExploreFlightStopsBinder.setFlightStops(this.flightStopsLayout, viewModelDistanceFilterModelUiSelectedStopsSelection);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The same Boolean drives both the stops view and its title; it is null when the
            // LiveData is missing or holds no value.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.flightStopsLayout, viewModelDistanceFilterModelStopsFilterVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvStopsTitle, viewModelDistanceFilterModelStopsFilterVisibleGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The callback object never changes, so it is attached only on full invalidation: once
            // after construction, and again on each later invalidateAll.
            this.mboundView5.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Null is passed through as the text when the model, its LiveData or its value is
            // absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlightDuration, viewModelDistanceFilterModelFlightDurationTextGetValue);
        }
    }

    /**
     * Click callback for mCallback34. It reads mViewModel once into a local and calls
     * onApplyButtonClicked only when both the view model and its distanceFilterModel are non-null,
     * so a click before setViewModel does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.explore.datefilter.ExploreFiltersViewModel viewModel = mViewModel;
        // viewModel.distanceFilterModel
        com.pelratra.android.explore.datefilter.DistanceFilterModel viewModelDistanceFilterModel = null;
        // viewModel.distanceFilterModel != null
        boolean viewModelDistanceFilterModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelDistanceFilterModel = viewModel.getDistanceFilterModel();

            viewModelDistanceFilterModelJavaLangObjectNull = (viewModelDistanceFilterModel) != (null);
            if (viewModelDistanceFilterModelJavaLangObjectNull) {

                viewModelDistanceFilterModel.onApplyButtonClicked();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.distanceFilterModel.stopsFilterVisible
        flag 1 (0x2L): viewModel.distanceFilterModel.flightDurationText
        flag 2 (0x4L): viewModel.distanceFilterModel.uiSelectedStopsSelection
        flag 3 (0x8L): viewModel.distanceFilterModel.selectedMaxFlightDuration
        flag 4 (0x10L): viewModel.distanceFilterModel.flightDurationVisibility
        flag 5 (0x20L): viewModel.distanceFilterModel.minFlightDuration
        flag 6 (0x40L): viewModel.distanceFilterModel.maxFlightDuration
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
