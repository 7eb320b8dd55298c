/*
 * Binds a StaysDisplayMessagesViewModel to a CardView that holds a RecyclerView of messages, and
 * observes the model's items LiveData. setModel marks bit 0x2, invalidateAll marks 0x4, and an
 * update from the items LiveData goes through onFieldChange and onChangeModelItems to mark 0x1.
 * executeBindings re-registers the items LiveData as local field 0, then hands the current item
 * list and the model's decorations to the RecyclerView. Decorations refresh only on a model change
 * or full invalidation, while items also refresh on every LiveData update.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

import java.util.List;

public class HotelListAlertsBinding extends HotelListAlertsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are mapped by id into slots 2 to 7 so that mapBindings
        // can pass them to the superclass. Slots 0 and 1 are left out of this map; they are the
        // root and messages views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertTop, 2);
        sViewsWithIds.put(R.id.alertBottom, 3);
        sViewsWithIds.put(R.id.alertMiddle, 4);
        sViewsWithIds.put(com.facebook.stetho.R.id.icon, 5);
        sViewsWithIds.put(com.facebook.stetho.R.id.title, 6);
        sViewsWithIds.put(R.id.listBarrier, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public HotelListAlertsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HotelListAlertsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, index 0, which holds model.items.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.messages.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessagesViewModel Model) {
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
                // Only local field 0 exists, and the cast matches the LiveData registered under
                // that index in executeBindings.
                return onChangeModelItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelItems, int fieldId) {
        // Only fieldId 0, the value-changed notification, marks the items dirty. Returning true
        // tells the base class a rebind is needed.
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
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> modelItems = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> modelItemsGetValue = null;
        List modelDecorations = null;
        com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessagesViewModel model = mModel;

        // An items update alone gives mask 0x1. Since 0x1 & 0x7 is nonzero and 0x1 & 0x6 is zero,
        // the list is re-read and rebound while the decorations are left as they are.
        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.items
                modelItems = model.getItems();
            }
            // Registering on every such pass keeps the observer on the current model's items
            // LiveData, and null is registered when the model or its items is null.
            updateLiveDataRegistration(0, modelItems);


            if (modelItems != null) {
                // read model.items.getValue()
                modelItemsGetValue = modelItems.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (model != null) {
                    // read model.decorations
                    modelDecorations = model.getDecorations();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.messages, modelDecorations);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list passed here is null when the model, its LiveData or the LiveData's value is
            // null. The third argument is always null.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.messages, modelItemsGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.items
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
