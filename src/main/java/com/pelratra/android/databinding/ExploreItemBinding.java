/*
 * Concrete binding for an item layout whose variable is an EmptySpaceItem but whose views take no
 * values from it. Construction maps one view, clears its tag, stores the binding on the root and
 * calls invalidateAll, which sets bit 2 and requests a rebind. The rebind's executeBindings only
 * clears the dirty flags, and afterwards hasPendingBindings reports false. setViewModel just
 * stores the item, and onFieldChange sets bit 1 only for field 0 with notification id 0.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.countries.EmptySpaceItem;

public class ExploreItemBinding extends ExploreVerticalEmptySpaceAdapterItemBinding {
    /**
     * No included layouts and no id-only views, so mapBindings collects just the tagged bound
     * view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a change reported on the view model, bit 2 a full invalidation; any non-zero
     * value means a pass is pending.
     */
    private long mDirtyFlags;
    private final View mboundView0;

    public ExploreItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // 1 is the number of view slots mapBindings fills in objArr.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(EmptySpaceItem emptySpaceItem, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is read from mViewModel, so clearing the flags under the lock is the whole
            // binding pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((EmptySpaceItem) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only variable id 86 is accepted; false tells the caller the value was not consumed.
        if (86 != i) {
            return false;
        }
        setViewModel((EmptySpaceItem) obj);
        return true;
    }

    @Override // com.pelratra.android.databinding.ExploreVerticalEmptySpaceAdapterItemBinding
    public void setViewModel(EmptySpaceItem emptySpaceItem) {
        // Sets no dirty bit and requests no rebind, so this call alone schedules no binding pass.
        this.mViewModel = emptySpaceItem;
    }

    private ExploreItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (View) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
