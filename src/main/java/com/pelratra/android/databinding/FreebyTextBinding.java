/*
 * Binds a StaysDetailsFreebyViewModel to a single FitTextView that is the layout root, showing its
 * display text and setting the view's enabled state from it. setViewModel and invalidateAll set
 * dirty bits and request a rebind. executeBindings takes and clears those bits under the lock,
 * then applies both values together. Neither value is observed, so a change inside an existing
 * view model appears only after the view model is set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsFreebyViewModel;

public class FreebyTextBinding extends StaysDetailsFreebyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FitTextView mboundView0;
    // dirty bits: 0x1 viewModel, 0x2 full rebind
    private long mDirtyFlags = -1;

    public FreebyTextBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FreebyTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (FitTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first rebind apply text and enabled state even with no
        // view model.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 86 is accepted; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((StaysDetailsFreebyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StaysDetailsFreebyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabled = false;
        String viewModelDisplayText = null;
        StaysDetailsFreebyViewModel viewModel = mViewModel;

        // 0x3 joins the view-model bit and the full-rebind bit. With a null view model the text is
        // set to null and the view is disabled, because viewModelEnabled stays false.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.displayText
                viewModelDisplayText = viewModel.getDisplayText();
                // read viewModel.enabled
                viewModelEnabled = viewModel.getEnabled();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelDisplayText);
            this.mboundView0.setEnabled(viewModelEnabled);
        }
    }
}
