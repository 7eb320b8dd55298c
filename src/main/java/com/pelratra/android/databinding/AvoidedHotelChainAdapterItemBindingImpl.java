/*
 * Binds one row of the avoided-hotel-chain list: a single TextView that shows the name of the
 * item's hotel chain and passes taps to the item. Changes are tracked in mDirtyFlags. Bit 0x1
 * means a new or changed view model, and bit 0x2 means a full invalidation. setViewModel,
 * onFieldChange and invalidateAll set bits under the object lock and ask for a rebind.
 * executeBindings later takes and clears the bits under the same lock before it writes to the
 * view. Taps come back through the ViewClickCallback this class implements and are forwarded to
 * the current view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.core.user.models.HotelChain;
import com.pelratra.android.profile.hotelchains.AvoidedHotelChainItem;

public class AvoidedHotelChainAdapterItemBindingImpl extends AvoidedHotelChainAdapterItemBinding implements ViewClickListener.ViewClickCallback {

    /**
     * No included layouts and no views found by id, so mapBindings returns only the tagged root
     * TextView in bindings[0].
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final TextView mboundView0;
    // listeners
    private final View.OnClickListener mCallback81;
    // holder for changed fields
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AvoidedHotelChainAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 sizes the bindings array for exactly one view, the row root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AvoidedHotelChainAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, holds the observed view model that setViewModel registers
        // and onFieldChange checks.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        // Clears the tag by which mapBindings located this view, once the view is held in a field.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback81 = new ViewClickListener(this, 1);
        // invalidate after setting any listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x2 is set, but executeBindings tests text against mask 0x3, so a full
                // invalidation rewrites both the text and the click listener.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 0x1, 0x2 or both, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is accepted; any other id returns false without touching this
        // binding.
        if (86 == variableId) {
            setViewModel((AvoidedHotelChainItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AvoidedHotelChainItem viewModel) {
        // Puts the new view model in observed slot 0, replacing any listener on the previous one,
        // so its later changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets only bit 0x1, so the next pass refreshes the text but does not reattach the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; anything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((AvoidedHotelChainItem) object, fieldId);
    }

    private boolean onChangeViewModel(AvoidedHotelChainItem viewModel, int fieldId) {
        // any change of the observed view model marks it dirty
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means bits set by another thread
            // during this pass stay for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvoidedHotelChainItem viewModel = mViewModel;
        HotelChain viewModelHotelChain = null;
        String viewModelHotelChainName = null;

        // After setViewModel the flags are 0x1, and after invalidateAll they are 0x2; either one
        // makes 0x3 nonzero, so the name is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.hotelChain
                viewModelHotelChain = viewModel.getHotelChain();
            }
            // When the view model or its chain is null, the name stays null and the TextView is
            // set to empty text.
            if (viewModelHotelChain != null) {
                // read viewModel.hotelChain.name
                viewModelHotelChainName = viewModelHotelChain.getName();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback81);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, viewModelHotelChainName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The view model is read at click time, so a tap goes to the model currently bound; with
        // none bound the tap does nothing.
        AvoidedHotelChainItem viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }
}
