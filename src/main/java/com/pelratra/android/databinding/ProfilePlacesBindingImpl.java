/*
 * Binds a PlacesViewModel to the places screen: a list, an empty state made of an image, title,
 * description and add button, a page description and a loading overlay. The view model exposes six
 * LiveData values, and executeBindings registers each in its own slot (0 to 5). When one emits,
 * onFieldChange maps the slot to a dirty bit, and the next pass refreshes only the views that
 * depend on that value. Setting the view model (bit 0x40) or invalidating (bit 0x80) re-reads
 * everything, because every mask tested in executeBindings contains 0xc0. mDirtyFlags is shared by
 * these paths and only touched under the instance lock.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfilePlacesBindingImpl extends PlacesFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all eight views are found through their tags, which the constructor then
        // clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the loading overlay in slot 7, shown or hidden by loadingViewVisible.
     */
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView7;
    /**
     * One cached listener per binding, reused on every rebind by pointing it at the current view
     * model instead of creating a new one.
     */
    private AddPlacesClickListener mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener;

    public ProfilePlacesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProfilePlacesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the six LiveData slots handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.addPlacesButton.setTag(null);
        this.description.setTag(null);
        this.emptyStateTitle.setTag(null);
        this.ivEmptyState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.placesList.setTag(null);
        this.tvPageDescription.setTag(null);
        setRootTag(root);
        // Forces a complete first pass so views are set even before a view model is supplied;
        // without a view model every value read is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough because it is part of every mask checked in
                // executeBindings.
                mDirtyFlags = 0x80L;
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
        // 86 is this binding's id for the view model variable; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.places.PlacesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.places.PlacesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new view model makes the next pass re-read and
            // re-register all six LiveData values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so slot n maps to dirty
        // bit 1 << n. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlacesListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyStateImage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyStateImageVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyStateImageVerticalBias((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyStateViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlacesListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlacesListVisible, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and returns false. The
        // five handlers below follow the same pattern with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateImage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmptyStateImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateImageVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyStateImageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateImageVerticalBias(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelEmptyStateImageVerticalBias, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyStateViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisible, int fieldId) {
        // Bit 0x20 drives only the loading overlay's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving while the views are updated set
        // new bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelEmptyStateImageGetValue = null;
        java.lang.Boolean viewModelLoadingViewVisibleGetValue = null;
        java.lang.Float viewModelEmptyStateImageVerticalBiasGetValue = null;
        java.lang.Boolean viewModelEmptyStateImageVisibleGetValue = null;
        java.lang.String viewModelDescriptionText = null;
        AddPlacesClickListener viewModelAddPlacesButtonClickAndroidViewViewOnClickListener = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.places.PlaceAdapterItem> viewModelPlacesAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyStateImageVisible = null;
        java.lang.Boolean viewModelPlacesListVisibleValue = null;
        com.pelratra.android.profile.places.PlacesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmptyStateImage = null;
        java.lang.Boolean viewModelEmptyStateViewVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingViewVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPlacesListVisible = null;
        androidx.lifecycle.LiveData<java.lang.Float> viewModelEmptyStateImageVerticalBias = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyStateViewVisible = null;

        // 0xff covers all eight bits, so a pass with no bit set reads and updates nothing.
        if ((dirtyFlags & 0xffL) != 0) {

            // The listener, description text and adapter are read only when the view model itself
            // changed or everything was invalidated, not when a LiveData emits. With a null view
            // model they stay null, and null is passed for each below.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel::addPlacesButtonClick
                viewModelAddPlacesButtonClickAndroidViewViewOnClickListener = (((mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener = new AddPlacesClickListener()) : mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel.descriptionText
                viewModelDescriptionText = viewModel.getDescriptionText();
                // read viewModel.placesAdapter
                viewModelPlacesAdapter = viewModel.getPlacesAdapter();
            }

            // Example: if only placesListVisible emits, dirtyFlags is 0x1. Since 0x1 & 0xc1 is
            // nonzero this block runs, while 0x1 & 0xc0 is 0, so the listener, text and adapter
            // are left alone.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placesListVisible
                    viewModelPlacesListVisible = viewModel.getPlacesListVisible();
                }
                // Registration runs even when the LiveData is null, which replaces whatever the
                // slot observed before, so an old view model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelPlacesListVisible);
                // getValue is null if the LiveData has never been set, and that null is passed on
                // to the visibility helper as it is.
                if (viewModelPlacesListVisible != null) {
                    // read viewModel.placesListVisible.getValue()
                    viewModelPlacesListVisibleValue = viewModelPlacesListVisible.getValue();
                }
            }

            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateImage
                    viewModelEmptyStateImage = viewModel.getEmptyStateImage();
                }
                updateLiveDataRegistration(1, viewModelEmptyStateImage);
                if (viewModelEmptyStateImage != null) {
                    // read viewModel.emptyStateImage.getValue()
                    viewModelEmptyStateImageGetValue = viewModelEmptyStateImage.getValue();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateImageVisible
                    viewModelEmptyStateImageVisible = viewModel.getEmptyStateImageVisible();
                }
                updateLiveDataRegistration(2, viewModelEmptyStateImageVisible);
                if (viewModelEmptyStateImageVisible != null) {
                    // read viewModel.emptyStateImageVisible.getValue()
                    viewModelEmptyStateImageVisibleGetValue = viewModelEmptyStateImageVisible.getValue();
                }
            }

            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateImageVerticalBias
                    viewModelEmptyStateImageVerticalBias = viewModel.getEmptyStateImageVerticalBias();
                }
                updateLiveDataRegistration(3, viewModelEmptyStateImageVerticalBias);
                if (viewModelEmptyStateImageVerticalBias != null) {
                    // read viewModel.emptyStateImageVerticalBias.getValue()
                    viewModelEmptyStateImageVerticalBiasGetValue = viewModelEmptyStateImageVerticalBias.getValue();
                }
            }

            // 0xd0 combines bit 4 with the view-model and all-bindings bits.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateViewVisible
                    viewModelEmptyStateViewVisible = viewModel.getEmptyStateViewVisible();
                }
                updateLiveDataRegistration(4, viewModelEmptyStateViewVisible);
                if (viewModelEmptyStateViewVisible != null) {
                    // read viewModel.emptyStateViewVisible.getValue()
                    viewModelEmptyStateViewVisibleGetValue = viewModelEmptyStateViewVisible.getValue();
                }
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingViewVisible
                    viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
                }
                updateLiveDataRegistration(5, viewModelLoadingViewVisible);
                if (viewModelLoadingViewVisible != null) {
                    // read viewModel.loadingViewVisible.getValue()
                    viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                }
            }
        }

        // The apply phase reuses the read phase's masks, so each view is set only when the value
        // it was read from could have changed.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.addPlacesButton.setOnClickListener(viewModelAddPlacesButtonClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescriptionText);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.placesList, viewModelPlacesAdapter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // One value controls the whole empty-state text block, so the button, description and
            // title show or hide together; the image has its own values below.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.addPlacesButton, viewModelEmptyStateViewVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.description, viewModelEmptyStateViewVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.emptyStateTitle, viewModelEmptyStateViewVisibleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.ivEmptyState, viewModelEmptyStateImageGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Image source, vertical bias and visibility come from three separate LiveData values,
            // so each can change without touching the others.
            com.pelratra.android.appbase.binding2.ViewBindings.setConstraintVerticalBias(this.ivEmptyState, viewModelEmptyStateImageVerticalBiasGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.ivEmptyState, viewModelEmptyStateImageVisibleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView7, viewModelLoadingViewVisibleGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The list and the page description share placesListVisible, so they always show or
            // hide together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.placesList, viewModelPlacesListVisibleValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvPageDescription, viewModelPlacesListVisibleValue);
        }
    }
    /**
     * Wraps the view model's addPlacesButtonClick as an OnClickListener so that one cached
     * instance can be pointed at a new view model by setValue.
     */
    public static class AddPlacesClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.places.PlacesViewModel value;
        public AddPlacesClickListener setValue(com.pelratra.android.profile.places.PlacesViewModel value) {
            this.value = value;
            // Returns null for a null view model so the button gets no listener; returning this
            // lets the call sit inline in executeBindings.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, since setValue returns this listener for attaching only when
            // given a non-null view model.
            this.value.addPlacesButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.placesListVisible
        flag 1 (0x2L): viewModel.emptyStateImage
        flag 2 (0x4L): viewModel.emptyStateImageVisible
        flag 3 (0x8L): viewModel.emptyStateImageVerticalBias
        flag 4 (0x10L): viewModel.emptyStateViewVisible
        flag 5 (0x20L): viewModel.loadingViewVisible
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all bindings
    flag mapping end*/
}
