/*
 * Holds the views of the secret deals room layout and the SecretDealRoom model bound to it. These
 * are the cash-back and discount promos FrameLayouts, a currency symbol, a locked-deal label, a
 * logo, a divider and the nested HotelDiscountCouponBinding of an included layout. The static
 * inflate and bind methods route through ViewDataBinding with this layout's resource and a binding
 * component, the default one unless one is passed. The protected constructor then receives the
 * found views. The model is set through the abstract setViewModel and read back from mViewModel by
 * getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.SecretDealRoom;

public abstract class HotelSecretDealsRoomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cashBackBlock;

  @NonNull
  public final TextView currencySymbol;

  /**
   * A nested binding, not a view; the coupon's own views are reached through its fields.
   */
  @NonNull
  public final HotelDiscountCouponBinding discountCoupon;

  @NonNull
  public final FrameLayout discountPromosBlock;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView privateLockedDealLabel;

  @Bindable
  protected SecretDealRoom mViewModel;

  protected HotelSecretDealsRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cashBackBlock, TextView currencySymbol, HotelDiscountCouponBinding discountCoupon,
      FrameLayout discountPromosBlock, View divider, ImageView logo,
      TextView privateLockedDealLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashBackBlock = cashBackBlock;
    this.currencySymbol = currencySymbol;
    this.discountCoupon = discountCoupon;
    this.discountPromosBlock = discountPromosBlock;
    this.divider = divider;
    this.logo = logo;
    this.privateLockedDealLabel = privateLockedDealLabel;
  }

  public abstract void setViewModel(@Nullable SecretDealRoom viewModel);

  @Nullable
  public SecretDealRoom getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelSecretDealsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelSecretDealsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id here must be the layout this binding class was built for, because the result
    // is cast to this type.
    return (HotelSecretDealsRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_secret_deals_room, root, attachToRoot, component);
  }

  @NonNull
  public static HotelSecretDealsRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelSecretDealsRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the room view is returned without a container.
    return (HotelSecretDealsRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_hotel_secret_deals_room, null, false, component);
  }

  public static HotelSecretDealsRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static HotelSecretDealsRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view hierarchy already inflated from this layout; no new views are created.
    return (HotelSecretDealsRoomBinding)ViewDataBinding.bind(component, view, R.layout.layout_hotel_secret_deals_room);
  }
}
