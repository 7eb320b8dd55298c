/*
 * Fills a car-map pin header from a ListHeader: the agency and address text, the offers count
 * text, and the pin icon's visibility. setViewModel and invalidateAll mark dirty bits and request
 * a rebind. executeBindings later reads the flags under the object's lock, clears them, and writes
 * all four views when either bit is set.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.streamingsearch.results.list.car.map.redux.ListHeader;

/**
 * Binds a ListHeader onto the pin view. Bit 0x1 means a new view model and 0x2 means a
 * full invalidate; mask 0x3 rebinds all four views on either.
 */
public class CarMapPinBinding extends CarsMapReduxResultsListHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CarMapPinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its four bound views into an array of five, indices 0
        // to 4, which the private constructor casts; index 0 is the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private CarMapPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Each bound view's tag is cleared once the view is captured, and setRootTag then ties
        // this binding to the root view.
        this.address.setTag(null);
        this.agency.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offers.setTag(null);
        this.pin.setTag(null);
        setRootTag(root);
        // Queues the first pass so the views show the view model's state, or the defaults, even if
        // setViewModel is never called.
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
        // 86 is the only variable id this binding accepts; any other id returns false so the
        // caller can tell the value was not applied.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.car.map.redux.ListHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListHeader ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 86 that setVariable matches.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so every field change is ignored and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setViewModel that arrives
            // during the pass sets fresh bits and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPinVisibility = 0;
        com.pelratra.android.streamingsearch.results.list.car.map.redux.ListHeader viewModel = mViewModel;
        java.lang.String viewModelOffersCountText = null;
        java.lang.String viewModelAgencyName = null;
        java.lang.String viewModelAddressText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the texts stay null and the visibility stays 0, which is
                // View.VISIBLE, so the pin shows beside cleared text.
                if (viewModel != null) {
                    // read viewModel.pinVisibility
                    viewModelPinVisibility = viewModel.getPinVisibility();
                    // read viewModel.addressText
                    viewModelAddressText = viewModel.getAddressText();
                    // read viewModel.agencyName
                    viewModelAgencyName = viewModel.getAgencyName();
                    // read viewModel.offersCountText
                    viewModelOffersCountText = viewModel.getOffersCountText();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pinVisibility)
                viewModelPinVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPinVisibility);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, viewModelAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agency, viewModelAgencyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offers, viewModelOffersCountText);
            this.pin.setVisibility(viewModelPinVisibility);
        }
    }
}
