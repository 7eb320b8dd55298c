/*
 * Binds a features host layout to a BaseFeaturesViewModel, pushing explanation text and
 * visibility, a loading label and loading visibility onto the views. It observes two sources, the
 * view model as local field 0 and its loadingViewVisible LiveData as local field 1, and records
 * what changed in three bits of mDirtyFlags. setViewModel and onFieldChange only set bits and
 * request a rebind; executeBindings later reads and clears the bits under the lock and updates
 * just the views those bits cover. Bit 0x4 marks a full refresh and is the only one that sets the
 * ViewPager's offscreen page limit.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class FeaturesBindingImpl extends BaseFeaturesHostBinding  {

    /**
     * No included layouts; sViewsWithIds maps the app bar and tab layout ids to slots 4 and 5 of
     * the bindings array, as those views carry no binding expressions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.tabsFeatures, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks the root and fills six slots: 0 is the root layout, 1 to 3 are the bound
     * views, 4 and 5 come from the id map.
     */
    public FeaturesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeaturesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observed-field count: the view model and its loading LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Clears the tags that served only to locate the bound views.
        this.featuresExplanation.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pagerFeatures.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x7 masks, so the first pass reads every
                // view-model value and also sets the page limit.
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

    /**
     * Returns false for any id other than 86, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the binding id of the viewModel variable
        if (86 == variableId) {
            setViewModel((com.pelratra.android.features.base.BaseFeaturesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.features.base.BaseFeaturesViewModel ViewModel) {
        // Moves the observer from the previous view model to this one as local field 0, so its
        // change notifications reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in both the 0x5 and 0x7 masks, so explanation, label and loading visibility
            // are all re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration or
        // updateLiveDataRegistration; returning true makes the superclass schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.features.base.BaseFeaturesViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingViewVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.features.base.BaseFeaturesViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other property id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoadingViewVisible, int fieldId) {
        // Sets 0x2, which falls only in the 0x7 mask, so a LiveData emission refreshes loading
        // visibility alone.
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
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingViewVisibleGetValue = null;
        com.pelratra.android.features.base.BaseFeaturesViewModel viewModel = mViewModel;
        int viewModelLoadingLabel = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingViewVisible = null;
        java.lang.String viewModelExplanationText = null;
        int viewModelExplanationViewVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // Skipped when only 0x2 is set, since a LiveData emission cannot change these
                // three values.
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelJavaLangObjectNull) {
                            // read viewModel.explanationText
                            viewModelExplanationText = viewModel.getExplanationText();
                            // read viewModel.loadingLabel
                            viewModelLoadingLabel = viewModel.getLoadingLabel();
                            // read viewModel.explanationViewVisibility
                            viewModelExplanationViewVisibility = viewModel.getExplanationViewVisibility();
                    }
                }


                        if(viewModelJavaLangObjectNull) {
                            // read viewModel.loadingViewVisible
                            viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
                        }
                        // Re-points the LiveData observer at the current view model's LiveData, or
                        // drops it when that is null.
                        updateLiveDataRegistration(1, viewModelLoadingViewVisible);


                        if (viewModelLoadingViewVisible != null) {
                            // read viewModel.loadingViewVisible.getValue()
                            viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                        }
        }
        // With a null view model these stay at their defaults: null text, visibility 0
        // (View.VISIBLE) and label 0.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.featuresExplanation, viewModelExplanationText);
            this.featuresExplanation.setVisibility(viewModelExplanationViewVisibility);
            this.loading.setLabel(viewModelLoadingLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loading, viewModelLoadingViewVisibleGetValue);
        }
        // 0x4 is set only by invalidateAll, so the page limit is applied on full refreshes only.
        if ((dirtyFlags & 0x4L) != 0) {

            this.pagerFeatures.setOffscreenPageLimit(2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loadingViewVisible
        flag 2 (0x4L): null
    flag mapping end*/
}
