/*
 * Binds a view model's LiveData list of adapter items to the single RecyclerView that is the
 * layout's root. Setting the model, a new value from its options LiveData, or a full invalidation
 * each put a bit into mDirtyFlags and request a rebind. executeBindings later takes the flags out
 * under the lock, re-reads the options, re-registers the observer and hands the current list to
 * RecyclerViewBindings.bindAdapterItems.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * There is one bindable variable, the model with id 38, and one observed local field: slot 0 holds
 * model.options.
 */
public class HotelFilterOptionsBinding extends StaysFilterPropertyTypesBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings fills only slot 0, the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RecyclerView recyclerView;

    public HotelFilterOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with room for one view, so index 0 of the resulting array is
        // the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HotelFilterOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single slot used by
        // updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        // The layout tag was only needed by mapBindings to find this view, so it is cleared once
        // the field holds the reference.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it replaces the all-ones start value and any
                // pending bits with the null-expression bit 0x4, which still passes the 0x7 test
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id of the model variable; any other id is left unset and reported as false.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeFilterViewModel Model) {
        // The model itself is not observed, only its options LiveData is, and that registration is
        // refreshed in executeBindings.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelOptions((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelOptions(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelOptions, int fieldId) {
        // Only fieldId 0 marks model.options dirty. For example, a new list posted to the LiveData
        // sets 0x1, and 0x1 & 0x7 = 1 triggers a rebind.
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
            // The flags are copied and zeroed under the lock, so bits set by another thread after
            // this point start a fresh batch instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> modelOptions = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelOptionsGetValue = null;
        com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeFilterViewModel model = mModel;

        // 0x7 covers all three bits, so an options change, a new model or an invalidation each
        // lead to the same re-read.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read Model.options
                        modelOptions = model.getOptions();
                    }
                    // This runs even when modelOptions is null, so switching to a null model or
                    // null options drops the observer on the earlier LiveData.
                    updateLiveDataRegistration(0, modelOptions);


                    if (modelOptions != null) {
                        // read Model.options.getValue()
                        modelOptionsGetValue = modelOptions.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The list is null when the model, its options or their current value is missing; it
            // is passed through as is, with null as the third argument.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.recyclerView, modelOptionsGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.options
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
