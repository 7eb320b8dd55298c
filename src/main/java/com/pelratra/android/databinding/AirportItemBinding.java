/*
 * Binds an airport row: one text view shows the view model's title and passes clicks to the view
 * model's onItemClicked. Setting a view model, or a change the view model reports through
 * onFieldChange, marks bit 0x1. invalidateAll marks bit 0x2. executeBindings takes and clears
 * those bits to decide what to update. The click listener is built once in the constructor and
 * reads whichever view model is current only when a click arrives.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AirportItemBinding extends SecondaryAirportItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView airportTitle;
    private final android.view.View.OnClickListener mCallback62;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AirportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AirportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.airportTitle = (android.widget.TextView) bindings[0];
        this.airportTitle.setTag(null);
        setRootTag(root);
        // Source id 1 is handed to the listener, which calls back into _internalCallbackOnClick;
        // that method does not look at the id.
        mCallback62 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping other pending bits. That is harmless
                // because 0x2 alone passes both executeBindings masks, so the title and the
                // listener are both bound.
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
                setViewModel((com.pelratra.android.profile.airports.AirportRowItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.airports.AirportRowItem ViewModel) {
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
                return onChangeViewModel((com.pelratra.android.profile.airports.AirportRowItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.profile.airports.AirportRowItem ViewModel, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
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
        // The flags are read and cleared under the lock. A change that arrives while the views are
        // being updated sets its bit again and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pelratra.android.profile.airports.AirportRowItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
        }
        // The listener is bound only when bit 0x2 is set, that is after invalidateAll.
        // setViewModel sets just 0x1, so swapping view models re-sets the text but keeps the same
        // listener. That is enough because the listener reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.airportTitle.setOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model, viewModelTitle stays null and that null is what reaches setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airportTitle, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.profile.airports.AirportRowItem viewModel = mViewModel;


        // The view model is read at the moment of the click; if none is set, the click does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClicked();
        }
    }
	/* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
