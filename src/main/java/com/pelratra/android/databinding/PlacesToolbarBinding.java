/*
 * Keeps the root toolbar title in step with an Integer held in AddEditPlaceViewModel's pageTitle
 * LiveData, unboxing it before calling setToolbarTitle. The view model is observed in slot 0 and
 * the LiveData in slot 1. A change to either, a new view model or a full invalidation sets a bit
 * in the 0x7 mask. executeBindings then re-reads the LiveData, re-registers it and applies the
 * value.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the title of the root R9ToolbarFrameLayout to AddEditPlaceViewModel.pageTitle.
 */
public class PlacesToolbarBinding extends AddEditPlaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PlacesToolbarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, the root toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PlacesToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for the view model and slot 1 for
        // its pageTitle LiveData.
        super(bindingComponent, root, 2
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the reset bit inside the 0x7 mask, so the first pass runs and sets a
                // title of 0 if no view model is bound yet.
                mDirtyFlags = 0x4L;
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
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.places.add.AddEditPlaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.places.add.AddEditPlaceViewModel ViewModel) {
        // Registering slot 0 replaces any observer on a previous view model; the 0x1 bit then
        // makes the next pass re-register the new model's pageTitle LiveData.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both slots react only to fieldId 0; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.profile.places.add.AddEditPlaceViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelPageTitle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.places.add.AddEditPlaceViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageTitle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPageTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelPageTitleGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPageTitle = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.places.add.AddEditPlaceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = viewModel.getPageTitle();
                }
                // Slot 1 is re-registered on every pass with the current LiveData, or null without
                // a view model, so the observer never stays on an old source.
                updateLiveDataRegistration(1, viewModelPageTitle);

                // read viewModel.pageTitle.getValue()
                viewModelPageTitleGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelPageTitle != null) ? viewModelPageTitle.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootView.setToolbarTitle(viewModelPageTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.pageTitle
        flag 2 (0x4L): null
    flag mapping end*/

}
