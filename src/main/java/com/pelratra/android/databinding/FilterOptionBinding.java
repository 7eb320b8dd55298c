/*
 * Binds a FilterEntryViewModel to one filter row: a checkbox, a text label, a divider and a click
 * listener on the root ConstraintLayout. The label and the selected state come from LiveData
 * objects that executeBindings registers as observed local fields 0 and 1. An emission from either
 * reaches onFieldChange, sets that field's dirty bit and causes a rebind. executeBindings then
 * uses a mask for each bit, so a label change touches only the label and a selection change only
 * the checkbox. A new view model or a full rebind refreshes all four.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.uicomponents.FitTextView;

public class FilterOptionBinding extends YourFiltersEntryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    // dirty bits: 0x1 label, 0x2 selected, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = -1;

    public FilterOptionBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at 0, the checkbox at 1, the label at 2 and the divider
        // at 3, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two locally observed fields: the label LiveData as id 0 and the selected
        // LiveData as id 1.
        super(bindingComponent, root, 2
                , (CheckBox) bindings[1]
                , (View) bindings[3]
                , (FitTextView) bindings[2]
        );
        this.checkbox.setTag(null);
        this.divider.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xd, 0xe and 0xc), so it reapplies
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.filters.FilterEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.filters.FilterEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only ever registered with the label LiveData, which is what
                // makes this cast hold; id 1 likewise holds the selected LiveData.
                return onChangeViewModelLabel((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the label LiveData reports fieldId 0. Any other fieldId returns false, so
     * no rebind is requested.
     */
    private boolean onChangeViewModelLabel(MutableLiveData<String> ViewModelLabel, int fieldId) {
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
    private boolean onChangeViewModelSelected(MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLabelGet = null;
        com.pelratra.android.streamingsearch.results.filters.FilterEntryViewModel viewModel = mViewModel;
        LiveData<String> viewModelLabel = null;
        boolean viewModelSelectedGet = false;
        boolean viewModelDividerVisibleGet = false;
        LiveData<Boolean> viewModelSelected = null;
        View.OnClickListener viewModelEntryClickListener = null;

        // 0xd is the label bit 0x1, the view-model bit 0x4 and the full-rebind bit 0x8. For
        // example, a label emission leaves flags at 0x1, which passes 0xd but fails 0xe and 0xc,
        // so only the label text is reread and reset.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
            }
            // Registering on every pass moves the observer from any earlier LiveData to the
            // current one. A null argument drops the observation, which happens when the view
            // model is null or returns no label.
            updateLiveDataRegistration(0, viewModelLabel);


            if (viewModelLabel != null) {
                // read viewModel.label.getValue()
                viewModelLabelGet = viewModelLabel.getValue();
            }
        }
        // 0xe is the selected bit 0x2 plus the view-model and full-rebind bits.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.getSelected();
            }
            updateLiveDataRegistration(1, viewModelSelected);


            if (viewModelSelected != null) {
                // read viewModel.selected.getValue()
                viewModelSelectedGet = ViewDataBinding.safeUnbox(viewModelSelected.getValue());
            }
        }
        // dividerVisible and entryClickListener are plain getters and are not observed, so they
        // refresh only on a new view model or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.dividerVisible
                viewModelDividerVisibleGet = viewModel.getDividerVisible();
                // read viewModel.entryClickListener
                viewModelEntryClickListener = viewModel.getEntryClickListener();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.divider, viewModelDividerVisibleGet);
            // With a null view model the listener is null, which removes any earlier click handler
            // from the row.
            this.mboundView0.setOnClickListener(viewModelEntryClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabelGet);
        }
    }
}
