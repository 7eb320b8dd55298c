/*
 * Binds the layout_hotel_summary_navigation layout to a NavigationItemViewModel without exposing
 * any child views. The class declares no view fields, so a caller reaches only the root view held
 * by ViewDataBinding and the model. The static inflate and bind overloads differ only in whether
 * they build a new view tree or wrap an existing view. The shorter ones fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.NavigationItemViewModel;

public abstract class HotelSummaryNavigationBinding extends ViewDataBinding {
  protected NavigationItemViewModel mViewModel;

  protected HotelSummaryNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the base-class arguments are passed, since this layer keeps no views of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NavigationItemViewModel viewModel);

  @Nullable
  public NavigationItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelSummaryNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelSummaryNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelSummaryNavigationBinding bind(@NonNull View view) {
    // Resolves to the two-argument bind below, which does no checking itself and relies on the
    // runtime and the cast to match the view to this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelSummaryNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotelSummaryNavigationBinding>inflateInternal(inflater, R.layout.layout_hotel_summary_navigation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HotelSummaryNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelSummaryNavigationBinding>inflateInternal(inflater, R.layout.layout_hotel_summary_navigation, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HotelSummaryNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    return (HotelSummaryNavigationBinding)bind(component, view, R.layout.layout_hotel_summary_navigation);
  }
}
