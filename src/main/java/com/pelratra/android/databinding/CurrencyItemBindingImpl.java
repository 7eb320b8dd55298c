/*
 * Binds one currency row: it shows a CurrencyItem's display name and subtitle in two TextViews,
 * sets the selected marker's visibility from the item, and forwards clicks on the row to the
 * item's onClick. State passes through mDirtyFlags, where bit 0x1 marks a new or changed view
 * model and bit 0x2 a full invalidation. setViewModel, onChangeViewModel and invalidateAll set
 * these bits, and executeBindings consumes them. The click listener is created once in the
 * constructor and is attached to the root only on a pass with bit 0x2 set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;

public class CurrencyItemBindingImpl extends CurrencyItemBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the two views that have no binding expressions slots 4 and 5 in the bindings
        // array, after the root at 0 and the three bound views at 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currencyDetails, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback76;

    public CurrencyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for six slots, which is the highest index in sViewsWithIds, 5, plus
        // one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CurrencyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed object, the view model at field 0. The
        // slots are passed in the superclass's parameter order: 4 and 5 first, then TextViews 1
        // and 2 and ImageView 3, not in array order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.selectedMarker.setTag(null);
        this.symbolAndCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new ViewClickListener(this, 1);
        // Runs after mCallback76 exists, so the first pass, driven by bit 0x2, can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier bits are replaced. Because 0x2 still
                // falls inside the 0x3 mask, the texts and visibility are rebound as well.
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
        // 86 is the only variable id this binding accepts; any other id returns false and leaves
        // the model untouched.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.preferences.currency2.CurrencyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.preferences.currency2.CurrencyItem ViewModel) {
        // Registers the new model as local field 0 so its change notifications reach
        // onFieldChange; setting a different model moves the registration to it.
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
                return onChangeViewModel((com.pelratra.android.preferences.currency2.CurrencyItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.preferences.currency2.CurrencyItem ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and schedules no rebind.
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
            // Copying and zeroing the flags under the lock means changes that arrive during
            // binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetDisplayNameRootGetContext = null;
        java.lang.String viewModelGetSubtitleRootGetContext = null;
        int viewModelIsSelectedCurrency = 0;
        com.pelratra.android.preferences.currency2.CurrencyItem viewModel = mViewModel;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so values are
        // read. With no view model yet, null texts and visibility 0 (View.VISIBLE) are applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getDisplayName(getRoot().getContext())
                viewModelGetDisplayNameRootGetContext = viewModel.getDisplayName(getRoot().getContext());
                // read viewModel.getSubtitle(getRoot().getContext())
                viewModelGetSubtitleRootGetContext = viewModel.getSubtitle(getRoot().getContext());
                // read viewModel.isSelectedCurrency(), already a visibility value
                viewModelIsSelectedCurrency = viewModel.isSelectedCurrency();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full-invalidation passes; a later setViewModel, which sets only 0x1,
            // keeps the listener already in place.
            this.mboundView0.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelGetDisplayNameRootGetContext);
            this.selectedMarker.setVisibility(viewModelIsSelectedCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolAndCode, viewModelGetSubtitleRootGetContext);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelratra.android.preferences.currency2.CurrencyItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read when the click happens, so a click before any setViewModel, or after
        // setting null, does nothing; sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
