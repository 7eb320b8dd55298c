/*
 * Abstract binding for the price freeze lookup bottom sheet. It holds a title, a close button and
 * a PriceFreezeLookupView, plus a PriceFreezeLookupViewModel variable. Each inflate and bind
 * overload ends in ViewDataBinding with this layout resource, with either the caller's binding
 * component or DataBindingUtil's default. A concrete subclass locates the views and implements
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricefreeze.PriceFreezeLookupView;
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel;

public abstract class PriceFreezeLookupBottomSheetBinding extends ViewDataBinding {
    public final TextView closeButton;
    public final PriceFreezeLookupView pfLookup;
    public final TextView title;
    protected PriceFreezeLookupViewModel mViewModel;

    /**
     * Saves the three views found by the subclass once the base class has set up the root and
     * slots.
     */
    protected PriceFreezeLookupBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView closeButton
        , PriceFreezeLookupView pfLookup
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.pfLookup = pfLookup;
        this.title = title;
    }
    /**
     * The concrete binding stores the value in mViewModel; getViewModel returns null until then.
     */
    public abstract void setViewModel(PriceFreezeLookupViewModel viewModel);
    public PriceFreezeLookupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default binding component and calls the deprecated overload.
     */
    public static PriceFreezeLookupBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the result is an unattached root view.
     */
    public static PriceFreezeLookupBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PriceFreezeLookupBottomSheetBinding bind(View view) {
        // Binds an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PriceFreezeLookupBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true adds the inflated view under root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<PriceFreezeLookupBottomSheetBinding>inflateInternal(inflater, R.layout.price_freeze_lookup_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static PriceFreezeLookupBottomSheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Shares the inflation call with a null parent and no attachment.
        return ViewDataBinding.<PriceFreezeLookupBottomSheetBinding>inflateInternal(inflater, R.layout.price_freeze_lookup_bottom_sheet, null, false, bindingComponent);
    }
    @Deprecated
    public static PriceFreezeLookupBottomSheetBinding bind(View view, Object bindingComponent) {
        // Gets the binding for an already-inflated view of this layout and casts it to this
        // abstract type.
        return (PriceFreezeLookupBottomSheetBinding)bind(bindingComponent, view, R.layout.price_freeze_lookup_bottom_sheet);
    }
}
