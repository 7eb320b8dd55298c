/*
 * Declares the binding type for the explore_price_disclaimer_adapter_item layout, holding a
 * PriceDisclaimerItem that a subclass applies in setViewModel. Each static bind or inflate
 * overload resolves to ViewDataBinding.bind or inflateInternal with that layout id. Overloads
 * without a component use DataBindingUtil's default one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.PriceDisclaimerItem;

public abstract class ExplorePriceDisclaimerAdapterItemBinding extends ViewDataBinding {
  /**
   * Returned as-is by getViewModel.
   */
  protected PriceDisclaimerItem mViewModel;

  protected ExplorePriceDisclaimerAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count sizes the base class's observer slots for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ExplorePriceDisclaimerAdapterItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ExplorePriceDisclaimerAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public PriceDisclaimerItem getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(PriceDisclaimerItem viewModel);

  @Deprecated
  public static ExplorePriceDisclaimerAdapterItemBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this item layout.
    return (ExplorePriceDisclaimerAdapterItemBinding) ViewDataBinding.bind(component, view, R.layout.explore_price_disclaimer_adapter_item);
  }

  @Deprecated
  public static ExplorePriceDisclaimerAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true, the inflated row is added to root before the binding is returned.
    return (ExplorePriceDisclaimerAdapterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.explore_price_disclaimer_adapter_item, root, attachToRoot, component);
  }

  public static ExplorePriceDisclaimerAdapterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExplorePriceDisclaimerAdapterItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the item view comes back detached and without parent layout params.
    return (ExplorePriceDisclaimerAdapterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.explore_price_disclaimer_adapter_item, null, false, component);
  }
}
