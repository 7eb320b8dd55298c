/*
 * Declares the typed view holder for the generic loading placeholder, exposing its one
 * ShimmerFrameLayout and a nullable LoadingUnit slot. The static inflate overloads fall back to
 * DataBindingUtil's default component and end in inflateInternal with the
 * unit_generic_loading_view layout, while bind wraps an already inflated view of that layout. A
 * subclass supplies setViewModel and stores the model in mViewModel.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.LoadingUnit;

public abstract class GenericLoadingViewBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  protected LoadingUnit mViewModel;

  public final ShimmerFrameLayout shimmerLoading;

  protected GenericLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLoading = shimmerLoading;
  }

  public abstract void setViewModel(@Nullable LoadingUnit viewModel);

  @Nullable
  public LoadingUnit getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GenericLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.inflateInternal(inflater, UnitResources.LayoutIds.unit_generic_loading_view, null, false, component);
  }

  @NonNull
  @Deprecated
  public static GenericLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, UnitResources.LayoutIds.unit_generic_loading_view, root, attachToRoot, component);
  }

  public static GenericLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding for this layout before the cast.
    return (GenericLoadingViewBinding)bind(component, view, UnitResources.LayoutIds.unit_generic_loading_view);
  }
}
