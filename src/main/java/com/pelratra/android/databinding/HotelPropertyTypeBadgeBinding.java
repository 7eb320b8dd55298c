/*
 * Every static factory here resolves R.layout.hotel_property_type_badge through ViewDataBinding.
 * The plain inflate and bind overloads fill in DataBindingUtil's default component and forward to
 * the deprecated overloads, which take an explicit one. Once created, the binding receives its
 * view model through the abstract setViewModel, and getViewModel hands back whatever the protected
 * field holds.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel;

/**
 * Binds the hotel_property_type_badge layout to a PropertyTypeBadgeViewModel view model. The layout
 * exposes a single badgeText.
 */
public abstract class HotelPropertyTypeBadgeBinding extends ViewDataBinding {

  public final TextView badgeText;

  /**
   * Null until a subclass or same-package code assigns it.
   */
  protected PropertyTypeBadgeViewModel mViewModel;

  protected HotelPropertyTypeBadgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView badgeText) {
    // The superclass sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
  }

  /**
   * Abstract, so each concrete subclass supplies the body.
   */
  public abstract void setViewModel(@Nullable PropertyTypeBadgeViewModel viewModel);

  @Nullable
  public PropertyTypeBadgeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelPropertyTypeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelPropertyTypeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the badge view to root; false uses root only for layout params.
    return ViewDataBinding.<HotelPropertyTypeBadgeBinding>inflateInternal(inflater, R.layout.hotel_property_type_badge, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static HotelPropertyTypeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelPropertyTypeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<HotelPropertyTypeBadgeBinding>inflateInternal(inflater, R.layout.hotel_property_type_badge, null, false, _bindingComponent);
  }

  public static HotelPropertyTypeBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelPropertyTypeBadgeBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a hotel_property_type_badge layout.
    return (HotelPropertyTypeBadgeBinding) bind(_bindingComponent, view, R.layout.hotel_property_type_badge);
  }
}
