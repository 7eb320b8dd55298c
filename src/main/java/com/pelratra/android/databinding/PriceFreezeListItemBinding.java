/*
 * Offers typed handles on the six views of the front_door_price_freeze_list_item layout and keeps
 * the PriceFreezeListItemViewModel they show. The views include destination and expiration text, a
 * divider, a CardView named icon and a snowflake image. The static inflate methods create that
 * layout fresh, and the bind methods adopt a view already inflated from it. In each case the short
 * overloads use the default binding component and the deprecated ones do the work through
 * ViewDataBinding. The views are final and fixed by the constructor, while the model can be
 * replaced through the abstract setter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.PriceFreezeListItemViewModel;

public abstract class PriceFreezeListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView destination;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final CardView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView snowflakeIcon;

  protected PriceFreezeListItemViewModel mViewModel;

  /**
   * Three parameters are TextViews, so swapping destination, expiration or label would still
   * compile and wire the wrong view.
   */
  protected PriceFreezeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView destination, View divider, TextView expiration, CardView icon, TextView label,
      ImageView snowflakeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destination = destination;
    this.divider = divider;
    this.expiration = expiration;
    this.icon = icon;
    this.label = label;
    this.snowflakeIcon = snowflakeIcon;
  }

  public abstract void setViewModel(@Nullable PriceFreezeListItemViewModel viewModel);

  @Nullable
  public PriceFreezeListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PriceFreezeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceFreezeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceFreezeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceFreezeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload of this class yields the same layout
    // whatever root is passed.
    return ViewDataBinding.<PriceFreezeListItemBinding>inflateInternal(inflater, R.layout.front_door_price_freeze_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceFreezeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceFreezeListItemBinding>inflateInternal(inflater, R.layout.front_door_price_freeze_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PriceFreezeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PriceFreezeListItemBinding)bind(component, view, R.layout.front_door_price_freeze_list_item);
  }
}
