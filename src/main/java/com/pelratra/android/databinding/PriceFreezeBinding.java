/*
 * Binds a price freeze lookup view model to a bottom sheet made of a scroll view holding a close
 * text view, a lookup view and a title. The view model is passed straight to the lookup view,
 * which takes it through its own setViewModel. Taps on the close view go through
 * _internalCallbackOnClick to the view model's onCloseClicked. The view model is not observed, so
 * only setViewModel or invalidateAll cause a rebind here.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.stetho.R;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.pricefreeze.PriceFreezeLookupView;
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel;

public class PriceFreezeBinding extends PriceFreezeLookupBottomSheetBinding implements ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression; mapping puts it at index 3 for the base
        // class.
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @Nullable
    private final View.OnClickListener mCallback187;

    /**
     * Bit 0x1 means a new view model and bit 0x2 means full invalidation. The initial value of all
     * ones binds everything on the first pass.
     */
    private long mDirtyFlags = -1L;

    public PriceFreezeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PriceFreezeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the close view, 2 the lookup view and 3 the title; the scroll view root at
        // index 0 is kept locally. No observer slots are used.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (PriceFreezeLookupView) bindings[2]
            , (TextView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pfLookup.setTag(null);
        setRootTag(root);
        mCallback187 = new ViewClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((PriceFreezeLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PriceFreezeLookupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriceFreezeLookupViewModel viewModel = mViewModel;

        // The close listener is attached only on full invalidation, because it reads mViewModel at
        // tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback187);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs on either bit, so clearing the view model passes null to the lookup view
            // as well.
            this.pfLookup.setViewModel(viewModel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        PriceFreezeLookupViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before a view model is set does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onCloseClicked();
        }
    }
}
