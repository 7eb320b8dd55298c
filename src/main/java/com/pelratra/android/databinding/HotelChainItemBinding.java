/*
 * Binds a suggested hotel chain item to a TextView that shows the chain's name and reports clicks
 * to onItemClicked on the SuggestedHotelChainItem. The view model is observed through registration
 * slot 0. Both its property changes and setViewModel mark bit 1 of mDirtyFlags, which leads to the
 * name being re-read in executeBindings. The click callback is created once in the constructor and
 * attached only on a full invalidation; it reads the current view model at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.user.models.HotelChain;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.profile.hotelchains.SuggestedHotelChainItem;

public class HotelChainItemBinding extends SuggestedHotelChainItemBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Built once in the constructor, with this binding as its callback and source id 1.
     */
    private final View.OnClickListener mCallback231;
    /**
     * Bit 1 marks a new view model or a change it reports, and bit 2 a full invalidation.
     */
    private long mDirtyFlags;
    private final TextView mboundView0;

    public HotelChainItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HotelChainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback231 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((SuggestedHotelChainItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SuggestedHotelChainItem ViewModel) {
        // Registering before storing moves observation from the previous view model to this one; a
        // null argument drops it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String hotelChainGetName = null;
        SuggestedHotelChainItem viewModel = this.mViewModel;
        // The name stays null if either the view model or its hotel chain is null, and that null
        // then clears the text.
        if ((dirtyFlags & 3) != 0) {
            HotelChain hotelChainFromViewModel = null;
            if (viewModel != null) {
                hotelChainFromViewModel = viewModel.getHotelChain();
            }
            if (hotelChainFromViewModel != null) {
                hotelChainGetName = hotelChainFromViewModel.getName();
            }
        }
        // Only bit 2 attaches the listener. A view-model change (bit 1) leaves the already
        // attached final callback in place.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback231);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, hotelChainGetName);
        }
    }

    /**
     * sourceId is not consulted, since this binding creates a single callback. With no view model
     * set, a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SuggestedHotelChainItem viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onItemClicked();
        }
    }

    /**
     * Only field id 0 marks the item dirty; other field ids return false without touching the
     * flags.
     */
    private boolean onChangeViewModel(SuggestedHotelChainItem ViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 0 is the only registration, made in setViewModel, so any other local field id returns
     * false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SuggestedHotelChainItem) object, fieldId);
    }
}
