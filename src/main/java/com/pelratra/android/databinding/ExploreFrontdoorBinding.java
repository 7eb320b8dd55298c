/*
 * Binds an explore discovery view model to a linear layout holding two text views and a recycler
 * view. Setting the model, or a change in either of two observed LiveData values, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and re-reads only the model values that match them. It re-registers the LiveData observers
 * and pushes visibility, decorations, scroll listener and adapter items into the views. The
 * constructor ends with invalidateAll, so the first pass sets every view.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExploreFrontdoorBinding extends FrontDoorExploreDiscoveryBinding  {

    /**
     * Both tables are null, so mapBindings finds all four views through their binding tags and
     * there are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;

    /**
     * mapBindings walks root and fills an array of 4 slots: 0 the linear layout, 1 and 2 the text
     * views, 3 the recycler view.
     */
    public ExploreFrontdoorBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreFrontdoorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 adapter items and slot 1 visibility,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags were only needed for lookup in mapBindings and are cleared once each
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that root finds this
        // instance.
        setRootTag(root);
        // Must come after the views are assigned, because the rebind it requests writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x8 alone is enough, since every mask in
                // executeBindings (0xf, 0xd, 0xc, 0xe) contains it.
                mDirtyFlags = 0x8L;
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

    /**
     * Only variable id 86 is accepted; any other id returns false so the caller knows the variable
     * doesn't belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside every mask in executeBindings, so a new model (or null) refreshes
            // items, decorations and visibility together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; unknown slots return
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapterItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base class to rebind; bit 0x1 only matches masks 0xd and 0xf, so
     * only the adapter items are re-read.
     */
    private boolean onChangeViewModelAdapterItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelAdapterItems, int fieldId) {
        // 0 is the id for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        // 0 is the id for a change of the whole object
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
        synchronized(this) {
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass is not lost and triggers the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsVisibleValue = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelAdapterItemsGetValue = null;
        java.util.List<com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration> viewModelDecorations = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsVisible = null;
        com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.OnScrollListener viewModelScrollListener = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelAdapterItems = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd covers bits 0, 2 and 3. For example, a LiveData update sets only 0x1, and
                // 0x1 & 0xd is nonzero, so the items are re-read, while 0x1 & 0xc is 0, so
                // decorations are skipped.
                if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getAdapterItems()
                        viewModelAdapterItems = viewModel.getAdapterItems();
                    }
                    // Runs even when the model is null; passing null stops observing the previous
                    // model's LiveData, and passing a new LiveData moves the observer to it.
                    updateLiveDataRegistration(0, viewModelAdapterItems);


                    if (viewModelAdapterItems != null) {
                        // read viewModel.getAdapterItems().getValue()
                        viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
                    }
                }
                // 0xc is bits 2 and 3 only: decorations and the scroll listener are plain getters
                // with no observer, so they refresh only when the model is replaced or everything
                // is invalidated.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.decorations()
                            viewModelDecorations = viewModel.decorations();
                            // read viewModel.getScrollListener()
                            viewModelScrollListener = viewModel.getScrollListener();
                        }
                }
                // 0xe covers bits 1, 2 and 3: a visibility change, a new model or a full
                // invalidation.
                if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isVisible()
                        viewModelIsVisible = viewModel.isVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsVisible);


                    if (viewModelIsVisible != null) {
                        // read viewModel.isVisible().getValue()
                        viewModelIsVisibleValue = viewModelIsVisible.getValue();
                    }
                }
        }
        // All three views get the same Boolean, which is null when there is no model, no LiveData
        // or no value yet.
        if ((dirtyFlags & 0xeL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelIsVisibleValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, viewModelIsVisibleValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelIsVisibleValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.mboundView3, viewModelDecorations);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnScrollListener(this.mboundView3, viewModelScrollListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Items are null when the model or its LiveData value is missing, and that null is
            // passed on to bindAdapterItems.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView3, viewModelAdapterItemsGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapterItems
        flag 1 (0x2L): viewModel.isVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
