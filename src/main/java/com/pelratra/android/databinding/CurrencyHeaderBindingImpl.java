/*
 * Binds a CurrencyHeaderItem's title into one header TextView and watches the item for changes.
 * setViewModel and change notifications set bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits and writes the title when any relevant bit
 * is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.preferences.currency2.CurrencyHeaderItem;

public class CurrencyHeaderBindingImpl extends CurrenciesHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new or changed view model and 0x2 marks a full invalidation; the initial -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public CurrencyHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps one view; with no includes and no extra view ids, the single entry at index 0
        // becomes the header TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CurrencyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
        );
        this.currencyHeader.setTag(null);
        setRootTag(root);

        // Sets 0x2 so the first executeBindings writes the title even if no view model was ever
        // set; the text is then null.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((CurrencyHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CurrencyHeaderItem ViewModel) {
        // Registers the item under local field 0 so its change notifications reach onFieldChange
        // with localFieldId 0.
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
                return onChangeViewModel((CurrencyHeaderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CurrencyHeaderItem ViewModel, int fieldId) {
        // Only field id 0 marks the header dirty; notifications for any other field id return
        // false and trigger no rebind.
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
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetContextViewModel = null;
        com.pelratra.android.preferences.currency2.CurrencyHeaderItem viewModel = mViewModel;

        // 0x3 covers both bits; after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so
        // the title is read and set.
        if ((dirtyFlags & 0x3L) != 0) {
            // The title needs a Context, taken from the root view; a null view model leaves the
            // text null.
            viewModelTitleGetContextViewModel = viewModel != null ? viewModel.getTitle(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyHeader, viewModelTitleGetContextViewModel);
        }
    }
}
