/*
 * Wraps the front_door_stays_by_property_type_promo layout, a title and a RecyclerView carousel,
 * and links it to a StaysByPropertyTypeViewModel through setModel. Every inflate and bind overload
 * resolves that layout id through ViewDataBinding. The plain ones forward DataBindingUtil's
 * default component to the deprecated ones that take it explicitly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.StaysByPropertyTypeViewModel;

public abstract class StaysByPropertyTypePromoBinding extends ViewDataBinding {

  /**
   * Only the RecyclerView is held; no adapter or layout manager is set in this class.
   */
  public final RecyclerView carousel;
  public final TextView title;

  /**
   * Null until assigned; getModel returns it as is.
   */
  protected StaysByPropertyTypeViewModel mModel;

  /**
   * carousel precedes title, following alphabetical field order.
   */
  protected StaysByPropertyTypePromoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView carousel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.title = title;
  }

  public abstract void setModel(@Nullable StaysByPropertyTypeViewModel model);

  @Nullable
  public StaysByPropertyTypeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static StaysByPropertyTypePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaysByPropertyTypePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<StaysByPropertyTypePromoBinding>inflateInternal(inflater, R.layout.front_door_stays_by_property_type_promo, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static StaysByPropertyTypePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaysByPropertyTypePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<StaysByPropertyTypePromoBinding>inflateInternal(inflater, R.layout.front_door_stays_by_property_type_promo, null, false, _bindingComponent);
  }

  public static StaysByPropertyTypePromoBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null unless the app set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaysByPropertyTypePromoBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a front_door_stays_by_property_type_promo layout.
    return (StaysByPropertyTypePromoBinding) bind(_bindingComponent, view, R.layout.front_door_stays_by_property_type_promo);
  }
}
