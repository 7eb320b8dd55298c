/*
 * Gives the RecyclerView at the root of an explore-destinations item the ItemAdapter held by an
 * ExploreDestinationsViewModel. setViewModel observes the model in slot 0, marks it dirty and
 * requests a rebind; a whole-object change notification from the model marks it dirty again.
 * executeBindings re-reads getAdapter on each dirty pass and installs it through
 * ViewBindings.setRecyclerViewAdapter.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.explore.countries.ExploreDestinationsViewModel;

public class ExploreDestinationsBinding extends ExploreDestinationsAdapterItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // dirty bits: 0x1 = viewModel changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;

    public ExploreDestinationsBinding(DataBindingComponent bindingComponent, View root) {
        // One mapped view: index 0 is the RecyclerView, which is also the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreDestinationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed slot used for the view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.rvExploreDestinations.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.countries.ExploreDestinationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExploreDestinationsViewModel ViewModel) {
        // Observes the new model in slot 0 in place of any previous one, so its change
        // notifications reach onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.explore.countries.ExploreDestinationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.countries.ExploreDestinationsViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other property ids are ignored and return false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the model is null, so a null model passes a null adapter to the
        // RecyclerView helper.
        ItemAdapter<AdapterItem> viewModelAdapter = null;
        com.pelratra.android.explore.countries.ExploreDestinationsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit, so both a new model and a whole-object change notification
            // reinstall the adapter, for example dirtyFlags 0x1 & 0x3 = 0x1.
            ViewBindings.setRecyclerViewAdapter(this.rvExploreDestinations, viewModelAdapter);
        }
    }
}
