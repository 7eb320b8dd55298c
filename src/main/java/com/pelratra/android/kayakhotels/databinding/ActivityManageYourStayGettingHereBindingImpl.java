/*
 * Concrete binding for the getting-here layout, which declares no binding variables. A binding
 * pass therefore does nothing but clear the dirty flag. invalidateAll sets bit 0 and requests a
 * rebind, and executeBindings resets the flags to zero. So hasPendingBindings reports true only
 * between those two calls.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class ActivityManageYourStayGettingHereBindingImpl extends ActivityManageYourStayGettingHereBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: full rebind requested
    private long mDirtyFlags;

    /**
     * The binding observes no fields, so no change notification ever schedules a rebind.
     */
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ActivityManageYourStayGettingHereBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with one slot collects the root view at index 0, which is the
        // FragmentContainerView handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityManageYourStayGettingHereBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[0]);
        // All bits start set, but invalidateAll below immediately replaces them with the single
        // full-rebind bit.
        this.mDirtyFlags = -1;
        this.gettingHereFragment.setTag(null);
        // Stores this binding on the root view so later bind calls on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, reporting it as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
