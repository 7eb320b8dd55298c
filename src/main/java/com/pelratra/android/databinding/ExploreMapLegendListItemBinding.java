/*
 * Defines the binding contract for one legend row in the explore map, tied to
 * explore_map_legend_list_item. It exposes no views of its own, so every view update must come
 * through the ExploreLabelViewModel that a concrete subclass receives in setViewModel. The static
 * inflate and bind factories are the way to get an instance.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.frontdoor.ExploreLabelViewModel;

public abstract class ExploreMapLegendListItemBinding extends ViewDataBinding {
  /**
   * Only piece of state here; getViewModel returns it unchanged, and it is null until a subclass
   * assigns it.
   */
  protected ExploreLabelViewModel mViewModel;

  /**
   * Takes no view arguments, because the layout has no views that need a field here.
   */
  protected ExploreMapLegendListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Sole entry point for content, since callers have no view fields to write to directly.
   */
  public abstract void setViewModel(ExploreLabelViewModel viewModel);

  public ExploreLabelViewModel getViewModel() {
    return mViewModel;
  }

  public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component currently held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ExploreMapLegendListItemBinding>inflateInternal(inflater, R.layout.explore_map_legend_list_item, root, attachToRoot, component);
  }

  public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapLegendListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root and false, so the caller attaches the returned view.
    return ViewDataBinding.<ExploreMapLegendListItemBinding>inflateInternal(inflater, R.layout.explore_map_legend_list_item, null, false, component);
  }

  public static ExploreMapLegendListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapLegendListItemBinding bind(View view,
      Object component) {
    // The cast only holds for a view inflated from explore_map_legend_list_item.
    return (ExploreMapLegendListItemBinding)bind(component, view, R.layout.explore_map_legend_list_item);
  }
}
