/*
 * Gives typed access to the notification settings layout and the NotificationSettingsViewModel
 * bound to it. The layout has three rows, for emails, flight status SMS and push notifications.
 * Each row is a FitTextView with its own arrow ImageView. There are two divider views, plus
 * loading, empty-explanation and swipe-refresh containers. The static inflate and bind methods
 * pass this layout's resource and a binding component, the default one unless given, to
 * ViewDataBinding, and the views reach the protected constructor.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.notifications.NotificationSettingsViewModel;

public abstract class NotificationsPwcFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowEmailsRow;

  @NonNull
  public final ImageView arrowFlightStatusSMSRow;

  @NonNull
  public final ImageView arrowPushNotificationsRow;

  /**
   * Only the emails and flight status SMS rows have divider fields; the push notifications row has
   * an arrow but no divider field.
   */
  @NonNull
  public final View dividerEmailsRow;

  @NonNull
  public final View dividerFlightStatusSMSRow;

  @NonNull
  public final FitTextView emailsRow;

  @NonNull
  public final EmptyExplanationLayout emptyLayout;

  @NonNull
  public final FitTextView flightStatusSMSRow;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final FitTextView pushNotificationsRow;

  /**
   * This class attaches no refresh listener; it only exposes the SwipeRefreshLayout so one can be
   * set on it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Named mModel rather than mViewModel, so the bound property is model and is set with setModel
   * and read with getModel.
   */
  @Bindable
  protected NotificationSettingsViewModel mModel;

  protected NotificationsPwcFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowEmailsRow, ImageView arrowFlightStatusSMSRow,
      ImageView arrowPushNotificationsRow, View dividerEmailsRow, View dividerFlightStatusSMSRow,
      FitTextView emailsRow, EmptyExplanationLayout emptyLayout, FitTextView flightStatusSMSRow,
      LoadingLayout loadingLayout, FitTextView pushNotificationsRow,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowEmailsRow = arrowEmailsRow;
    this.arrowFlightStatusSMSRow = arrowFlightStatusSMSRow;
    this.arrowPushNotificationsRow = arrowPushNotificationsRow;
    this.dividerEmailsRow = dividerEmailsRow;
    this.dividerFlightStatusSMSRow = dividerFlightStatusSMSRow;
    this.emailsRow = emailsRow;
    this.emptyLayout = emptyLayout;
    this.flightStatusSMSRow = flightStatusSMSRow;
    this.loadingLayout = loadingLayout;
    this.pushNotificationsRow = pushNotificationsRow;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setModel(@Nullable NotificationSettingsViewModel model);

  @Nullable
  public NotificationSettingsViewModel getModel() {
    // Returns null until a concrete setModel has stored a settings model.
    return mModel;
  }

  @NonNull
  public static NotificationsPwcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPwcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NotificationsPwcFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notifications_fragment_pwc, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationsPwcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsPwcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached variant: null parent and attachToRoot false.
    return (NotificationsPwcFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notifications_fragment_pwc, null, false, component);
  }

  public static NotificationsPwcFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static NotificationsPwcFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view of this layout; the returned binding uses that view rather than
    // creating one.
    return (NotificationsPwcFragmentBinding)ViewDataBinding.bind(component, view, R.layout.notifications_fragment_pwc);
  }
}
