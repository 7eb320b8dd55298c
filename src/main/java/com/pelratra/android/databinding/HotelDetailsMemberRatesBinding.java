/*
 * Ties the hotel details member rates layout to a HotelDetailsMemberRateBanners model. It declares
 * no view fields, so callers reach the layout only through the root view that ViewDataBinding
 * keeps. The static inflate and bind methods pass this layout's resource and a binding component,
 * the default one unless given, to ViewDataBinding and cast the result to this type.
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
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateBanners;

public abstract class HotelDetailsMemberRatesBinding extends ViewDataBinding {
  @Bindable
  protected HotelDetailsMemberRateBanners mViewModel;

  /**
   * Needs only the base-class arguments, because no view in the layout is given a field here.
   */
  protected HotelDetailsMemberRatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HotelDetailsMemberRateBanners viewModel);

  @Nullable
  public HotelDetailsMemberRateBanners getViewModel() {
    // Null until setViewModel has stored a banners model.
    return mViewModel;
  }

  @NonNull
  public static HotelDetailsMemberRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards the parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDetailsMemberRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HotelDetailsMemberRatesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_member_rates, root, attachToRoot, component);
  }

  @NonNull
  public static HotelDetailsMemberRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDetailsMemberRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, attachToRoot is fixed to false and the root view is returned detached.
    return (HotelDetailsMemberRatesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_member_rates, null, false, component);
  }

  public static HotelDetailsMemberRatesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static HotelDetailsMemberRatesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the view having come from
    // that layout.
    return (HotelDetailsMemberRatesBinding)ViewDataBinding.bind(component, view, R.layout.hotel_details_member_rates);
  }
}
