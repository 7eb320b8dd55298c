/*
 * Exposes the views of the unread messages banner as public fields, along with its current
 * BannerItem, and provides the static inflate and bind methods. The data binding library builds
 * the concrete subclass and passes in the views it located. setModel on that subclass then pushes
 * a banner item into the views.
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
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.chat.banner.BannerItem;

/**
 * Base binding for view_kayak_hotels_chat_unread_messages_banner: the chat author's image, the
 * unread count with its red dot and the brief of the latest message, bound to a BannerItem.
 */
public abstract class UnreadMessagesBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final TextView messageBrief;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final View redDot;

  /**
   * The item last passed to setModel and returned by getModel; null before any is set.
   */
  @Bindable
  protected BannerItem mModel;

  protected UnreadMessagesBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorImage,
      TextView messageBrief,
      TextView messageCount,
      View redDot) {
    // The subclass passes a local field count of 0, since nothing in this layout is observed for
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.messageBrief = messageBrief;
    this.messageCount = messageCount;
    this.redDot = redDot;
  }

  public abstract void setModel(@Nullable BannerItem model);

  @Nullable
  public BannerItem getModel() {
    return mModel;
  }

  @NonNull
  public static UnreadMessagesBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root still provides the banner root's layout parameters but does
    // not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnreadMessagesBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnreadMessagesBannerBinding>inflateInternal(inflater, R.layout.view_kayak_hotels_chat_unread_messages_banner, root, attachToRoot, component);
  }

  @NonNull
  public static UnreadMessagesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnreadMessagesBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the banner with no parent, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.<UnreadMessagesBannerBinding>inflateInternal(inflater, R.layout.view_kayak_hotels_chat_unread_messages_banner, null, false, component);
  }

  public static UnreadMessagesBannerBinding bind(@NonNull View view) {
    // Binds a view that was inflated from the banner layout by other means, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnreadMessagesBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of view_kayak_hotels_chat_unread_messages_banner, since the result is cast to this type.
    return (UnreadMessagesBannerBinding)bind(component, view, R.layout.view_kayak_hotels_chat_unread_messages_banner);
  }
}
