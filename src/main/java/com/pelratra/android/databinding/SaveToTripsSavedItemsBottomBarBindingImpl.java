/*
 * Keeps a trip bottom bar in step with an ActiveTripModel using dirty bits. setModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and pushes the model's name, item label and visibility to
 * the views. Click listeners are built once in the constructor but attached only on a pass where
 * bit 0x2 is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.cars2.ActiveTripModel;

/**
 * Binds an ActiveTripModel to a bottom bar with a title and an item-count label. Both labels forward
 * clicks to the model, and the root's visibility follows the model.
 */
public class SaveToTripsSavedItemsBottomBarBindingImpl extends SaveToTripsSavedItemsBottomBarBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final View.OnClickListener mCallback164;
    private final View.OnClickListener mCallback163;

    public SaveToTripsSavedItemsBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views, with no included layouts and no id-only views because
        // both tables are null; index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SaveToTripsSavedItemsBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; the labels go up as bindings[2] then
        // bindings[1], and swapping them would swap which field each TextView lands in.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.itemsCountLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tripTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback164 = new ViewClickListener(this, 2);
        mCallback163 = new ViewClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass fills the labels and also attaches both
        // click listeners.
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
        // Only id 38 is handled; any other id returns false, and a value for 38 that is not an
        // ActiveTripModel fails the cast.
        if (38 == variableId) {
            setModel((ActiveTripModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ActiveTripModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so text and visibility refresh on the next pass,
            // but listeners are not reattached because bit 0x2 stays clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // --------------------
    // START LISTENER CALLBACK METHODS
    // --------------------
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean model_100 = false;
        // The model is read at click time, so a click with no model set is ignored, and an unknown
        // sourceId does nothing.
        ActiveTripModel model = mModel;

        switch(sourceId) {
            case 2: {
                model_100 = (model != null);
                if (model_100) {
                    model.openDrawer();
                }
                break;
            }
            case 1: {
                model_100 = (model != null);
                if (model_100) {
                    model.openTripDetail();
                }
                break;
            }
        }
    }
    // --------------------
    // END LISTENER CALLBACK METHODS
    // --------------------

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setModel that runs during binding sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripItemsLabel = null;
        boolean modelIsVisible = false;
        java.lang.String modelTripItemsLabel = null;
        java.lang.String modelTripName = null;
        ActiveTripModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both labels get null text and the bar is hidden, because
                // modelIsVisible stays false.
                if (model != null) {
                    // read model.isVisible
                    modelIsVisible = model.isVisible();
                    // read model.tripName
                    modelTripName = model.getTripName();
                    // read model.tripItemsLabel
                    modelTripItemsLabel = model.getTripItemsLabel();
                }

                // read tripItemsLabel
                tripItemsLabel = modelTripItemsLabel;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemsCountLabel, tripItemsLabel);
            ViewBindings.setViewVisible(this.mboundView0, modelIsVisible);
            TextViewBindingAdapter.setText(this.tripTitle, modelTripName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.itemsCountLabel.setOnClickListener(mCallback164);
            this.tripTitle.setOnClickListener(mCallback163);
        }
    }
}
