/*
 * Declares the binding for the notification call-to-action banner in chat. It exposes the title,
 * message and close views found in the layout, and holds a NotificationCtaCallbacks model for
 * subclasses to bind. The inflate and bind factories all resolve to the banner layout, and those
 * without a component argument use DataBindingUtil's default component. Subclasses pass the three
 * views to the constructor after locating them and implement setModel.
 */
package com.pelratra.android.kayakhotels.databinding;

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

import com.pelratra.android.kayakhotels.KayakHotelsResources;
import com.pelratra.android.kayakhotels.chat.notificationcta.NotificationCtaCallbacks;

public abstract class ChatNotificationCtaMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView close;

  @Bindable
  protected NotificationCtaCallbacks mModel;

  /**
   * The views arrive already located in the inflated layout; they are stored in final fields and
   * never reassigned.
   */
  protected ChatNotificationCtaMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bannerMessage, TextView bannerTitle, ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessage = bannerMessage;
    this.bannerTitle = bannerTitle;
    this.close = close;
  }

  public abstract void setModel(@Nullable NotificationCtaCallbacks model);

  @Nullable
  public NotificationCtaCallbacks getModel() {
    return mModel;
  }

  @NonNull
  public static ChatNotificationCtaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatNotificationCtaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated banner is added to root or only given root's
    // layout params.
    return ViewDataBinding.<ChatNotificationCtaMessageBinding>inflateInternal(inflater, KayakHotelsResources.Layout.view_kayak_hotels_chat_notification_cta_message, root, attachToRoot, component);
  }

  @NonNull
  public static ChatNotificationCtaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatNotificationCtaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the banner's root gets no parent layout params.
    return ViewDataBinding.<ChatNotificationCtaMessageBinding>inflateInternal(inflater, KayakHotelsResources.Layout.view_kayak_hotels_chat_notification_cta_message, null, false, component);
  }

  public static ChatNotificationCtaMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatNotificationCtaMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the banner layout.
    return (ChatNotificationCtaMessageBinding) ViewDataBinding.bind(component, view, KayakHotelsResources.Layout.view_kayak_hotels_chat_notification_cta_message);
  }
}
