/*
 * Base binding for the front-door travel tools promo layout. It exposes no child views, only a
 * TravelToolsPromoViewModel slot that subclasses fill through setViewModel. Each inflate and bind
 * overload ends in ViewDataBinding with the front_door_travel_tools_promo layout, and uses
 * DataBindingUtil's default component when none is supplied.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.v1.traveltools.TravelToolsPromoViewModel;

public abstract class FrontDoorTravelToolsPromoBinding extends ViewDataBinding {
  protected TravelToolsPromoViewModel mViewModel;

  /**
   * Needs only the root and the observed-field count, because no child views are held.
   */
  protected FrontDoorTravelToolsPromoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns null until a subclass assigns mViewModel.
   */
  public TravelToolsPromoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(TravelToolsPromoViewModel viewModel);

  public static FrontDoorTravelToolsPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FrontDoorTravelToolsPromoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorTravelToolsPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The view is added to parent only when attachToParent is true; otherwise parent supplies only
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_travel_tools_promo, parent, attachToParent, component);
  }

  @Deprecated
  public static FrontDoorTravelToolsPromoBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached with no parent, so the caller adds the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_travel_tools_promo, null, false, component);
  }

  public static FrontDoorTravelToolsPromoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorTravelToolsPromoBinding bind(View view,
      Object component) {
    // view must be the root of this layout for the cast to succeed.
    return (FrontDoorTravelToolsPromoBinding)bind(component, view, R.layout.front_door_travel_tools_promo);
  }
}
