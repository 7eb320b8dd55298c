/*
 * Configures the notification-button RecyclerView from a NotificationButtonsUnit. The view model
 * supplies a GridLayoutManager, a list of GridItemDecoration objects and the AdapterItem list
 * shown in the view. The RecyclerView is held in the private mboundView1 field instead of being
 * exposed. Changes are tracked in mDirtyFlags under the binding's lock: setViewModel sets bit 0x1
 * and invalidateAll sets bit 0x2, and both request a rebind. executeBindings clears the bits and
 * applies all three values again.
 */
package com.pelratra.android.dynamic.units.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.BR;

public class UnitNotificationButtonBindingImpl extends UnitNotificationButtonBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    private long mDirtyFlags = -1L;

    public UnitNotificationButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the ConstraintLayout root at index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UnitNotificationButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view fields are passed to the superclass, and a local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of OR-ing them, which drops a pending 0x1. Either
                // bit triggers the same full refresh, so no update is lost.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.NotificationButtonsUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.NotificationButtonsUnit ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are observed. Property changes inside the view
        // model never reach this binding, so a refresh needs setViewModel again or invalidateAll.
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
        com.pelratra.android.f1.units.NotificationButtonsUnit viewModel = mViewModel;
        java.util.List<com.pelratra.android.dynamicunits.components.GridItemDecoration> viewModelDecoration = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelItems = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // decoration(), layoutManager() and getItems() are each called on every refresh. A
                // view model that builds a new object on each call would therefore hand the
                // RecyclerView a new one each time.
                if (viewModel != null) {
                    // read viewModel.decoration()
                    viewModelDecoration = viewModel.decoration();
                    // read viewModel.layoutManager()
                    viewModelLayoutManager = viewModel.layoutManager();
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model, setLayoutManager receives null and the decoration and item
            // helpers also receive null. The third argument of bindAdapterItems is always null
            // here.
            this.mboundView1.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.mboundView1, viewModelDecoration);
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView1, viewModelItems, null);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
