/*
 * Binds a TripApprovalStatus onto one TextView that is the layout root, setting its text, text
 * color resource and background resource. Assigning the status, or an all-properties change on it,
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * instance lock, reads the three getters and writes all three attributes together. The color and
 * background arrive as Integer, and safeUnbox turns a null into 0. A null status therefore gives
 * null text and resource ids 0.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.tripapprovals.TripApprovalStatus;

public class TripApprovalStatusBindingImpl extends TripApprovalStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public TripApprovalStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view slot: index 0 is the root, which is also passed up as tripApprovalStatus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TripApprovalStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        // Clears the marker tag that mapBindings used to find the view.
        this.tripApprovalStatus.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2, so the first pass runs before any status is set.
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
        // Any variable id other than BR.viewModel returns false and changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TripApprovalStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripApprovalStatus ViewModel) {
        // Moves the change listener onto the new status as local field 0, so onFieldChange
        // receives its notifications.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: the constructor leaves 0x2, this makes 0x3, and executeBindings resets it
            // to 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding object itself that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TripApprovalStatus) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TripApprovalStatus ViewModel, int fieldId) {
        // Only a whole-object notification marks the binding dirty. Single-property notifications
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock lets a change during the writes below
            // schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        TripApprovalStatus viewModel = mViewModel;
        java.lang.Integer viewModelColor = null;
        int safeUnboxViewModelColor = 0;
        int safeUnboxViewModelBackground = 0;
        java.lang.Integer viewModelBackground = null;

        // Example: if getColor returns null and getBackground returns a resource id, the color
        // becomes 0 and the background id passes through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null status the three values stay null and become null text and ids 0.
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.color
                    viewModelColor = viewModel.getColor();
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                }


                // read safeUnbox(viewModel.color)
                safeUnboxViewModelColor = ViewDataBinding.safeUnbox(viewModelColor);
                // read safeUnbox(viewModel.background)
                safeUnboxViewModelBackground = ViewDataBinding.safeUnbox(viewModelBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text, background and color are always rewritten together, even if only one value
            // changed.
            TextViewBindingAdapter.setText(this.tripApprovalStatus, viewModelText);
            ViewBindings.setBackgroundResource(this.tripApprovalStatus, safeUnboxViewModelBackground);
            ViewBindings.setTextColorId(this.tripApprovalStatus, safeUnboxViewModelColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
