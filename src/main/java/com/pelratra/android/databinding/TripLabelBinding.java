/*
 * Binds a SelectTripLoadingItem to the single LoadingLayout at the root, copying the item's label
 * text and label colour ints onto it. Nothing is observed, so the view updates only when setModel
 * or invalidateAll marks the binding dirty and the next executeBindings runs.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TripLabelBinding extends SaveToTripsLoadingItemsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both are null because the only bound view is the root itself.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView0;
    /**
     * Dirty bits: 0x1 means a model was set and 0x2 means full invalidation. The starting value of
     * -1 marks everything dirty until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TripLabelBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TripLabelBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero observed fields: the model's properties are read through plain getters, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[0];
        this.mboundView0
            .setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings covers.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is applied; any other id returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripLoadingItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable final com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripLoadingItem Model) {
        this.mModel = Model;
        synchronized (this) {
            // Sets bit 0x1 before notifying and requesting a rebind. The label values are read
            // later in executeBindings, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered for observation, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values default to 0, so with a null model the layout receives setLabel(0) and
        // setLabelColor(0).
        int modelLabelColor = 0;
        int modelLabelText = 0;
        com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripLoadingItem model = mModel;
        // 0x3 matches either a new model (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.labelColor
                    modelLabelColor = model.getLabelColor();
                    // read model.labelText
                    modelLabelText = model.getLabelText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setLabel(modelLabelText);
            this.mboundView0.setLabelColor(modelLabelColor);
        }
    }
}
