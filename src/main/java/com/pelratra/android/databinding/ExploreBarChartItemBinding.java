/*
 * Binds the explore_details_bar_chart_item layout to a ChartBar model and exposes nine of its
 * views: a bar view, a tooltip and its triangle, three FitTextViews, a month label, a drops
 * container and a bottom anchor. Instances come from the static factories, which either inflate
 * the layout or attach to an existing root view. Both routes go through ViewDataBinding and use
 * DataBindingUtil's default component unless a component is passed. The model can be read back
 * through getViewModel but is stored only by a subclass's version of the abstract setter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ChartBar;
import com.pelratra.android.explore.details.ExploreBarChartBarView;

public abstract class ExploreBarChartItemBinding extends ViewDataBinding {
  public final ExploreBarChartBarView bar;

  public final View bottomAnchor;

  public final LinearLayout drops;

  public final FitTextView extraText;

  public final TextView monthText;

  public final FitTextView primaryText;

  public final FitTextView secondaryText;

  public final LinearLayout tooltip;

  public final ImageView tooltipTriangle;

  protected ChartBar mViewModel;

  /**
   * Views are assigned by position, and primaryText, secondaryText and extraText are all
   * FitTextViews, so swapping two of these arguments would still compile but wire the wrong views
   * into the fields.
   */
  protected ExploreBarChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExploreBarChartBarView bar, View bottomAnchor, LinearLayout drops, FitTextView extraText,
      TextView monthText, FitTextView primaryText, FitTextView secondaryText, LinearLayout tooltip,
      ImageView tooltipTriangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.bottomAnchor = bottomAnchor;
    this.drops = drops;
    this.extraText = extraText;
    this.monthText = monthText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tooltip = tooltip;
    this.tooltipTriangle = tooltipTriangle;
  }

  /**
   * Abstract, so how the ChartBar is stored and what views it updates are up to the concrete
   * subclass.
   */
  public abstract void setViewModel(ChartBar viewModel);

  /**
   * Null until a ChartBar has been stored through the setter, because this class never writes
   * mViewModel itself.
   */
  public ChartBar getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated item to root; false uses root only for layout parameters.
   */
  public static ExploreBarChartItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated route for a caller-supplied binding component, which is handed to ViewDataBinding
   * unchanged together with the fixed layout id.
   */
  @Deprecated
  public static ExploreBarChartItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ExploreBarChartItemBinding>inflateInternal(inflater, R.layout.explore_details_bar_chart_item, root, attachToRoot, component);
  }

  public static ExploreBarChartItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Here root is null and attachToRoot is false, so the item comes back with no parent and no
   * parent-derived layout parameters.
   */
  @Deprecated
  public static ExploreBarChartItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ExploreBarChartItemBinding>inflateInternal(inflater, R.layout.explore_details_bar_chart_item, null, false, component);
  }

  /**
   * Expects a view inflated from explore_details_bar_chart_item, and the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ExploreBarChartItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreBarChartItemBinding bind(View view, Object component) {
    return (ExploreBarChartItemBinding) ViewDataBinding.bind(component, view, R.layout.explore_details_bar_chart_item);
  }
}
