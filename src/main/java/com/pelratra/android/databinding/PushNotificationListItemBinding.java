/*
 * Gives typed access to the title, description and switch of the notifications_push_list_item
 * layout and holds the PushNotificationItemViewModel bound to them. Title and description are
 * FitTextViews and the switch is a SwitchCompat, all final and set by the constructor. Bindings
 * are made by the static inflate and bind methods, which defer to ViewDataBinding with that layout
 * id. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.notifications.push.viewmodel.PushNotificationItemViewModel;

public abstract class PushNotificationListItemBinding extends ViewDataBinding {
  @NonNull
  public final FitTextView description;

  @NonNull
  public final FitTextView title;

  @NonNull
  public final SwitchCompat toggle;

  protected PushNotificationItemViewModel mViewModel;

  /**
   * description and title share one type, so the compiler would accept them swapped; keep the
   * argument order matching the field order.
   */
  protected PushNotificationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitTextView description, FitTextView title, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
    this.toggle = toggle;
  }

  public abstract void setViewModel(@Nullable PushNotificationItemViewModel viewModel);

  @Nullable
  public PushNotificationItemViewModel getViewModel() {
    // Returns the stored model unchanged; it is null until set, since Java starts object fields at
    // null.
    return mViewModel;
  }

  @NonNull
  public static PushNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PushNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PushNotificationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PushNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; a binding for this layout is
    // returned either way.
    return ViewDataBinding.<PushNotificationListItemBinding>inflateInternal(inflater, R.layout.notifications_push_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PushNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PushNotificationListItemBinding>inflateInternal(inflater, R.layout.notifications_push_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PushNotificationListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PushNotificationListItemBinding)bind(component, view, R.layout.notifications_push_list_item);
  }
}
