/*
 * Binds a PreferredHotelChainViewModel to a single TextView row that shows the hotel chain's name
 * and passes clicks on to the view model. setViewModel, or a change notification from the model,
 * sets bit 0x1 and requests a rebind, after which executeBindings re-reads the name. Clicks go
 * through one ViewClickListener built from this binding and source id 1. The binding implements
 * that listener's callback interface through _internalCallbackOnClick, which calls onItemClicked
 * on whichever model is current at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.core.user.models.HotelChain;
import com.pelratra.android.profile.hotelchains.PreferredHotelChainViewModel;

public class PreferredHotelChainAdapterItemBindingImpl extends PreferredHotelChainAdapterItemBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView mboundView0;
    private final View.OnClickListener callback;

    /**
     * Bits: 0x1 means the view model changed and 0x2 means full invalidation. It starts as all
     * ones until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public PreferredHotelChainAdapterItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PreferredHotelChainAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 86 is the view model; other ids return false.
        if (86 == variableId) {
            setViewModel((PreferredHotelChainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PreferredHotelChainViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PreferredHotelChainViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelHotelChainName = null;
        PreferredHotelChainViewModel viewModel = mViewModel;
        HotelChain viewModelHotelChain = null;

        // 0x3 covers both a new model and full invalidation. A null model or a null hotel chain
        // leaves the name null, and that null is what is passed as the text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.hotelChain
                viewModelHotelChain = viewModel.getHotelChain();
            }


            if (viewModelHotelChain != null) {
                // read viewModel.hotelChain.name
                viewModelHotelChainName = viewModelHotelChain.getName();
            }
        }
        // The listener never changes, so it is attached only on full invalidation (0x2); a model
        // change alone (0x1) skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, viewModelHotelChainName);
        }
    }

    private boolean onChangeViewModel(PreferredHotelChainViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PreferredHotelChainViewModel viewModel = mViewModel;


        // The model is read once into a local, so a concurrent setViewModel cannot swap it between
        // the null check and the call. sourceId is ignored because this binding has only one click
        // source.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // A click while no model is bound is dropped.
            viewModel.onItemClicked();
        }
    }

}
