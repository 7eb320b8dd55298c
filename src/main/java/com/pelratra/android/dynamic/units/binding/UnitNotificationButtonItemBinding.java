/*
 * Exposes the icon and red-dot ImageViews and the title TextView of a notification button item,
 * together with the NotificationButtonItem bound to them. Instances come from inflating the item
 * layout or from wrapping an inflated view. The short factory methods pass
 * DataBindingUtil.getDefaultComponent() to the overloads marked deprecated, which supply
 * UnitResources.LayoutIds.unit_notification_button_item. A subclass writes the view model into the
 * views.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.NotificationButtonItem;

public abstract class UnitNotificationButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * A separate ImageView from icon; the two share a type, so only their constructor positions tell
   * them apart.
   */
  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView title;

  /**
   * Stays null until a subclass's setViewModel stores an item; getViewModel returns it.
   */
  @Bindable
  protected NotificationButtonItem mViewModel;

  /**
   * The order is icon, redDot, title. Passing the two ImageViews swapped compiles but crosses the
   * views.
   */
  protected UnitNotificationButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView redDot, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.redDot = redDot;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable NotificationButtonItem viewModel);

  @Nullable
  public NotificationButtonItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitNotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitNotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the returned root is not yet attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitNotificationButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitNotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitNotificationButtonItemBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_notification_button_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitNotificationButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitNotificationButtonItemBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_notification_button_item, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitNotificationButtonItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that was inflated elsewhere from the item layout.
    return (UnitNotificationButtonItemBinding)bind(bindingComponent, view, UnitResources.LayoutIds.unit_notification_button_item);
  }
}
