/*
 * Declares the binding for the flight fees banner button layout, holding only a FeeCheckboxItem
 * model slot and no view fields. A concrete subclass implements setViewModel. The static inflate
 * and bind overloads obtain an instance for the same layout id, and the shorter ones fill in
 * DataBindingUtil's default component.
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
import com.pelratra.android.streamingsearch.results.list.flight.FeeCheckboxItem;

public abstract class FlightFeesBannerButtonBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it is null until then.
   */
  protected FeeCheckboxItem mViewModel;

  protected FlightFeesBannerButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are stored here, so the constructor only forwards its arguments to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FeeCheckboxItem viewModel);

  @Nullable
  public FeeCheckboxItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightFeesBannerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightFeesBannerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. With false, root only supplies layout parameters
    // and the view is not added to it.
    return ViewDataBinding.<FlightFeesBannerButtonBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button, root, attachToRoot, component);
  }

  @NonNull
  public static FlightFeesBannerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightFeesBannerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, returning an unattached view.
    return ViewDataBinding.<FlightFeesBannerButtonBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button, null, false, component);
  }

  public static FlightFeesBannerButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightFeesBannerButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (FlightFeesBannerButtonBinding)bind(component, view, R.layout.streamingsearch_flights_results_listitem_flight_fees_banner_button);
  }
}
