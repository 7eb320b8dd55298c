/*
 * Binds the travelers screen to an AccountTravelersViewModel: the traveler list, its description,
 * an empty state (image, title, description and add button) and a loading view. Five LiveData
 * properties are observed under local ids 0–4, each with its own dirty bit. setViewModel sets 0x20
 * and invalidateAll sets 0x40, and both reach every block. executeBindings snapshots and clears
 * the bits, reads and re-registers the matching LiveData, then applies the values to the views.
 * The add-traveler button uses a nested listener object that is created once and pointed at the
 * current view model on each rebind that involves the view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.profile.travelers.AccountTravelersViewModel;
import com.pelratra.android.profile.travelers.item.TravelerItem;

import java.util.List;

public class TravelerListBinding extends TravelersFragmentBinding {

    private final ConstraintLayout rootLayout;

    /**
     * Created lazily in executeBindings and then kept, so later rebinds reuse it instead of
     * allocating a new listener.
     */
    private TravelerListBinding.AddTravelerClickListener mViewModelAddTravelerClickAndroidViewViewOnClickListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TravelerListBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 and the seven views passed to the superclass at 1–7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TravelerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable slots, matching ids 0–4 in updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (LoadingLayout) bindings[7]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        this.btnEmptyStateAddTraveler.setTag(null);
        this.ivEmptyState.setTag(null);
        this.loading.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvTravelers.setTag(null);
        this.tvEmptyStateDescription.setTag(null);
        this.tvEmptyStateTitle.setTag(null);
        this.tvPageDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter or observer sets 0x40; it falls in every mask in executeBindings, so
                // one pass refreshes all views.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((AccountTravelersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AccountTravelersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 alone matches the 0x60 block and every LiveData block. A new view model
            // therefore refreshes the listener, the empty-state image and bias, and re-registers
            // all five LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers map to properties as in the flag table below and must match the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                // Slots 0 and 4 are cast to MutableLiveData, matching the types stored by
                // getAdapterItems and getLoadingViewVisible; the other three are plain LiveData.
                return onChangeViewModelAdapterItems((MutableLiveData<List<TravelerItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelTravelerListDescriptionVisible((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTravelerListVisible((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyStateViewsVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingViewVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapterItems(MutableLiveData<List<TravelerItem>> ViewModelAdapterItems, int fieldId) {
        // Only a fieldId 0 change counts; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelerListDescriptionVisible(LiveData<Boolean> ViewModelTravelerListDescriptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelerListVisible(LiveData<Boolean> ViewModelTravelerListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateViewsVisible(LiveData<Boolean> ViewModelEmptyStateViewsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // One bit, 0x8, covers all four empty-state views, since they share a single
                    // LiveData.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisible(MutableLiveData<Boolean> ViewModelLoadingViewVisible, int fieldId) {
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
            // Snapshot and clear together, so a change arriving mid-pass is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelEmptyStateViewsVisibleGetValue = null;
        LiveData<Boolean> viewModelTravelerListVisible = null;
        AccountTravelersViewModel viewModel = mViewModel;
        int viewModelEmptyStateImageGetValue = 0;
        List<TravelerItem> viewModelAdapterItemsGetValue = null;
        float viewModelEmptyStateImageVerticalBiasGetValue = 0f;
        Boolean viewModelLoadingViewVisibleGetValue = null;
        MutableLiveData<List<TravelerItem>> viewModelAdapterItems = null;
        LiveData<Boolean> viewModelTravelerListDescriptionVisible = null;
        LiveData<Boolean> viewModelEmptyStateViewsVisible = null;
        MutableLiveData<Boolean> viewModelLoadingViewVisible = null;
        Boolean viewModelTravelerListDescriptionVisibleGetValue = null;
        Boolean viewModelTravelerListVisibleGetValue = null;
        TravelerListBinding.AddTravelerClickListener addTravelerClickListener = null;

        // 0x7f covers all seven bits, so any pending flag enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // This block has no property bit: it runs only for 0x20 or 0x40 and only with a
            // non-null view model. Otherwise the listener, image and bias keep their defaults of
            // null, 0 and 0f.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // the click listener instance is reused across rebinds
                if (mViewModelAddTravelerClickAndroidViewViewOnClickListener == null) {
                    mViewModelAddTravelerClickAndroidViewViewOnClickListener = new TravelerListBinding.AddTravelerClickListener();
                }
                    // read viewModel::addTravelerClick
                    addTravelerClickListener = mViewModelAddTravelerClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.getEmptyStateImage()
                    viewModelEmptyStateImageGetValue = viewModel.getEmptyStateImage();
                    // read viewModel.getEmptyStateImageVerticalBias()
                    viewModelEmptyStateImageVerticalBiasGetValue = viewModel.getEmptyStateImageVerticalBias();
            }
            // When the adapter list changes, dirtyFlags is 0x1. Only 0x1 & 0x61 is nonzero, so the
            // only update below is to rvTravelers' items.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.getAdapterItems()
                    if (viewModel != null) {
                        viewModelAdapterItems = viewModel.getAdapterItems();
                    }

                    // Registers slot 0 to whatever getAdapterItems returned, null included, so an
                    // observer left from an earlier view model is replaced.
                    updateLiveDataRegistration(0, viewModelAdapterItems);


                    // read viewModel.getAdapterItems().getValue()
                    if (viewModelAdapterItems != null) {
                        viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.getTravelerListDescriptionVisible()
                    if (viewModel != null) {
                        viewModelTravelerListDescriptionVisible = viewModel.getTravelerListDescriptionVisible();
                    }

                    updateLiveDataRegistration(1, viewModelTravelerListDescriptionVisible);


                    // read viewModel.getTravelerListDescriptionVisible().getValue()
                    if (viewModelTravelerListDescriptionVisible != null) {
                        viewModelTravelerListDescriptionVisibleGetValue = viewModelTravelerListDescriptionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.getTravelerListVisible()
                    if (viewModel != null) {
                        viewModelTravelerListVisible = viewModel.getTravelerListVisible();
                    }

                    // Slot 2 drives only rvTravelers' visibility; its items use slot 0.
                    updateLiveDataRegistration(2, viewModelTravelerListVisible);


                    // read viewModel.getTravelerListVisible().getValue()
                    if (viewModelTravelerListVisible != null) {
                        viewModelTravelerListVisibleGetValue = viewModelTravelerListVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.getEmptyStateViewsVisible()
                    if (viewModel != null) {
                        viewModelEmptyStateViewsVisible = viewModel.getEmptyStateViewsVisible();
                    }

                    updateLiveDataRegistration(3, viewModelEmptyStateViewsVisible);


                    // read viewModel.getEmptyStateViewsVisible().getValue()
                    if (viewModelEmptyStateViewsVisible != null) {
                        viewModelEmptyStateViewsVisibleGetValue = viewModelEmptyStateViewsVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.getLoadingViewVisible()
                    if (viewModel != null) {
                        viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
                    }

                    // Slot 4 is the loading view's visibility, bit 0x10.
                    updateLiveDataRegistration(4, viewModelLoadingViewVisible);


                    // read viewModel.getLoadingViewVisible().getValue()
                    if (viewModelLoadingViewVisible != null) {
                        viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                    }
            }
        }
        // With no view model the button's listener becomes null, and the image gets resource 0 and
        // bias 0f.
        if ((dirtyFlags & 0x60L) != 0) {
            this.btnEmptyStateAddTraveler.setOnClickListener(addTravelerClickListener);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.ivEmptyState, viewModelEmptyStateImageGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setConstraintVerticalBias(this.ivEmptyState, viewModelEmptyStateImageVerticalBiasGetValue);
        }
        // One value shows or hides the empty-state button, image, title and description together.
        if ((dirtyFlags & 0x68L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.btnEmptyStateAddTraveler, viewModelEmptyStateViewsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.ivEmptyState, viewModelEmptyStateViewsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvEmptyStateDescription, viewModelEmptyStateViewsVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvEmptyStateTitle, viewModelEmptyStateViewsVisibleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The loading view is toggled on bit 0x10 alone, independent of the list and the empty
            // state.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loading, viewModelLoadingViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // rvTravelers' visibility (bit 0x4) and its items (bit 0x1) are applied separately, so
            // one can change without touching the other.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvTravelers, viewModelTravelerListVisibleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.rvTravelers, viewModelAdapterItemsGetValue, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // tvPageDescription follows travelerListDescriptionVisible, not the list's own
            // visibility flag.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvPageDescription, viewModelTravelerListDescriptionVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class AddTravelerClickListener implements View.OnClickListener{

        /**
         * The view model that clicks are forwarded to; setValue sets it before the listener is
         * attached to the button.
         */
        private AccountTravelersViewModel value;
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to addTravelerClick of the stored view model.
            this.value.addTravelerClick(arg0);
        }
        public TravelerListBinding.AddTravelerClickListener setValue(AccountTravelersViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller attaches no listener at all.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapterItems
        flag 1 (0x2L): viewModel.travelerListDescriptionVisible
        flag 2 (0x4L): viewModel.travelerListVisible
        flag 3 (0x8L): viewModel.emptyStateViewsVisible
        flag 4 (0x10L): viewModel.loadingViewVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
