/*
 * Holds references to an arrow image and four text views of one item layout, together with a
 * nullable TravelerItem. The inflate and bind methods all use the same layout id and end in
 * ViewDataBinding helpers, substituting the default DataBindingComponent when no component is
 * given. The five views are set in the constructor and never reassigned; getViewModel reads the
 * @Bindable field whose setter is abstract.
 */
package com.pelratra.android.databinding;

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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.item.TravelerItem;

public abstract class TravelerAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView travelerBubble;

  @NonNull
  public final TextView tvPrimaryTag;

  @NonNull
  public final TextView tvTravelerEmail;

  @NonNull
  public final TextView tvTravelerName;

  @Bindable
  protected TravelerItem mViewModel;

  /**
   * Views arrive in field declaration order after the base arguments; the four TextView parameters
   * share a type, so a swapped argument would still compile but point a field at the wrong view.
   */
  protected TravelerAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView travelerBubble, TextView tvPrimaryTag, TextView tvTravelerEmail,
      TextView tvTravelerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.travelerBubble = travelerBubble;
    this.tvPrimaryTag = tvPrimaryTag;
    this.tvTravelerEmail = tvTravelerEmail;
    this.tvTravelerName = tvTravelerName;
  }

  /**
   * Abstract; its nullable parameter means null is a permitted argument.
   */
  public abstract void setViewModel(@Nullable TravelerItem viewModel);

  @Nullable
  public TravelerItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TravelerAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelerAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TravelerAdapterItemBinding>inflateInternal(inflater, R.layout.traveler_adapter_item, null, false, component);
  }

  @NonNull
  public static TravelerAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component; root may be null when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelerAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TravelerAdapterItemBinding>inflateInternal(inflater, R.layout.traveler_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static TravelerAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelerAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id; the cast expects a view inflated from that layout.
    return (TravelerAdapterItemBinding)bind(component, view, R.layout.traveler_adapter_item);
  }
}
