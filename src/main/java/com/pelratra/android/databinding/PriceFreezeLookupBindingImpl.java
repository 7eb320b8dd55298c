/*
 * Passes a PriceFreezeLookupViewModel straight to the PriceFreezeLookupView held by the
 * superclass, inside a toolbar frame layout that is the root. No object is observed, so the view
 * model reaches the view only after setViewModel or invalidateAll sets a dirty bit and
 * executeBindings runs.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PriceFreezeLookupBindingImpl extends PriceFreezeLookupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbar;

    public PriceFreezeLookupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PriceFreezeLookupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects: changes inside the view model never trigger a rebind here, which
        // is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.pelratra.android.pricefreeze.PriceFreezeLookupView) bindings[1]
            );
        this.toolbar = (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0];
        this.toolbar.setTag(null);
        this.priceFreezeLookup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it; it only forces the next pass, since
                // executeBindings tests mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is handled; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model is stored before the bit is set, so the pass requested below reads
            // the new value.
            mDirtyFlags |= 0x1L;
        }
            notifyPropertyChanged(86);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {




                // A null view model is passed through to the view as null.
                this.priceFreezeLookup.setViewModel(viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
