/*
 * Wraps the bags-and-fees section of a flight result list item and holds a BagRows view model. It
 * exposes the carry-on and checked-bag rows as nested BagsAndFeesItemBinding instances, so their
 * views are reached through carryOnBag or checkedBags rather than directly. The static factories
 * inflate the layout or bind an existing view, and they use the default binding component when
 * none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.BagRows;

public abstract class FlightBagsAndFeesBinding extends ViewDataBinding {
  protected BagRows mViewModel;

  @NonNull
  public final BagsAndFeesItemBinding carryOnBag;

  @NonNull
  public final BagsAndFeesItemBinding checkedBags;

  protected FlightBagsAndFeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BagsAndFeesItemBinding carryOnBag, BagsAndFeesItemBinding checkedBags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carryOnBag = carryOnBag;
    this.checkedBags = checkedBags;
  }

  public abstract void setViewModel(@Nullable BagRows viewModel);

  @Nullable
  public BagRows getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightBagsAndFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightBagsAndFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightBagsAndFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout producing a FlightBagsAndFeesBinding; any other binding type
    // raises ClassCastException.
    return (FlightBagsAndFeesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightBagsAndFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FlightBagsAndFeesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees, null, false,
        component);
  }

  @NonNull
  public static FlightBagsAndFeesBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightBagsAndFeesBinding bind(@NonNull View root,
      @Nullable Object component) {
    // Attaches to a view that was already inflated from the bags-and-fees layout instead of
    // inflating a new one; root must be that layout's root view.
    return (FlightBagsAndFeesBinding) ViewDataBinding.bind(component, root,
        R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees);
  }
}
