/*
 * Binds the cheapest-dates chart inside the explore map bottom sheet to a PriceGraphViewModel. The
 * binding exposes one child, the priceTitles container, and keeps the view model in mViewModel
 * once a subclass's setViewModel stores it. The static inflate and bind factories resolve to the
 * explore_map_bottom_sheet_cheapest_dates_chart layout, with the default binding component unless
 * the caller passes one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.PriceGraphViewModel;

public abstract class ExploreMapBottomSheetCheapestDatesChartBinding extends ViewDataBinding {
  /**
   * Container for the price labels of the chart; it comes from the layout, so it is never null
   * once the binding exists.
   */
  @NonNull
  public final LinearLayout priceTitles;

  /**
   * Holds the graph view model last passed to setViewModel; it is null until then.
   */
  @Bindable
  protected PriceGraphViewModel mViewModel;

  /**
   * Keeps the single mapped child alongside the root handled by ViewDataBinding.
   */
  protected ExploreMapBottomSheetCheapestDatesChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout priceTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTitles = priceTitles;
  }

  /**
   * Implemented by the subclass; passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable PriceGraphViewModel viewModel);

  @Nullable
  public PriceGraphViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapBottomSheetCheapestDatesChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreMapBottomSheetCheapestDatesChartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller places getRoot() in the
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id here ties every inflate overload to the cheapest-dates chart layout.
    return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesChartBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_chart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesChartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesChartBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_chart, null, false, component);
  }

  public static ExploreMapBottomSheetCheapestDatesChartBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view's layout is
    // explore_map_bottom_sheet_cheapest_dates_chart, because that id picks the binding class.
    return (ExploreMapBottomSheetCheapestDatesChartBinding)bind(component, view, R.layout.explore_map_bottom_sheet_cheapest_dates_chart);
  }
}
