/*
 * Declares the binding type for the push authorization subscription list item layout. It exposes
 * the layout's action, message and title TextViews and the PushAuthorizationViewModel the item
 * shows. Concrete subclasses implement setModel. The static inflate and bind factories all target
 * the same layout resource, and the shorter overloads fill in DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.notifications.push.viewmodel.PushAuthorizationViewModel;

public abstract class PushAuthorizationSubscriptionListItemBinding extends ViewDataBinding {
  public final TextView subscriptionPushItemAction;

  public final TextView subscriptionPushItemMessage;

  public final TextView subscriptionPushItemTitle;

  protected PushAuthorizationViewModel mModel;

  /**
   * The three views are supplied by the concrete subclass from the inflated layout, and
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected PushAuthorizationSubscriptionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subscriptionPushItemAction, TextView subscriptionPushItemMessage,
      TextView subscriptionPushItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionPushItemAction = subscriptionPushItemAction;
    this.subscriptionPushItemMessage = subscriptionPushItemMessage;
    this.subscriptionPushItemTitle = subscriptionPushItemTitle;
  }

  public abstract void setModel(@Nullable PushAuthorizationViewModel model);

  @Nullable
  public PushAuthorizationViewModel getModel() {
    // Returns mModel as stored by a subclass; it is null until one is stored.
    return mModel;
  }

  public static PushAuthorizationSubscriptionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushAuthorizationSubscriptionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root when attachToRoot is true. Otherwise root only lends layout
    // parameters and the caller adds the view itself.
    return ViewDataBinding.<PushAuthorizationSubscriptionListItemBinding>inflateInternal(inflater, R.layout.push_authorization_subscription_list_item, root, attachToRoot, component);
  }

  public static PushAuthorizationSubscriptionListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushAuthorizationSubscriptionListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<PushAuthorizationSubscriptionListItemBinding>inflateInternal(inflater, R.layout.push_authorization_subscription_list_item, null, false, component);
  }

  public static PushAuthorizationSubscriptionListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PushAuthorizationSubscriptionListItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from this layout, so that the binding found
    // or created for it is of this type.
    return (PushAuthorizationSubscriptionListItemBinding)bind(component, view, R.layout.push_authorization_subscription_list_item);
  }
}
