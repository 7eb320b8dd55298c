/*
 * Binds the nearby-hotels promo section to a NearbyHotelsViewModel: title and dates text, section
 * visibility, and the carousel's items, decorations, snap helper and scroll listener. The view
 * model itself and four of its LiveData fields are observed under local ids 0 to 4. Each change
 * sets its own bit in mDirtyFlags, and executeBindings reads only the sources whose bits are set
 * and updates only the views that depend on them. A click on seeAll goes through mCallback35 to
 * the view model's onFindMoreHotelsPressed.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NearbyHotelsSectionBinding extends com.pelratra.android.databinding.FrontDoorNearbyHotelsPromoBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public NearbyHotelsSectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: the root FrameLayout at index 0 and five named views at indexes 1
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NearbyHotelsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local field ids and matches the five cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.dates.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nearbyHotels.setTag(null);
        this.nearbyHotelsCarousel.setTag(null);
        this.seeAll.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x20 is enough for a full rebind, because every mask tested in
                // executeBindings (0x30, 0x31, 0x32, 0x34, 0x38 and 0x20) includes it.
                mDirtyFlags = 0x20L;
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
        // 86 is the only accepted variable id. Any other id leaves the binding unchanged and
        // returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel ViewModel) {
        // Registering the model under local id 4 moves the observer from any previous model to
        // this one, so the model's own change notifications come back through onFieldChange case
        // 4.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 forces every view-model-derived value to be reread, since every mask except
            // the lone 0x20 includes it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration or
        // updateLiveDataRegistration. Returning true lets the base class schedule a rebind, and an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNearbyHotelCarouselItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSectionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFormattedDates((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNearbyHotelCarouselItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelNearbyHotelCarouselItems, int fieldId) {
        // Only fieldId 0 is treated as a change. Bit 0x1 then selects the 0x31 branches, which
        // reread the carousel items and rebind the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSectionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSectionVisible, int fieldId) {
        // Bit 0x2 selects the 0x32 branches, which reread the visibility flag and apply it to the
        // root and to nearbyHotels.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormattedDates(androidx.lifecycle.LiveData<java.lang.String> ViewModelFormattedDates, int fieldId) {
        // Bit 0x4 selects the 0x34 branches, which reread and set the dates text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Bit 0x8 selects the 0x38 branches, which reread and set the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel ViewModel, int fieldId) {
        // Bit 0x10 rereads every LiveData field and plain getter, because a new model means new
        // LiveData objects to register.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock lets a LiveData emission during this
            // pass set new bits for the next pass instead of being dropped.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelGetTitleGetValue = null;
        java.util.List<com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration> viewModelDecorations = null;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener viewModelNearbyHotelsScrollListener = null;
        androidx.recyclerview.widget.SnapHelper viewModelSnapHelper = null;
        java.lang.Boolean viewModelIsSectionVisibleGetValue = null;
        java.lang.String viewModelFormattedDatesGetValue = null;
        com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel viewModel = mViewModel;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelNearbyHotelCarouselItemsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormattedDates = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelNearbyHotelCarouselItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSectionVisible = null;

        // 0x3f covers all six bits, so the reading block is skipped only when nothing at all is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Decorations, snap helper and scroll listener come from plain getters, not LiveData.
            // They are reread only when the model is replaced or everything is invalidated, never
            // on a LiveData emission.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.decorations()
                        viewModelDecorations = viewModel.decorations();
                        // read viewModel.snapHelper()
                        viewModelSnapHelper = viewModel.snapHelper();
                        // read viewModel.nearbyHotelsScrollListener
                        viewModelNearbyHotelsScrollListener = viewModel.getNearbyHotelsScrollListener();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nearbyHotelCarouselItems
                        viewModelNearbyHotelCarouselItems = viewModel.getNearbyHotelCarouselItems();
                    }
                    // The current LiveData is re-registered under id 0 even when it is null. This
                    // drops the observer on a previous model's LiveData, and a later emission
                    // arrives as onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelNearbyHotelCarouselItems);


                    if (viewModelNearbyHotelCarouselItems != null) {
                        // read viewModel.nearbyHotelCarouselItems.getValue()
                        viewModelNearbyHotelCarouselItemsGetValue = viewModelNearbyHotelCarouselItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSectionVisible
                        viewModelIsSectionVisible = viewModel.isSectionVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsSectionVisible);


                    if (viewModelIsSectionVisible != null) {
                        // read viewModel.isSectionVisible.getValue()
                        viewModelIsSectionVisibleGetValue = viewModelIsSectionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formattedDates
                        viewModelFormattedDates = viewModel.getFormattedDates();
                    }
                    updateLiveDataRegistration(2, viewModelFormattedDates);


                    if (viewModelFormattedDates != null) {
                        // read viewModel.formattedDates.getValue()
                        viewModelFormattedDatesGetValue = viewModelFormattedDates.getValue();
                    }
            }
            // Example: only the title LiveData emits, so dirtyFlags is 0x8. 0x3f passes; 0x30,
            // 0x31, 0x32 and 0x34 give zero; only this branch and the title setText below run.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelGetTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // When the view model or its LiveData is missing or holds no value, null is passed to
            // setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dates, viewModelFormattedDatesGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // One Boolean drives both the root and the inner section view, so both show or hide
            // together.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelIsSectionVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.nearbyHotels, viewModelIsSectionVisibleGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // These three setters share the 0x30 condition, so the carousel's decorations,
            // snapping and scroll listener change only with the view model instance.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.nearbyHotelsCarousel, viewModelDecorations);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewSnapHelper(this.nearbyHotelsCarousel, viewModelSnapHelper);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnScrollListener(this.nearbyHotelsCarousel, viewModelNearbyHotelsScrollListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the current item list, or null when the view model or its LiveData is absent
            // or holds no value. The third argument is always null here.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.nearbyHotelsCarousel, viewModelNearbyHotelCarouselItemsGetValue, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener depends on no data, so it is attached only on the invalidate bit: once
            // at construction and again on each invalidateAll.
            this.seeAll.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGetTitleGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel viewModel = mViewModel;



        // mViewModel is copied to a local first, so the null check and the call act on the same
        // object even if setViewModel runs meanwhile. With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onFindMoreHotelsPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nearbyHotelCarouselItems
        flag 1 (0x2L): viewModel.isSectionVisible
        flag 2 (0x4L): viewModel.formattedDates
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
