/*
 * Binds a site-list admin view model to a frame that holds a recycler view of sites and a loading
 * layout. The model exposes three LiveData values: list visibility, loading visibility and the
 * site list. Each one is observed in its own slot, and a change sets only that slot's dirty bit.
 * executeBindings then re-reads and re-registers just the LiveData that the set bits affect, and
 * writes only the dependent views. A visibility whose LiveData is null or holds no value yet falls
 * back to View.GONE.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class SiteSelectorBindingImpl extends SitesAdminServerListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The site list; its visibility and items are driven by two separate LiveData values.
     */
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    /**
     * Shown or hidden only by the loading-visibility LiveData.
     */
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView2;
    // bits: 0x1 sitesVisibility, 0x2 loadingVisibility, 0x4 sites, 0x8 model, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public SiteSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three entries: the frame root at 0, the recycler view at 1, the
        // loading layout at 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SiteSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 sites visibility, 1 loading visibility, 2 sites list.
        super(bindingComponent, root, 3
            );
        // initialize components
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit and appears in every mask (0x19, 0x1a, 0x1c, 0x1f), so
            // all three views are rewritten.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // 38 is the only variable id accepted; any other id returns false.
            setModel((com.pelratra.android.preferences.site.SitesAdminSiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.preferences.site.SitesAdminSiteListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in all three masks, so a new model re-reads and re-registers all three
            // LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit mapping: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSitesVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelLoadingVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelSites((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSitesVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelSitesVisibility, int fieldId) {
        // Only field id 0 marks the bit; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSites(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelSites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and clearing under the lock keeps a LiveData change that arrives during the
            // pass from being lost; it sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        com.pelratra.android.preferences.site.SitesAdminSiteListViewModel Model = mModel;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelSitesGetValue = null;
        java.lang.Integer modelLoadingVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSitesVisibility = null;
        // Defaults when the block below is skipped or the model is null: visibility 0 and null
        // values.
        int modelSitesVisibilityViewGONEModelSitesVisibilityGetValueInt0 = 0;
        boolean modelSitesVisibilityGetValueJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> modelSites = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelLoadingVisibility = null;
        boolean modelLoadingVisibilityGetValueJavaLangObjectNull = false;
        int modelLoadingVisibilityViewGONEModelLoadingVisibilityGetValueInt0 = 0;
        java.lang.Integer modelSitesVisibilityGetValue = null;

        // 0x1f is the union of all five bits, so any pending work enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is sites visibility (0x1), model (0x8) and full rebind (0x10); for example, a
            // loading-only change gives 0x2 & 0x19 = 0 and skips this.
            if ((dirtyFlags & 0x19L) != 0) {

                if (Model != null) {
                    // read Model.sitesVisibility
                    modelSitesVisibility = Model.getSitesVisibility();
                }
                // Registration follows whatever LiveData the model returns now; a null model
                // passes null, which clears slot 0.
                updateLiveDataRegistration(0, modelSitesVisibility);


                if (modelSitesVisibility != null) {
                    // read Model.sitesVisibility.getValue()
                    modelSitesVisibilityGetValue = modelSitesVisibility.getValue();
                }

                // The null test is computed once and reused both here and for the final visibility
                // value below.
                modelSitesVisibilityGetValueJavaLangObjectNull = (modelSitesVisibilityGetValue) == null;
                // 0x40 and 0x20 are set only in the local copy, to record which branch applies;
                // the field was already cleared.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (modelSitesVisibilityGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                        else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

            // 0x1a is loading visibility (0x2), model (0x8) and full rebind (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                if (Model != null) {
                    // read Model.loadingVisibility
                    modelLoadingVisibility = Model.getLoadingVisibility();
                }
                // Same rule as slot 0: a null model clears slot 1.
                updateLiveDataRegistration(1, modelLoadingVisibility);


                if (modelLoadingVisibility != null) {
                    // read Model.loadingVisibility.getValue()
                    modelLoadingVisibilityGetValue = modelLoadingVisibility.getValue();
                }

                modelLoadingVisibilityGetValueJavaLangObjectNull = (modelLoadingVisibilityGetValue) == null;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (modelLoadingVisibilityGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                        else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

            // 0x1c is sites list (0x4), model (0x8) and full rebind (0x10); the list's items are
            // rebound only then.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (Model != null) {
                    // read Model.sites
                    modelSites = Model.getSites();
                }
                // Same rule as the other slots: a null model clears slot 2.
                updateLiveDataRegistration(2, modelSites);


                // A null LiveData or an unset value leaves the list null, and it is passed to
                // bindAdapterItems unchanged.
                if (modelSites != null) {
                    // read Model.sites.getValue()
                    modelSitesGetValue = modelSites.getValue();
                }
            }
        }
        // intValue is reached only when the value is non-null, so unboxing cannot throw; for
        // example, a value of 0 (View.VISIBLE) shows the list, while null gives View.GONE.
        if ((dirtyFlags & 0x19L) != 0) {
            // hidden while there is no value yet
            modelSitesVisibilityViewGONEModelSitesVisibilityGetValueInt0 = modelSitesVisibilityGetValueJavaLangObjectNull
                ? View.GONE
                : modelSitesVisibilityGetValue.intValue();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // hidden while there is no value yet
            modelLoadingVisibilityViewGONEModelLoadingVisibilityGetValueInt0 = modelLoadingVisibilityGetValueJavaLangObjectNull
                ? View.GONE
                : modelLoadingVisibilityGetValue.intValue();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setVisibility(modelSitesVisibilityViewGONEModelSitesVisibilityGetValueInt0);
        }
        // Items are rebound even while the list is hidden, so the contents are current when the
        // list becomes visible.
        if ((dirtyFlags & 0x1cL) != 0) {
                com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView1, modelSitesGetValue, null);
        }
        // Uses the loading value computed under the same 0x1a mask, so the null check and the
        // write always agree.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView2.setVisibility(modelLoadingVisibilityViewGONEModelLoadingVisibilityGetValueInt0);
        }
    }
}
