/*
 * Declares the abstract binding for the explore_details_bar_chart_line layout. It exposes no
 * views, only a ChartTitle view model that a subclass stores through setViewModel. The static
 * inflate and bind methods create or attach the binding for that layout and cast it to this type.
 * The overloads without a component supply DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class ExploreDetailsBarChartLineBinding extends androidx.databinding.ViewDataBinding {
  /**
   * getViewModel returns this field unchanged; it starts as null.
   */
  protected com.pelratra.android.explore.details.ChartTitle mViewModel;
  protected ExploreDetailsBarChartLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes only the observable slot count on, since no views are kept as fields.
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(
      @Nullable com.pelratra.android.explore.details.ChartTitle viewModel);
  public com.pelratra.android.explore.details.ChartTitle getViewModel() {
    return mViewModel;
  }
  @NonNull
  @Deprecated
  public static ExploreDetailsBarChartLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding that inflateInternal makes for this layout is of this type.
    return (ExploreDetailsBarChartLineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.explore_details_bar_chart_line, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static ExploreDetailsBarChartLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached.
    return (ExploreDetailsBarChartLineBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.explore_details_bar_chart_line, null, false, component);
  }
  @Deprecated
  public static ExploreDetailsBarChartLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already come from explore_details_bar_chart_line.
    return (ExploreDetailsBarChartLineBinding)bind(component, view, R.layout.explore_details_bar_chart_line);
  }
  public static ExploreDetailsBarChartLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component before forwarding.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ExploreDetailsBarChartLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ExploreDetailsBarChartLineBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
