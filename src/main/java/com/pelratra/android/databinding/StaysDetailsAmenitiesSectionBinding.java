/*
 * Binds a StaysDetailsAmenitiesSectionViewModel onto a LinearLayout holding a RecyclerView of icon
 * amenities and a show-all TextView. setViewModel stores the model, sets bit 0x1 and requests a
 * rebind, and executeBindings then reads the amenity list, the show-all text and its visibility in
 * one pass. Clicks on showAll go through a ViewClickListener that calls back into
 * _internalCallbackOnClick, which reads whatever view model is current at click time. Nothing is
 * observed, so changes inside the model reach the views only through another setViewModel or
 * invalidateAll.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesSectionIconAmenityViewModel;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesSectionViewModel;

import java.util.List;

public class StaysDetailsAmenitiesSectionBinding extends StaysAmenitiesSectionBinding implements ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback116;

    // dirty flags: 0x1 view model changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public StaysDetailsAmenitiesSectionBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StaysDetailsAmenitiesSectionBinding(
            @Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root,
            @NonNull final Object[] bindings) {
        // Zero observed fields are declared, which is why onFieldChange below has nothing to map.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.iconAmenities.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback116 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // The click listener is assigned before invalidateAll, so the first executeBindings, which
        // attaches it under the full-rebind bit, finds it already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment covers every branch, since both masks tested in executeBindings, 0x3 and
            // 0x2, include 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view model is read at click time, so the click follows the current model; with none set
     * the click is ignored, and sourceId is not checked.
     */
    @Override
    public void _internalCallbackOnClick(final int sourceId, final android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        final StaysDetailsAmenitiesSectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onShowAllClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 86, the id setViewModel announces, is handled; other ids return false.
        if (86 == variableId) {
            setViewModel((StaysDetailsAmenitiesSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StaysDetailsAmenitiesSectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getIconAmenities()
        List<StaysDetailsAmenitiesSectionIconAmenityViewModel> viewModelIconAmenities = null;
        // viewModel.getShowAllVisible()
        boolean viewModelShowAllVisible = false;
        // viewModel
        final StaysDetailsAmenitiesSectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getShowAllText()
        java.lang.String viewModelGetShowAllText = null;

        // Bits 0x1 and 0x2 both lead here; with a null view model the list and text stay null and
        // visibility stays false, and these defaults are written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowAllVisible = viewModel.getShowAllVisible();
                viewModelGetShowAllText = viewModel.getShowAllText();
                viewModelIconAmenities = viewModel.getIconAmenities();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.iconAmenities, viewModelIconAmenities, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showAll, viewModelGetShowAllText);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.showAll, viewModelShowAllVisible);
        }
        // The listener depends on nothing in the view model, so it is attached only on a full
        // rebind and not on each setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

            this.showAll.setOnClickListener(mCallback116);
        }
    }
}
