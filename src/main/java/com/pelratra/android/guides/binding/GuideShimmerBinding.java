/*
 * Backs the loading shimmer layout, a FrameLayout root holding a ShimmerLoadingView, without
 * binding any values into it. setViewModel only stores the ShimmeringLoadingItem, and
 * onFieldChange reports no change. executeBindings just clears the dirty flags, so the views keep
 * the state the layout gives them.
 */
package com.pelratra.android.guides.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.views.ShimmerLoadingView;

public class GuideShimmerBinding extends com.pelratra.android.guides.binding.GuidesLoadingShimmeringViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The shimmer view is found by id and placed in slot 1 of the two-slot array from
        // mapBindings; slot 0 is the root.
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.shimmerLoading, 1);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public GuideShimmerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GuideShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing is ever registered.
        super(bindingComponent, root, 0
            , (ShimmerLoadingView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is cleared by executeBindings without being read. hasPendingBindings stays
            // true until that pass runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        
        
        // viewModel is the only variable accepted; other ids return false.
        if (com.pelratra.android.guides.GuideBindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // No fields are registered, so no change is ever reported.
        return false;
    }



    @Override
    public void setViewModel(com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem ViewModel) {
        // Sets no dirty bit and requests no rebind; executeBindings never reads this field.
        this.mViewModel = ViewModel;
    }



    @Override
    protected void executeBindings() {
        // Clearing the flags turns hasPendingBindings false; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
