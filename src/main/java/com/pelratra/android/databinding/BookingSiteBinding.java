/*
 * Binds a booking-site list row: one TextView shows the name of the view model's booking site, and
 * a click on it calls the view model's onItemClicked. setViewModel, invalidateAll and observed
 * changes on the view model only set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits and updates the view. The click listener is created once in
 * the constructor and attached only on a full rebind, while the text is refreshed on either bit.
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

import com.pelratra.android.core.user.models.BookingSite;
import com.pelratra.android.callbacks.ViewClickListener;

public class BookingSiteBinding extends PreferredBookingProviderItemBinding implements ViewClickListener.ViewClickCallback {

    /**
     * There are no included layouts and no extra views mapped by id, so mapBindings fills a
     * one-slot array that holds just the root TextView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback122;

    // 0x1: viewModel changed, 0x2: rebind everything
    private long mDirtyFlags = -1L;
    public BookingSiteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BookingSiteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener gets click source id 1; _internalCallbackOnClick does not read its
        // sourceId, so every click on this row is handled the same way.
        mCallback122 = new ViewClickListener(this, 1);
        // Replaces the initial -1 with 0x2, so the first executeBindings attaches the listener and
        // sets the text.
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
            setViewModel((com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem ViewModel) {
        // Observes the view model under local field id 0, which is how its change events reach
        // onFieldChange and then onChangeViewModel.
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
                return onChangeViewModel((com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem ViewModel, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other field id returns false and causes no
        // rebind.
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
        // Flags are copied and cleared under the lock, so a change that arrives while binding sets
        // a bit again and schedules another pass instead of being lost. For example, a new row
        // that received a view model holds 0x3, so the listener is set and the text is filled; a
        // later change on the view model leaves only 0x1, so just the text is refreshed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem viewModel = mViewModel;
        java.lang.String viewModelBookingSiteName = null;
        BookingSite viewModelBookingSite = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bookingSite
                    viewModelBookingSite = viewModel.getBookingSite();
                }


                // A null view model or booking site leaves the name null, and that null is what
                // gets passed to setText.
                if (viewModelBookingSite != null) {
                    // read viewModel.bookingSite.name
                    viewModelBookingSiteName = viewModelBookingSite.getName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback122);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, viewModelBookingSiteName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks that arrive while no view model is set do nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClicked();
        }
    }
}
