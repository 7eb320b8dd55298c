/*
 * Defines the binding contract for a single bar in the cheapest-dates chart of the explore map
 * bottom sheet. It exposes the bar image and its ConstraintLayout container, a month label, a
 * price popup and two Guidelines. A concrete subclass fills these from a CheapestDatesChartItem
 * given through setViewModel. Callers create instances with the static inflate or bind factories,
 * all tied to explore_map_bottom_sheet_cheapest_dates_chart_item.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CheapestDatesChartItem;

public abstract class ExploreMapBottomSheetCheapestDatesChartItemBinding extends ViewDataBinding {
  /**
   * Bar image drawn inside barContainer.
   */
  public final ImageView bar;

  /**
   * Constraint parent of the bar, so the bar's constraints, including those to the guidelines,
   * resolve within this container.
   */
  public final ConstraintLayout barContainer;

  public final TextView monthText;

  /**
   * Price label whose type, FitTextView, comes from the shared UI components package.
   */
  public final FitTextView pricePopup;

  /**
   * Guidelines are exposed so callers can move them in code; they take up no space and only anchor
   * other views.
   */
  public final Guideline textGuideline;

  /**
   * Upper guideline for the bar, exposed alongside textGuideline.
   */
  public final Guideline topBarLimit;

  /**
   * Chart item currently shown, returned as is by getViewModel; it is null until a subclass stores
   * one.
   */
  protected CheapestDatesChartItem mViewModel;

  /**
   * The subclass supplies all six views already mapped from the inflated layout; this constructor
   * only stores them.
   */
  protected ExploreMapBottomSheetCheapestDatesChartItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView bar, ConstraintLayout barContainer,
      TextView monthText, FitTextView pricePopup, Guideline textGuideline,
      Guideline topBarLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.barContainer = barContainer;
    this.monthText = monthText;
    this.pricePopup = pricePopup;
    this.textGuideline = textGuideline;
    this.topBarLimit = topBarLimit;
  }

  /**
   * Called once for each chart item; the subclass decides how its values reach the bar, the month
   * text and the price popup.
   */
  public abstract void setViewModel(CheapestDatesChartItem viewModel);

  public CheapestDatesChartItem getViewModel() {
    return mViewModel;
  }

  public static ExploreMapBottomSheetCheapestDatesChartItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesChartItemBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout id selects both the layout to inflate and the concrete binding the library builds
    // for it.
    return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesChartItemBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, root, attachToRoot, component);
  }

  public static ExploreMapBottomSheetCheapestDatesChartItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesChartItemBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ExploreMapBottomSheetCheapestDatesChartItemBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item, null, false, component);
  }

  public static ExploreMapBottomSheetCheapestDatesChartItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetCheapestDatesChartItemBinding bind(View view,
      Object component) {
    // The cast only holds for a view inflated from
    // explore_map_bottom_sheet_cheapest_dates_chart_item.
    return (ExploreMapBottomSheetCheapestDatesChartItemBinding)bind(component, view, R.layout.explore_map_bottom_sheet_cheapest_dates_chart_item);
  }
}
