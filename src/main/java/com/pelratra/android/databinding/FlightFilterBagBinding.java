/*
 * Drives the bags filter button from a BagsFilterViewModel whose six LiveData values set the fee
 * count text and visibility, the button label, and the root's activated, selected and visible
 * states; the view model also supplies the click listener. Each LiveData has a slot from 0 to 5
 * with a matching dirty bit from 0x1 to 0x20, while 0x40 marks a new view model and 0x80 a full
 * invalidate. When a LiveData changes, onFieldChange sets that slot's bit. executeBindings then
 * re-reads, re-registers and rewrites only the slots whose mask matches, so one changed value
 * touches one view property.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel;

public class FlightFilterBagBinding extends FlightsHorizontalFiltersBagsButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public FlightFilterBagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root and two text views give an array of three; index 0 is the LinearLayout root
        // that receives the click listener and the state flags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private FlightFilterBagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here matches the six observed slots, 0 to 5, that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.feesCount.setTag(null);
        this.horizontalFilterBagsButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set here; every mask in executeBindings includes
                // 0x80, so this bit alone rewrites all views.
                mDirtyFlags = 0x80L;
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
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BagsFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x40, so a new view model makes all slots be
            // re-read and re-registered against the new object's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings: 0 fee count
        // text, 1 activated, 2 visible, 3 selected, 4 fee count visible, 5 filter text. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeeCountText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsActivated((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFeeCountVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeeCountText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFeeCountText, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 0x1 and returns true so the base class
        // schedules a rebind, while any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsActivated(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsActivated, int fieldId) {
        // The handlers below follow the same rule, each setting its own bit: 0x2 activated, 0x4
        // visible, 0x8 selected, 0x10 fee count visible, 0x20 filter text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeeCountVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFeeCountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFilterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a LiveData change during this pass sets
            // a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        java.lang.String viewModelFilterTextGetValue = null;
        boolean viewModelIsActivatedGetValue = false;
        com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelFeeCountVisibleGetValue = null;
        java.lang.String viewModelFeeCountTextGetValue = null;
        android.view.View.OnClickListener viewModelOnFilterClicked = null;
        java.lang.Boolean viewModelIsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsActivated = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFilterText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFeeCountText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFeeCountVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = null;

        // Each block below tests its own bit plus 0xc0, the new-model and invalidate bits; for
        // example 0xc1 is 0x80 | 0x40 | 0x1. If only isSelected changed, dirtyFlags is 0x8, and
        // just the 0xc8 read and the setSelected write run.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feeCountText
                        viewModelFeeCountText = viewModel.getFeeCountText();
                    }
                    // Moves slot 0's observer to the LiveData the view model holds now, so later
                    // changes to it arrive in onFieldChange case 0; this call runs even when the
                    // view model is null.
                    updateLiveDataRegistration(0, viewModelFeeCountText);


                    if (viewModelFeeCountText != null) {
                        // read viewModel.feeCountText.getValue()
                        viewModelFeeCountTextGetValue = viewModelFeeCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActivated
                        viewModelIsActivated = viewModel.isActivated();
                    }
                    updateLiveDataRegistration(1, viewModelIsActivated);


                    // A null LiveData or a null value leaves activated false, because safeUnbox
                    // turns a null Boolean into false; the other Boolean reads stay null and are
                    // passed on as they are.
                    if (viewModelIsActivated != null) {
                        // read viewModel.isActivated.getValue()
                        viewModelIsActivatedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActivated.getValue());
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelIsVisible = viewModel.isVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsVisible);


                    if (viewModelIsVisible != null) {
                        // read viewModel.isVisible.getValue()
                        viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    updateLiveDataRegistration(3, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.getValue()
                        viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feeCountVisible
                        viewModelFeeCountVisible = viewModel.getFeeCountVisible();
                    }
                    updateLiveDataRegistration(4, viewModelFeeCountVisible);


                    if (viewModelFeeCountVisible != null) {
                        // read viewModel.feeCountVisible.getValue()
                        viewModelFeeCountVisibleGetValue = viewModelFeeCountVisible.getValue();
                    }
            }
            // The click listener is not LiveData, so it has no slot and is re-read only on a new
            // view model or a full invalidate.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onFilterClicked
                        viewModelOnFilterClicked = viewModel.getOnFilterClicked();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filterText
                        viewModelFilterText = viewModel.getFilterText();
                    }
                    updateLiveDataRegistration(5, viewModelFilterText);


                    if (viewModelFilterText != null) {
                        // read viewModel.filterText.getValue()
                        viewModelFilterTextGetValue = viewModelFilterText.getValue();
                    }
            }
        }
        // Writes use the same masks as the reads, so a view property is touched only when its
        // value was just read.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feesCount, viewModelFeeCountTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // feesCount takes its text from slot 0 and its visibility from slot 4, so either one
            // can change without rewriting the other.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.feesCount, viewModelFeeCountVisibleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.horizontalFilterBagsButton, viewModelFilterTextGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With a null view model the listener is null, which removes any click listener from
            // the root.
            this.mboundView0.setOnClickListener(viewModelOnFilterClicked);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setActivated(this.mboundView0, viewModelIsActivatedGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setSelected(this.mboundView0, viewModelIsSelectedGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelIsVisibleGetValue);
        }
    }
}
