/*
 * Connects a suggested hotel chain adapter item to a SuggestedHotelChainItem. It holds no view
 * fields, so code that reaches the item's views must go through getRoot. Instances come from
 * inflate or bind, and the item is passed through the abstract setViewModel and read with
 * getViewModel.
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
import com.pelratra.android.profile.hotelchains.SuggestedHotelChainItem;

public abstract class SuggestedHotelChainItemBinding extends ViewDataBinding {
  /**
   * Null until a view model is stored; getViewModel returns it unchanged.
   */
  @Bindable
  protected SuggestedHotelChainItem mViewModel;

  /**
   * Only the root and local field count are passed on, since no child views are exposed.
   */
  protected SuggestedHotelChainItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SuggestedHotelChainItem viewModel);

  @Nullable
  public SuggestedHotelChainItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the caller must add the item to root itself.
    return ViewDataBinding.<SuggestedHotelChainItemBinding>inflateInternal(inflater, R.layout.suggested_hotel_chain_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedHotelChainItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SuggestedHotelChainItemBinding>inflateInternal(inflater, R.layout.suggested_hotel_chain_adapter_item, null, false, component);
  }

  public static SuggestedHotelChainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedHotelChainItemBinding bind(@NonNull View view, Object component) {
    // Wraps an already inflated item; view must come from this layout.
    return (SuggestedHotelChainItemBinding)bind(component, view, R.layout.suggested_hotel_chain_adapter_item);
  }
}
