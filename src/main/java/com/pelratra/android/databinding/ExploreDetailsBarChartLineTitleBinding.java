/*
 * Binds the bar-chart line title layout to a ChartTitle view model. No child views are exposed as
 * fields, so callers work only through setViewModel, getViewModel and the root view. The inflate
 * and bind factories route to the explore_details_bar_chart_line_title layout, using the default
 * binding component unless the caller passes one.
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
import com.pelratra.android.explore.details.ChartTitle;

public abstract class ExploreDetailsBarChartLineTitleBinding extends ViewDataBinding {
  /**
   * Last ChartTitle passed to setViewModel; it is null before the first call.
   */
  @Bindable
  protected ChartTitle mViewModel;

  /**
   * Receives only the root view, since no children of this layout are kept as fields.
   */
  protected ExploreDetailsBarChartLineTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides how the title is written into the layout; null is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable ChartTitle viewModel);

  @Nullable
  public ChartTitle getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreDetailsBarChartLineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so adapters registered there take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreDetailsBarChartLineTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so its root must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDetailsBarChartLineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the common end point of the inflate overloads; the layout id is fixed to the
    // bar-chart line title.
    return ViewDataBinding.<ExploreDetailsBarChartLineTitleBinding>inflateInternal(inflater, R.layout.explore_details_bar_chart_line_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExploreDetailsBarChartLineTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreDetailsBarChartLineTitleBinding>inflateInternal(inflater, R.layout.explore_details_bar_chart_line_title, null, false, component);
  }

  public static ExploreDetailsBarChartLineTitleBinding bind(@NonNull View view) {
    // Wraps an already inflated title view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDetailsBarChartLineTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from explore_details_bar_chart_line_title.
    return (ExploreDetailsBarChartLineTitleBinding)bind(component, view, R.layout.explore_details_bar_chart_line_title);
  }
}
