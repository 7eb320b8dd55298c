/*
 * Binds a BookingSiteItem view model to a layout whose only bound view is its root TextView: the
 * item's text goes into that view, and a click on it is passed to the item's onItemClick.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and writes the text and the listener. No
 * observable fields are watched, so a changed text only shows after the view model is set again or
 * everything is invalidated.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class BookingSitesSearchItemBinding extends BookingSiteItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // listeners
    private ItemClickListener mViewModelOnItemClickAndroidViewViewOnClickListener;

    public BookingSitesSearchItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a one-slot array whose slot 0 holds the root TextView; there are no
        // includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BookingSitesSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the view is assigned because the rebind writes to it. It replaces the
        // all-ones initial flags with 0x2, so the first pass sets both the text and the listener.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the viewModel variable id. Any other id is left alone and yields false, so the
        // caller knows the variable was not taken.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem ViewModel) {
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
            // Copy and clear in one locked step, so a change that arrives during the pass sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextViewModel = null;
        com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnItemClickAndroidViewViewOnClickListenerValue = null;

        // Mask 0x3 covers both bits, so a new view model and a full invalidation both refresh both
        // values. With a null view model both stay null: the text is cleared and the click
        // listener removed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelTextViewModel = viewModel.getText();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(viewModel != null) {
                        // read (viewModel::onItemClick)
                        viewModelOnItemClickAndroidViewViewOnClickListenerValue = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new ItemClickListener()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListenerValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTextViewModel);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem value;
        public ItemClickListener setValue(com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the view's click listener
            // instead of installing one whose onClick would call through a null reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
