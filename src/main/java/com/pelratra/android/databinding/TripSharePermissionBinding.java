/*
 * Binds one shared-trip user row to a SharedUserItemViewModel. The row shows the user's display
 * name, an edit-permission switch and a remove button. The view model is registered as an
 * observable in slot 0, so any property change it reports marks the binding dirty, and the next
 * pass re-reads every value. Two listeners are created once in the constructor and attached only
 * on a full rebind. At event time, each listener calls back into this class, which forwards to
 * whatever view model is current, so replacing the view model needs no re-wiring.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.share.SharedUserItemViewModel;

/**
 * The two callback interfaces receive events from the listener objects built in the constructor;
 * each event arrives with its source id, 1 for the switch and 2 for the remove button.
 */
public class TripSharePermissionBinding extends ShareTripUserItemBinding implements com.pelratra.android.callbacks.CompoundButtonCheckedListener.CompoundButtonCallback, com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider has no expression; it is located by id into slot 4 only to fill the
        // superclass field.
        sViewsWithIds.put(R.id.divider, 4);
    }

    /**
     * Bit 0x1 marks a view model change (replaced or reporting a property change) and 0x2 a full
     * rebind.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout mboundView0;

    private final CompoundButton.OnCheckedChangeListener mCallback106;

    private final View.OnClickListener mCallback107;

    public TripSharePermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TripSharePermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observer slot 0, which setViewModel fills with the view model.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[1]
            );
        this.canEditSwitch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removedButton.setTag(null);
        this.userEmail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.pelratra.android.callbacks.CompoundButtonCheckedListener(this, 1);
        mCallback107 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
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
        // 86 is the binding id of the viewModel variable
        if (86 == variableId) {
            setViewModel((SharedUserItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SharedUserItemViewModel ViewModel) {
        // Registration comes first so the slot tracks the new view model and drops the old one;
        // passing null just clears the slot.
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
                return onChangeViewModel((SharedUserItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SharedUserItemViewModel ViewModel, int fieldId) {
        // Field id 0 is reported for a change of all properties; only that id triggers a rebind,
        // and other ids return false without marking anything.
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
        boolean viewModelUserHasEditPermissions = false;
        boolean viewModelTripShareEditor = false;
        com.pelratra.android.trips.models.details.TripShare viewModelTripShare = null;
        java.lang.String viewModelTripShareDisplayName = null;
        com.pelratra.android.trips.share.SharedUserItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // The reads are nested: a null view model or a null trip share leaves the editor
                // and permission flags false and the name null.
                if (viewModel != null) {
                    // read viewModel.userHasEditPermissions
                    viewModelUserHasEditPermissions = viewModel.getUserHasEditPermissions();
                    // read viewModel.tripShare
                    viewModelTripShare = viewModel.getTripShare();
                }
                if (viewModelTripShare != null) {
                    // read viewModel.tripShare.editor
                    viewModelTripShareEditor = viewModelTripShare.isEditor();
                    // read viewModel.tripShare.displayName
                    viewModelTripShareDisplayName = viewModelTripShare.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first pass, the checked state is set before the listener is attached, so the
            // initial value does not reach onSharePermissionsChanged. On later passes the listener
            // is already attached, so a change made here can.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.canEditSwitch, viewModelTripShareEditor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.canEditSwitch, viewModelUserHasEditPermissions);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.removedButton, viewModelUserHasEditPermissions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, viewModelTripShareDisplayName);
        }
        // Only a full rebind attaches the listeners. Because they read mViewModel when an event
        // fires, a view model swap does not need them re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.canEditSwitch, mCallback106, null);
            this.removedButton.setOnClickListener(mCallback107);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.trips.share.SharedUserItemViewModel viewModel = mViewModel;


        // An event that fires while no view model is set is dropped; sourceId is not consulted,
        // because only the switch routes here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Passes the new checked state first, then the button that changed.
            viewModel.onSharePermissionsChanged(callbackArg_1, callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.trips.share.SharedUserItemViewModel viewModel = mViewModel;


        // As with the switch, a click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onUserSharePermissionRemoveClicked();
        }
    }
}
