/*
 * Binds a footer with clear and done buttons to a horizontal filter view model. The clear button's
 * enabled state follows the model's clearButtonEnabled LiveData, and both buttons take their click
 * listeners from the model. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and updates only the
 * views whose bits were set. Bit 0x1 marks a clearButtonEnabled change, 0x2 a new view model and
 * 0x4 a full invalidation.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel;

public class FilterFooterBinding extends FlightFilterButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public FilterFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: index 0 is the ConstraintLayout root, and indices 1
        // and 2 become the clear and done buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData slot 0 used for
        // clearButtonEnabled.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.clearButton.setTag(null);
        this.doneButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted and routed to setViewModel; any other id returns false,
        // so the caller knows the variable was not set.
        if (86 == variableId) {
            setViewModel((BaseHorizontalFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseHorizontalFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next bind re-read both listeners and the enabled LiveData, and
            // move the observer onto the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClearButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClearButtonEnabled(MutableLiveData<Boolean> ViewModelClearButtonEnabled, int fieldId) {
        // Only a change reported with field id 0 marks the enabled bit; anything else returns
        // false, so no rebind is triggered.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means any bit set after this snapshot survives for the next
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelClearButtonEnabledGet = false;
        LiveData<Boolean> viewModelClearButtonEnabled = null;
        BaseHorizontalFilterViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnFilterCleared = null;
        View.OnClickListener viewModelOnFilterApplied = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The listeners are read only when the model changed or everything was invalidated;
            // with a null model they stay null, and the buttons' listeners are then cleared below.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.onFilterCleared and viewModel.onFilterApplied
                viewModelOnFilterCleared = viewModel.getOnFilterCleared();
                viewModelOnFilterApplied = viewModel.getOnFilterApplied();
            }
            if (viewModel != null) {
                // read viewModel.clearButtonEnabled
                viewModelClearButtonEnabled = viewModel.getClearButtonEnabled();
            }
            // Registering slot 0 with the current LiveData, or with null, moves the observer off
            // any previous model's LiveData, so old changes no longer dirty this binding.
            updateLiveDataRegistration(0, viewModelClearButtonEnabled);
            // A null model, a null LiveData or a null value all unbox to false, so the clear
            // button stays disabled until a true value arrives.
            viewModelClearButtonEnabledGet = safeUnbox(viewModelClearButtonEnabled != null ? viewModelClearButtonEnabled.getValue() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.clearButton.setEnabled(viewModelClearButtonEnabledGet);
        }
        // Example: a clearButtonEnabled change sets only 0x1. Since 0x1 & 0x6 is 0, the listeners
        // are left untouched while setEnabled still runs under the 0x7 check.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clearButton.setOnClickListener(viewModelOnFilterCleared);
            this.doneButton.setOnClickListener(viewModelOnFilterApplied);
        }
    }
}
