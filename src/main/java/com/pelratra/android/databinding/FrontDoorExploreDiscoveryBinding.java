/*
 * Base binding for the front-door explore discovery layout. It exposes no child views, only an
 * ExploreDiscoveryViewModel slot. Every inflate and bind overload resolves to the
 * front_door_explore_discovery layout through ViewDataBinding, and substitutes DataBindingUtil's
 * default component when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel;

public abstract class FrontDoorExploreDiscoveryBinding extends ViewDataBinding {
  protected ExploreDiscoveryViewModel mViewModel;

  /**
   * Only the root and the count of observed fields are needed, since no child views are held.
   */
  protected FrontDoorExploreDiscoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns null until a subclass assigns mViewModel.
   */
  public ExploreDiscoveryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ExploreDiscoveryViewModel viewModel);

  public static FrontDoorExploreDiscoveryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FrontDoorExploreDiscoveryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorExploreDiscoveryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Returns the binding typed as this class; the view is added to parent only when
    // attachToParent is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_explore_discovery, parent, attachToParent, component);
  }

  @Deprecated
  public static FrontDoorExploreDiscoveryBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached with no parent, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_explore_discovery, null, false, component);
  }

  public static FrontDoorExploreDiscoveryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorExploreDiscoveryBinding bind(View view, Object component) {
    // view must be the root of this layout for the cast to hold.
    return (FrontDoorExploreDiscoveryBinding)bind(component, view, R.layout.front_door_explore_discovery);
  }
}
