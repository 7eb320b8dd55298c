/*
 * Binds the preferred_hotel_chain_adapter_item layout to a PreferredHotelChainViewModel. The class
 * declares no view fields, so callers reach the layout only through the binding's root view and
 * the model. A caller gets an instance from inflate or bind. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads.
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
import com.pelratra.android.profile.hotelchains.PreferredHotelChainViewModel;

public abstract class PreferredHotelChainAdapterItemBinding extends ViewDataBinding {
  @Bindable
  protected PreferredHotelChainViewModel mViewModel;

  /**
   * Takes no view parameters because the layout exposes no views as fields. Only the root and the
   * observed-field count reach ViewDataBinding.
   */
  protected PreferredHotelChainAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; the concrete subclass stores the model and updates the views. Null is accepted.
   */
  public abstract void setViewModel(@Nullable PreferredHotelChainViewModel viewModel);

  @Nullable
  public PreferredHotelChainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PreferredHotelChainAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PreferredHotelChainAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferredHotelChainAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreferredHotelChainAdapterItemBinding>inflateInternal(inflater, R.layout.preferred_hotel_chain_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PreferredHotelChainAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreferredHotelChainAdapterItemBinding>inflateInternal(inflater, R.layout.preferred_hotel_chain_adapter_item, null, false, component);
  }

  public static PreferredHotelChainAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferredHotelChainAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PreferredHotelChainAdapterItemBinding)bind(component, view, R.layout.preferred_hotel_chain_adapter_item);
  }
}
