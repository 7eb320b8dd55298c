/*
 * Binds a TravelToolsPromoViewModel to a LinearLayout root that holds a RecyclerView. The root's
 * visibility follows the view model's visible LiveData. The RecyclerView receives the view model's
 * layout manager, item decorations and adapter. setViewModel, invalidateAll and LiveData callbacks
 * through onFieldChange each set a bit in mDirtyFlags and request a rebind, and executeBindings
 * later takes and clears those bits under the object lock. It then rebinds only the views whose
 * inputs those bits cover: 0x1 marks a change of the visible value, 0x2 a new view model and 0x4 a
 * full invalidation.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DecorationsListBinding extends FrontDoorTravelToolsPromoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    // State field.
    private long mDirtyFlags = -1L;

    public DecorationsListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with index 0 for the root and 1 for the
        // RecyclerView, and finds both by their binding tags; with no includes or id-mapped views
        // both static tables stay null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DecorationsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 holds the visible LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, so the view no longer carries
        // it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind applies every value from whatever view model
        // is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 86 is accepted; any other id returns false and leaves the binding
            // unchanged, and a value of the wrong type fails the cast with ClassCastException.
            if (86 == variableId) {
                setViewModel((com.pelratra.android.frontdoor.v1.traveltools.TravelToolsPromoViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.v1.traveltools.TravelToolsPromoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x1 from a LiveData change, so the next pass
            // handles both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Field id 0 is a change of the LiveData's value; other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags inside one lock means a change that arrives during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.frontdoor.v1.traveltools.TravelToolsPromoViewModel viewModel = mViewModel;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelAdapter = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        java.util.List<com.pelratra.android.dynamicunits.components.GridItemDecoration> viewModelDecorations = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;

        // Example: a visible change alone gives 0x1, so only the visibility work runs; the layout
        // manager, decorations and adapter are reapplied only when 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves the layout manager, decorations and adapter null, and
                // those nulls are still applied to the RecyclerView below.
                if (viewModel != null) {
                    // read viewModel.decorations
                    viewModelDecorations = viewModel.decorations();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager();
                }
            }
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
            if (viewModel != null) {
                // read viewModel.visible
                viewModelVisible = viewModel.getVisible();
            }
            // Observes the current visible LiveData in slot 0 and replaces any earlier
            // registration; passing null, as with a null view model, stops observing.
            updateLiveDataRegistration(0, viewModelVisible);

            if (viewModelVisible != null) {
                // read viewModel.visible.getValue()
                viewModelVisibleGetValue = viewModelVisible.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null LiveData value passes null to setViewVisible.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.mboundView1, viewModelDecorations);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.mboundView1, viewModelAdapter);
        }
    }
}
