/*
 * Links the notification-button layout to a NotificationButtonsUnit. Unlike the other unit
 * bindings it exposes no public view fields, so the bound view model is its only state here.
 * Instances come from inflating the layout or wrapping an inflated view; the short factory methods
 * supply DataBindingUtil.getDefaultComponent() to the overloads marked deprecated. A subclass
 * applies the view model in setViewModel.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.NotificationButtonsUnit;

public abstract class UnitNotificationButtonBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected NotificationButtonsUnit mViewModel;

  /**
   * Takes no view arguments, so a subclass keeps any views it needs in its own private fields.
   */
  protected UnitNotificationButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NotificationButtonsUnit viewModel);

  @Nullable
  public NotificationButtonsUnit getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitNotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitNotificationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root view is returned detached, since no parent is passed and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitNotificationButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitNotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitNotificationButtonBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_notification_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitNotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitNotificationButtonBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_notification_button, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitNotificationButtonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Uses the notification-button layout id to find the binding for an already inflated view.
    return (UnitNotificationButtonBinding)bind(bindingComponent, view, UnitResources.LayoutIds.unit_notification_button);
  }
}
