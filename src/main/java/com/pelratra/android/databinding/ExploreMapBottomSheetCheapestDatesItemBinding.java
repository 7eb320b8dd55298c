/*
 * Abstract binding for one cheapest-date item in the explore map bottom sheet, with a single price
 * text. A subclass implements setViewModel for a CheapestDateItem and keeps it in mViewModel. The
 * static inflate methods build explore_map_bottom_sheet_cheapest_dates_item, and the bind methods
 * wrap a view already built from it. The short forms use the default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.CheapestDateItem;

public abstract class ExploreMapBottomSheetCheapestDatesItemBinding extends ViewDataBinding {

    public final TextView price;
    protected CheapestDateItem mViewModel;

    /**
     * Holds only the price view; everything else about the item comes from the model set later.
     */
    protected ExploreMapBottomSheetCheapestDatesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
    }

    /**
     * The concrete subclass stores the item here and updates the price text from it.
     */
    public abstract void setViewModel(CheapestDateItem viewModel);

    /**
     * Returns null until an item has been bound.
     */
    public CheapestDateItem getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component and inflates the item into root, attaching it only
     * if attachToRoot is true.
     */
    public static ExploreMapBottomSheetCheapestDatesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding
            .<ExploreMapBottomSheetCheapestDatesItemBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_item, root, attachToRoot, component);
    }

    /**
     * Creates a detached item view, because the parent is null and attachToRoot is false.
     */
    public static ExploreMapBottomSheetCheapestDatesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesItemBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_item, null, false, component);
    }

    /**
     * Casts the binding found for view, so the view must be the root of this item layout.
     */
    public static ExploreMapBottomSheetCheapestDatesItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetCheapestDatesItemBinding bind(View view, Object component) {
        return (ExploreMapBottomSheetCheapestDatesItemBinding)bind(component, view, R.layout.explore_map_bottom_sheet_cheapest_dates_item);
    }
}
