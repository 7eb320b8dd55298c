/*
 * Abstract binding for the trips_display_message_stacked_banner_item layout. It exposes the
 * header, bullet and text views and a bindable MessageBannerItem. Its static inflate and bind
 * methods build instances from a LayoutInflater or from a view that already exists. The overloads
 * without a component pass DataBindingUtil's default component on to the component-taking
 * overloads, and only those overloads name the layout id. getViewModel returns whatever has been
 * stored in mViewModel, or null until then.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.viewholders.MessageBannerItem;

public abstract class DisplayMessageStackedBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final TextView messageBullet;

  @NonNull
  public final TextView text;

  /**
   * Marked bindable so a change can be announced to observers by property id; it holds null until
   * a value is stored.
   */
  @Bindable
  protected MessageBannerItem mViewModel;

  protected DisplayMessageStackedBannerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView header, TextView messageBullet, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.messageBullet = messageBullet;
    this.text = text;
  }

  /**
   * Abstract, so a concrete subclass decides how storing the view model marks the views and
   * rebinds them.
   */
  public abstract void setViewModel(@Nullable MessageBannerItem viewModel);

  @Nullable
  public MessageBannerItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DisplayMessageStackedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplayMessageStackedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DisplayMessageStackedBannerItemBinding>inflateInternal(inflater, R.layout.trips_display_message_stacked_banner_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root comes back detached and the caller
   * must add it to a hierarchy; without a parent, the root's XML layout params are not applied.
   */
  @NonNull
  public static DisplayMessageStackedBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplayMessageStackedBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DisplayMessageStackedBannerItemBinding>inflateInternal(inflater, R.layout.trips_display_message_stacked_banner_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DisplayMessageStackedBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplayMessageStackedBannerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DisplayMessageStackedBannerItemBinding)bind(component, view, R.layout.trips_display_message_stacked_banner_item);
  }
}
