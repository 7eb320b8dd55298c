/*
 * Binds a loading carousel: a ConstraintLayout root holding a LinearLayout that includes six
 * copies of the shimmering carousel item layout, plus a title TextView. The one variable, a
 * ShimmeringLoadingItem view model, is stored but not observed. Setting it marks bit 0x1, and the
 * next executeBindings copies it into all six included bindings. Invalidation, pending checks,
 * lifecycle owners and binding execution are each passed on to the six children, so the carousel
 * and its items refresh as one unit. Bit 0x2 is the full-refresh bit set by invalidateAll.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The six included bindings are held one per carousel slot; the title field comes from the
 * superclass.
 */
public class ShimmeringCarouselBindingImpl extends LoadingShimmerCarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 matches the slot count passed to mapBindings. setIncludes(1, ...) places six includes
        // of the same item layout inside the view at slot 1, the LinearLayout, and assigns them
        // slots 2 to 7 in layout order.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sViewsWithIds = new SparseIntArray();
        sIncludes.setIncludes(1
            , new String[]{"guides_loading_shimmering_carousel_item", "guides_loading_shimmering_carousel_item", "guides_loading_shimmering_carousel_item", "guides_loading_shimmering_carousel_item", "guides_loading_shimmering_carousel_item", "guides_loading_shimmering_carousel_item"}
            , new int[]{2, 3, 4, 5, 6, 7}
            , new int[]{com.pelratra.android.guides.GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item,com.pelratra.android.guides.GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item,com.pelratra.android.guides.GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item,com.pelratra.android.guides.GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item,com.pelratra.android.guides.GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item,com.pelratra.android.guides.GuideResources.GuideLayouts.guides_loading_shimmering_carousel_item});
        // The title has an id but no binding expression, so it is looked up by id and placed in
        // slot 8.
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.title, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Included binding in slot 2; the five below follow in slots 3 to 7.
     */
    @NonNull
    private final com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding mboundView11;
    @NonNull
    private final com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding mboundView12;
    @NonNull
    private final com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding mboundView13;
    @NonNull
    private final com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding mboundView14;
    @NonNull
    private final com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding mboundView15;
    @NonNull
    private final com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding mboundView16;

    public ShimmeringCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root, creates the included bindings and returns the 9 slots cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShimmeringCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the view model is stored without registration, so onFieldChange never
        // receives a slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding) bindings[2];
        // setContainedBinding records this binding as the child's container, so the child's rebind
        // requests go through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.pelratra.android.guides.binding.GuidesLoadingShimmeringCarouselItemBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        setRootTag(root);
        // Leaves only the 0x2 bit set, so the first executeBindings pushes the still-null view
        // model to every item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also invalidates each child, so the items re-apply their own bindings on the
                // next pass, not only the variable this binding passes down.
                mDirtyFlags = 0x2L;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        this.mboundView16.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each child in slot order, returning true at the
            // first with work pending; false only when all seven are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false without storing the value.
        if (com.pelratra.android.guides.GuideBindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem ViewModel) {
        // No updateRegistration call: changes inside the view model do not reach this binding,
        // only a new setViewModel call does.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelratra.android.guides.GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no case can match and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData the item layouts observe follows the
        // carousel's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
        this.mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Passes the view model on to the included carousel items and runs their bindings.
     **/
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change made during this pass sets fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.pelratra.android.guides.ui.frontdoor.ShimmeringLoadingItem viewModel = mViewModel;

        // 0x3 matches a new view model (0x1) or a full refresh (0x2). For example, after the
        // constructor the bits are 0x2, so all six items receive a null view model.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same instance goes to all six items; what each child marks dirty is up to its
            // own setter.
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
        }
        // Runs even when this binding's bits were 0, so a change pending only inside an item is
        // still applied when the carousel rebinds.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
