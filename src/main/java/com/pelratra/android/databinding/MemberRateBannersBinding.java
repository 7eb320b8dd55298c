/*
 * Binds a RecyclerView root to a HotelDetailsMemberRateBanners view model by handing the model's
 * banner list to RecyclerViewBindings.bindAdapterItems. Setting the view model or calling
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits under the lock and pushes the list. The view model is never registered for
 * observation, so changes inside it reach the RecyclerView only when setViewModel or invalidateAll
 * is called again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemberRateBannersBinding extends com.pelratra.android.databinding.HotelDetailsMemberRatesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView0;

    public MemberRateBannersBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects a single view, the root at index 0, because there are no includes
        // and no extra ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MemberRateBannersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the list is pushed even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any earlier bits, including the all-ones
                // start value of mDirtyFlags, with the single invalidate bit 0x2.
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
        // 86 is the only variable id this binding accepts. Any other id returns false, so the
        // caller can tell that the variable was not applied.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateBanners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateBanners ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as replaced, and executeBindings clears it again.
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // binding sets fresh bits and is handled in the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateBanners viewModel = mViewModel;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelGetMemberRateBanners = null;

        // Mask 0x3 covers both the view-model bit and the invalidate bit, so either one rereads
        // the list. With a null view model the list stays null, and null is passed on to
        // bindAdapterItems.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMemberRateBanners()
                    viewModelGetMemberRateBanners = viewModel.getMemberRateBanners();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView0, viewModelGetMemberRateBanners, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
