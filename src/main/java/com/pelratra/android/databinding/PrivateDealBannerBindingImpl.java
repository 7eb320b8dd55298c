/*
 * Makes a LinearLayout banner clickable and forwards each click to the onClick function of the
 * current PrivateDealBannerViewModel. The click listener is created once in the constructor and
 * attached by executeBindings when the invalidation bit 0x2 is set. The callback reads mViewModel
 * at click time, so replacing the view model takes effect without the listener being reattached.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrivateDealBannerBindingImpl extends PrivateDealBannerBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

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
    private final android.widget.LinearLayout containerLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public PrivateDealBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PrivateDealBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed objects and no child views are handed to the superclass; the root container
        // is held here.
        super(bindingComponent, root, 0
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 makes executeBindings attach the click listener, so it is set on a
                // full invalidation, not on each view model change.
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
        // Only variable id 86 is accepted; other ids return false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.details.hotel.deals.PrivateDealBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.deals.PrivateDealBannerViewModel ViewModel) {
        // The stored view model is what the next click uses, because the callback reads mViewModel
        // directly.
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
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener instance is reused each time it is attached.
            this.containerLayout.setOnClickListener(clickCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    // callback(s)
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelratra.android.streamingsearch.results.details.hotel.deals.PrivateDealBannerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel::onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClickAndroidViewViewOnClickListener = null;



        // Both the view model and its onClick function may be null; either one makes the click do
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelOnClickAndroidViewViewOnClickListener = viewModel.getOnClick();

            boolean viewModelOnClickAndroidViewViewOnClickListenerJavaLangObjectNull = false;
            viewModelOnClickAndroidViewViewOnClickListenerJavaLangObjectNull = (viewModelOnClickAndroidViewViewOnClickListener) != (null);
            if (viewModelOnClickAndroidViewViewOnClickListenerJavaLangObjectNull) {


                // The function runs with no arguments; the clicked view is not passed on.
                viewModelOnClickAndroidViewViewOnClickListener.invoke();
            }
        }
    }
}
