/*
 * Binds a single FrameLayout root to a StaysPrivateDealsTeaserViewModel and installs the model's
 * login click listener on it. setModel and invalidateAll set a dirty bit and request a rebind.
 * executeBindings then reads and clears the bits under the object lock, and it applies the
 * listener only when one of them is set. No observable is registered, so field changes never cause
 * work here.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysPrivateDealsTeaserViewModel;

public class HotelLoginBinding extends PrivateDealsTeaserBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means a new model and bit 2 means a full refresh. executeBindings tests both with mask
     * 3.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public HotelLoginBinding(DataBindingComponent dataBindingComponent, View view) {
        // Maps exactly one view, the root at slot 0, with no included layouts and no id lookups.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private HotelLoginBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Zero local fields are reserved because nothing is observed, which matches onFieldChange
        // always returning false.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) boundViews[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.pelratra.android.databinding.PrivateDealsTeaserBinding
    public void setModel(StaysPrivateDealsTeaserViewModel staysPrivateDealsTeaserViewModel) {
        this.mModel = staysPrivateDealsTeaserViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies with the same variable id that setVariable accepts.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (38 != variableId) {
            return false;
        }
        setModel((StaysPrivateDealsTeaserViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener onClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StaysPrivateDealsTeaserViewModel staysPrivateDealsTeaserViewModel = this.mModel;
        // With no model, or with neither bit set, the listener stays null. When a bit is set, a
        // null listener is still applied and clears any earlier one.
        if ((dirtyFlags & 3) == 0 || staysPrivateDealsTeaserViewModel == null) {
            onClickListener = null;
        } else {
            onClickListener = staysPrivateDealsTeaserViewModel.getLoginClickListener();
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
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
            // Assigns rather than ORs, so a pending model bit is replaced by 2, which mask 3 still
            // covers.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
