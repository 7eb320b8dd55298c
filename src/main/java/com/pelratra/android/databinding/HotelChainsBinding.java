/*
 * Wraps the hotel_chains_activity layout, which exposes one R9ToolbarFrameLayout field, and links
 * it to a HotelChainsViewModel. The static inflate and bind overloads all resolve that layout id
 * through ViewDataBinding; the plain ones pass DataBindingUtil's default component on to the
 * deprecated ones. The view model is then set through setViewModel and read back through
 * getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.hotelchains.HotelChainsViewModel;

public abstract class HotelChainsBinding extends ViewDataBinding {

  public final R9ToolbarFrameLayout rootLayout;

  /**
   * Protected and read directly by getViewModel; null until assigned.
   */
  protected HotelChainsViewModel mViewModel;

  protected HotelChainsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      R9ToolbarFrameLayout rootLayout) {
    // _localFieldCount tells the superclass how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable HotelChainsViewModel viewModel);

  @Nullable
  public HotelChainsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelChainsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelChainsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return ViewDataBinding.<HotelChainsBinding>inflateInternal(inflater, R.layout.hotel_chains_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static HotelChainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelChainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root yields a detached view with no parent layout params.
    return ViewDataBinding.<HotelChainsBinding>inflateInternal(inflater, R.layout.hotel_chains_activity, null, false, _bindingComponent);
  }

  public static HotelChainsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelChainsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a hotel_chains_activity layout.
    return (HotelChainsBinding) bind(_bindingComponent, view, R.layout.hotel_chains_activity);
  }
}
