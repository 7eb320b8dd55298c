/*
 * Shows a checkable option as a row with a name, a checkbox and a click listener on the whole row.
 * Setting the view model sets a dirty bit and asks for a rebind. executeBindings then reads
 * checked, listener and name from the model and applies them together. The checkbox state changes
 * only when a model is set again or the binding is invalidated, because changes inside the model
 * are not observed.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.streamingsearch.results.list.flight.CheckableOption;

public class FlightSelectableItemBinding extends StreamingSearchPaymentFeeItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;

    public FlightSelectableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root ConstraintLayout, 1 the name TextView and 2
        // the CheckBox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlightSelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox is passed before the name, matching the parent constructor's parameter
        // order rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.checkbox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((CheckableOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CheckableOption ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so toggling the model's checked state does not rebind
        // until the model is set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock so a concurrent setViewModel raises a new
        // bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.list.flight.CheckableOption viewModel = mViewModel;
        java.lang.String viewModelName = null;
        android.view.View.OnClickListener viewModelListener = null;
        boolean viewModelChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the checkbox unchecked, the name null and the row with no
                // click listener.
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                    // read viewModel.listener
                    viewModelListener = viewModel.getListener();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checkbox only shows the model's state; toggling goes through the listener on the
            // root row.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelChecked);
            // The listener sits on the whole row, so a tap anywhere on it reaches the model's
            // listener; a null listener removes an earlier one.
            this.mboundView0.setOnClickListener(viewModelListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
