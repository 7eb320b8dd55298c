/*
 * Shows a grouped amenity's display text in a single TextView. A caller sets the view model
 * through setVariable or setViewModel, which sets a dirty bit and asks for a rebind. On the later
 * pass, executeBindings takes and clears the bits under the object's lock, reads getDisplayText
 * from a non-null model and writes it into the root TextView. Changes inside the model are not
 * observed, so the text changes only when a model is set again or invalidateAll runs.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesGroupedAmenityViewModel;

public class AmenityTextBinding extends StreamingSearchStaysDetailsGroupedAmenityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final TextView mboundView0;

    public AmenityTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a one-slot array, and slot 0 holds the root TextView that the private
        // constructor keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AmenityTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes the text even if no model is ever set;
        // in that case the text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending model bit is dropped, but 0x2 alone
                // still passes the 0x3 mask in executeBindings.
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
        // Only variable id 86 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (86 == variableId) {
            setViewModel((StaysDetailsAmenitiesGroupedAmenityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StaysDetailsAmenitiesGroupedAmenityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a property change inside the model never starts
        // a rebind by itself.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setViewModel call during this pass
        // sets a new bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesGroupedAmenityViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayText = null;

        // Example: setting a model before the first pass leaves flags at 0x2 | 0x1 = 0x3, which is
        // nonzero under the mask, so the text is read and applied; flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayText
                    viewModelDisplayText = viewModel.getDisplayText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelDisplayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
