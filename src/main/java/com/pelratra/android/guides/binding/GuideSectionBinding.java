/*
 * Binds a road trip carousel item (the title and seeAll text views plus a RecyclerView) to a
 * RoadTripCarouselViewModel. Three LiveData sources, isVisible, title and adapterItems, are
 * observed in slots 0 to 2. Their change callbacks and setViewModel each set a bit in mDirtyFlags
 * and request a rebind. executeBindings takes a snapshot of the bits, rereads and registers again
 * only the affected sources, and applies visibility, title text, the item list, decorations and
 * the snap helper. The seeAll click returns through _internalCallbackOnClick and calls the current
 * view model.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.component.EdgeAwarePagerSnapHelper;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.core.decorations.SpacingItemDecoration;
import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel;
import com.pelratra.android.guides.ui.frontdoor.GuideListItemViewModel;

import java.util.List;

public class GuideSectionBinding extends RoadTripsCarouselItemBinding implements ClickForwarder.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map means no view is resolved by id; all four slots are filled from the views'
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    // views
    private final RecyclerView mboundView3;
    private final View.OnClickListener mCallback13;
    /**
     * Bits: 0x1 isVisible, 0x2 title, 0x4 adapterItems, 0x8 viewModel, 0x10 full refresh. The
     * initial -1 is replaced by 16 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GuideSectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private GuideSectionBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // 3 local fields match the three LiveData slots handled in onFieldChange.
        super(bindingComponent, view, 3
                , (android.widget.TextView) objs[2]
                , (android.widget.TextView) objs[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) objs[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) objs[3];
        this.mboundView3.setTag(null);
        this.seeAll.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // listeners
        this.mCallback13 = new ClickForwarder(this, 1);
        // Must follow the creation of mCallback13, because the 0x10 pass attaches it to seeAll.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which is part of every mask in executeBindings. The first pass therefore
            // reads every value and attaches the click listener.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RoadTripCarouselViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are registered in executeBindings. The view model has no slot of its own,
        // so a new one arrives only through setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelAdapterItems((MutableLiveData<List<GuideListItemViewModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsVisible(LiveData<Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdapterItems(MutableLiveData<List<GuideListItemViewModel>> ViewModelAdapterItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RoadTripCarouselViewModel viewModel) {
        // Bit 0x8 is included in masks 0x19, 0x1a, 0x18 and 0x1c, so every value derived from the
        // view model is refreshed on the next pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is cleared under the lock so that bits set during the pass survive for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsVisibleGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = null;
        androidx.lifecycle.LiveData<java.util.List<GuideListItemViewModel>> viewModelAdapterItems = null;
        java.util.List<GuideListItemViewModel> viewModelAdapterItemsGetValue = null;
        java.util.List<SpacingItemDecoration> viewModelMarginItemDecoration = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        EdgeAwarePagerSnapHelper viewModelSnapHelper = null;

        RoadTripCarouselViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1f) != 0) {


            // Mask 0x19: isVisible changed (0x1), a new view model (0x8) or a full refresh (0x10).
            // This one Boolean, which may be null, later drives the visibility of the list, seeAll
            // and title.
            if ((dirtyFlags & 0x19) != 0) {
                if (viewModel != null) {
                    // read viewModel.isVisible
                    viewModelIsVisible = viewModel.isVisible();
                }
                updateLiveDataRegistration(0, viewModelIsVisible);

                if (viewModelIsVisible != null) {
                    // read viewModel.isVisible.getValue()
                    viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
                }
            }
            // Mask 0x1a. With a null view model, null is registered in slot 1 and the title text
            // becomes null.
            if ((dirtyFlags & 0x1a) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // The snap helper and the decorations are plain getters. They are read only for a new
            // view model or a full refresh (0x18) and are never observed.
            if ((dirtyFlags & 0x18) != 0) {

                if (viewModel != null) {
                    // read viewModel.snapHelper
                    viewModelSnapHelper = viewModel.getSnapHelper();
                    // read viewModel.marginItemDecoration
                    viewModelMarginItemDecoration = viewModel.getMarginItemDecoration();
                }
            }
            // Mask 0x1c. The list value may be null when there is no view model or the LiveData
            // holds nothing yet.
            if ((dirtyFlags & 0x1c) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapterItems
                    viewModelAdapterItems = viewModel.getAdapterItems();
                }
                updateLiveDataRegistration(2, viewModelAdapterItems);

                if (viewModelAdapterItems != null) {
                    // read viewModel.adapterItems.getValue()
                    viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18) != 0) {

            // With a null view model, both the decoration list and the snap helper passed here are
            // null.
            ViewBindings.setRecyclerViewDecorations(this.mboundView3, viewModelMarginItemDecoration);
            ViewBindings.setRecyclerViewSnapHelper(this.mboundView3, viewModelSnapHelper);
        }
        if ((dirtyFlags & 0x19) != 0) {

            // All three views take the same visibility value, so the carousel shows or hides as a
            // whole.
            ViewBindings.setViewVisible(this.mboundView3, viewModelIsVisibleGetValue);
            ViewBindings.setViewVisible(this.seeAll, viewModelIsVisibleGetValue);
            ViewBindings.setViewVisible(this.title, viewModelIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c) != 0) {

            // The third argument is always null here; the items are the value read under mask
            // 0x1c.
            RecyclerViewBindings.bindAdapterItems(this.mboundView3, viewModelAdapterItemsGetValue, null);
        }
        if ((dirtyFlags & 0x10) != 0) {

            // Attached only on a full refresh, since the listener holds no data.
            this.seeAll.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x1a) != 0) {

            // TextViewBindingAdapter.setText skips the update when the shown text already equals
            // the new value, so a repeated title costs no relayout.
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        RoadTripCarouselViewModel viewModel = mViewModel;
        boolean viewModelNull = false;


        // sourceId is ignored because mCallback13 is the only forwarder. mViewModel is copied into
        // a local once, so the check and the call use the same instance.
        viewModelNull = viewModel != null;
        if (viewModelNull) {


            viewModel.onSeeAllClicked();
        }
    }

}
