/*
 * Declares the binding type for the explore_map_bottom_sheet_cheapest_dates_month_filter layout,
 * holding a CheapestDatesViewModel that a subclass applies in setViewModel. Every static factory
 * ends in ViewDataBinding.bind or inflateInternal with that layout id. The shorter overloads fill
 * in DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.CheapestDatesViewModel;

public abstract class ExploreMapBottomSheetCheapestDatesMonthFilterBinding extends ViewDataBinding {
  /**
   * Returned as-is by getViewModel.
   */
  protected CheapestDatesViewModel mViewModel;

  protected ExploreMapBottomSheetCheapestDatesMonthFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count sizes the base class's observer slots for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ExploreMapBottomSheetCheapestDatesMonthFilterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExploreMapBottomSheetCheapestDatesMonthFilterBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public CheapestDatesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(CheapestDatesViewModel viewModel);

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesMonthFilterBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from this layout; ViewDataBinding.bind picks the
    // binding class by that layout id.
    return (ExploreMapBottomSheetCheapestDatesMonthFilterBinding) ViewDataBinding.bind(component, view, R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter);
  }

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesMonthFilterBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated root is added to root before the binding is returned.
    return (ExploreMapBottomSheetCheapestDatesMonthFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter, root, attachToRoot, component);
  }

  public static ExploreMapBottomSheetCheapestDatesMonthFilterBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesMonthFilterBinding inflate(
      LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a detached root, so no parent layout params
    // are applied to it.
    return (ExploreMapBottomSheetCheapestDatesMonthFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_month_filter, null, false, component);
  }
}
