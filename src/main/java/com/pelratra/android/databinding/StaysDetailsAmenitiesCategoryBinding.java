/*
 * Keeps a title TextView and an amenities RecyclerView in step with a
 * StaysDetailsAmenitiesCategoryViewModel. The constructor finds three views through mapBindings
 * and calls invalidateAll so that a first full pass is scheduled. setViewModel, or setVariable
 * with id 86, stores the model, sets a dirty bit and requests a rebind. executeBindings then reads
 * the title and the grouped amenities and writes them into the views. Nothing inside the view
 * model is observed, so later changes to it appear only after another setViewModel or
 * invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesCategoryViewModel;

public class StaysDetailsAmenitiesCategoryBinding extends StaysDetailsAmenityCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public StaysDetailsAmenitiesCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the root layout, 1 the title and 2 the amenities
        // RecyclerView, matching the casts in the private constructor. With no includes and no id
        // map, no other views are collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StaysDetailsAmenitiesCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.iconAmenities.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass writes every view even before a view model arrives, so title and list
        // both receive null until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because both bind steps test the combined mask
                // 0x3, which contains this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. This layout has no included
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 86 is accepted. Any other id returns false and leaves the stored view model
        // unchanged.
        if (86 == variableId) {
            setViewModel((StaysDetailsAmenitiesCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StaysDetailsAmenitiesCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before the rebind is requested, so the scheduled pass
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel that arrives while
            // views are being written sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.util.List<com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesGroupedAmenityViewModel> viewModelGroupedAmenities = null;
        com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesCategoryViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so the reads
        // below and the view writes both run. A null view model sends null to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();
                viewModelGroupedAmenities = viewModel.getGroupedAmenities();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.iconAmenities, viewModelGroupedAmenities, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
