/*
 * Binds the explore map bottom sheet price alert layout to an explore details price alert view
 * model without exposing any child view as a field. The inflate overloads use
 * ViewDataBinding.inflateInternal with explore_map_bottom_sheet_price_alert, and the bind
 * overloads use ViewDataBinding.bind with that id. Overloads without a component pass
 * DataBindingUtil's default component. Any view updates belong to a subclass's setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;

public abstract class ExploreMapBottomSheetPriceAlertBinding extends ViewDataBinding {
    /**
     * The only state this class adds; null until a subclass assigns it, and read back unchanged by
     * getViewModel.
     */
    @Bindable
    protected ExploreDetailsPriceAlertViewModel mViewModel;

    /**
     * Takes no view arguments, so callers reach child views only through getRoot or the model.
     */
    protected ExploreMapBottomSheetPriceAlertBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract; a concrete subclass applies the model, or null, to the sheet.
     */
    public abstract void setViewModel(@Nullable ExploreDetailsPriceAlertViewModel viewModel);

    @Nullable
    public ExploreDetailsPriceAlertViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root may be null; attachToRoot true adds the inflated sheet to root immediately.
     */
    @NonNull
    public static ExploreMapBottomSheetPriceAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreMapBottomSheetPriceAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads are where the layout id is fixed; the others only add the default
     * component.
     */
    @NonNull
    @Deprecated
    public static ExploreMapBottomSheetPriceAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExploreMapBottomSheetPriceAlertBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_price_alert, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ExploreMapBottomSheetPriceAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ExploreMapBottomSheetPriceAlertBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_price_alert, null, false, component);
    }

    /**
     * The cast fails unless the view was inflated from explore_map_bottom_sheet_price_alert.
     */
    public static ExploreMapBottomSheetPriceAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetPriceAlertBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ExploreMapBottomSheetPriceAlertBinding)bind(component, view, R.layout.explore_map_bottom_sheet_price_alert);
    }
}
