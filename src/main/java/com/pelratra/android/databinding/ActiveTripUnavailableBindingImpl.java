/*
 * Binds a TripDrawerViewModel.EmptyDrawerItem model to a three-view layout: a LinearLayout root, a
 * title TextView, and a second TextView whose visibility follows the model's
 * isActiveTripUnavailable and whose clicks go back to the model. Changes are tracked in
 * mDirtyFlags. setModel sets bit 0x1, invalidateAll sets bit 0x2, and the requested rebind later
 * runs executeBindings. That pass reads and clears the flags under the lock and applies only the
 * steps those bits select. The click listener looks up the current model when tapped, not when it
 * is bound.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel;

public class ActiveTripUnavailableBindingImpl extends SaveToTripsEmptySavedItemDialogBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback134;

    // directly views dirty flags start
    private long mDirtyFlags = -1L;

    public ActiveTripUnavailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the three views (slots 0 to 2) of the inflated layout into the bindings array. With
        // no includes and no id-only views, both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActiveTripUnavailableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero local fields are declared, so nothing is observed and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);

        // views
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback134 = new ViewClickListener(this, 1);

        // Sets bit 0x2 so the first executeBindings both fills the views and attaches the click
        // listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 on its own already matches
            // both masks in executeBindings.
            mDirtyFlags = 2L;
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
        // Only id 38 is accepted, and setModel notifies with that same id. Any other id changes
        // nothing and returns false.
        if (38 == variableId) {
            setModel((com.pelratra.android.trips.savetotrips.TripDrawerViewModel.EmptyDrawerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TripDrawerViewModel.EmptyDrawerItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 refreshes the title and visibility but, unlike 0x2, does not reattach the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.trips.savetotrips.TripDrawerViewModel.EmptyDrawerItem model = mModel;


        // Because mModel is read at click time, a model swapped in later by setModel is used
        // without resetting the listener. A click with no model does nothing.
        modelJavaLangObjectNull = (model != null);
        if (modelJavaLangObjectNull) {



            model.onLearnMoreClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setModel that races with
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // localize variables for thread safety
        // modelActiveTripUnavailable
        boolean modelActiveTripUnavailable = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.title
        java.lang.String modelTitle = null;
        // model
        com.pelratra.android.trips.savetotrips.TripDrawerViewModel.EmptyDrawerItem model = mModel;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero. With no
        // model yet, the title stays null and the visibility flag stays false.
        if ((dirtyFlags & 0x3L) != 0) {

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelActiveTripUnavailable = model.isActiveTripUnavailable();
                modelTitle = model.getTitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, modelActiveTripUnavailable);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only a full invalidation (0x2) sets the listener. After setModel alone (0x1), the
            // listener attached earlier keeps serving clicks.
            this.mboundView2.setOnClickListener(mCallback134);
        }
    }
}
