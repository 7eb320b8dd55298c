/*
 * Binds the notifications_fragment layout to a NotificationSettingsViewModel and exposes three
 * views as fields: the empty-state layout, the loading layout and the swipe-refresh layout. A
 * caller gets an instance from inflate, which inflates the layout, or from bind, which wraps a
 * root that is already inflated. The short overloads fetch DataBindingUtil's default component and
 * forward to the deprecated overloads that take it. The model is set through the abstract setModel
 * and read through getModel.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.notifications.NotificationSettingsViewModel;

public abstract class NotificationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyExplanationLayout emptyLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected NotificationSettingsViewModel mModel;

  /**
   * Stores the three views passed in. _localFieldCount goes to ViewDataBinding to size its table
   * of observed fields.
   */
  protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyExplanationLayout emptyLayout, LoadingLayout loadingLayout,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The setter is named setModel here, not setViewModel, so callers must use this name for this
   * layout. The concrete subclass supplies the body.
   */
  public abstract void setModel(@Nullable NotificationSettingsViewModel model);

  @Nullable
  public NotificationSettingsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationsFragmentBinding>inflateInternal(inflater, R.layout.notifications_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationsFragmentBinding>inflateInternal(inflater, R.layout.notifications_fragment, null, false, component);
  }

  public static NotificationsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationsFragmentBinding)bind(component, view, R.layout.notifications_fragment);
  }
}
