/*
 * Holds typed references to the views of the hotel deal room layout, together with the
 * HotelDealRoomViewModel they display. A caller gets an instance from inflate, which inflates
 * layout_hotel_exploded_deal_room_revamp, or from bind, which wraps a view already inflated from
 * that layout. The short inflate and bind overloads fetch DataBindingUtil's default component and
 * forward to the deprecated overloads that take a component. Every path therefore ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The model is
 * stored through the abstract setViewModel and read back with getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.tripapprovals.RequestTripApprovalView;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelDealRoomViewModel;

/**
 * Abstract because setViewModel has no body here, so the object returned by inflate and bind is
 * always a concrete subclass of this type.
 */
public abstract class HotelExplodedDealRoomBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout badges;

  @NonNull
  public final TextView bobScore;

  @NonNull
  public final ImageView bookNowIcon;

  @NonNull
  public final ProviderListItemBookButton bookingButton;

  @NonNull
  public final LinearLayout bookingButtonWrap;

  @NonNull
  public final ConstraintLayout discountPromotionBadge;

  /**
   * Typed as a binding rather than a view, so the coupon's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final HotelDealsDiscountPromoItemBinding discountPromotionCoupon;

  @NonNull
  public final TextView discountPromotionSavings;

  @NonNull
  public final TextView discountPromotionText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView memberRateBadge;

  @NonNull
  public final TextView mobileBadge;

  @NonNull
  public final FitTextView name;

  @NonNull
  public final ConstraintLayout naverBadge;

  @NonNull
  public final ImageView naverBadgeInfo;

  @NonNull
  public final TextView naverBadgeText;

  @NonNull
  public final TextView price;

  @NonNull
  public final FrameLayout priceContainer;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final FitTextView priceDetails;

  @NonNull
  public final TextView privateBadge;

  @NonNull
  public final ConstraintLayout providerDetails;

  @NonNull
  public final ConstraintLayout providerPriceDetails;

  @NonNull
  public final RecyclerView roomFreebiesList;

  @NonNull
  public final FitTextView roomName;

  @NonNull
  public final ImageView secretDealLock;

  @NonNull
  public final TextView secretDealPromotionText;

  @NonNull
  public final RequestTripApprovalView travelPolicyBadge;

  @Bindable
  protected HotelDealRoomViewModel mViewModel;

  /**
   * Each view parameter goes into the final field of the same name. _localFieldCount is passed to
   * ViewDataBinding, which uses it to size its table of observed fields for this layout.
   */
  protected HotelExplodedDealRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout badges, TextView bobScore, ImageView bookNowIcon,
      ProviderListItemBookButton bookingButton, LinearLayout bookingButtonWrap,
      ConstraintLayout discountPromotionBadge,
      HotelDealsDiscountPromoItemBinding discountPromotionCoupon, TextView discountPromotionSavings,
      TextView discountPromotionText, View divider, ImageView logo, TextView memberRateBadge,
      TextView mobileBadge, FitTextView name, ConstraintLayout naverBadge, ImageView naverBadgeInfo,
      TextView naverBadgeText, TextView price, FrameLayout priceContainer,
      TextView priceDescription, FitTextView priceDetails, TextView privateBadge,
      ConstraintLayout providerDetails, ConstraintLayout providerPriceDetails,
      RecyclerView roomFreebiesList, FitTextView roomName, ImageView secretDealLock,
      TextView secretDealPromotionText, RequestTripApprovalView travelPolicyBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badges = badges;
    this.bobScore = bobScore;
    this.bookNowIcon = bookNowIcon;
    this.bookingButton = bookingButton;
    this.bookingButtonWrap = bookingButtonWrap;
    this.discountPromotionBadge = discountPromotionBadge;
    this.discountPromotionCoupon = discountPromotionCoupon;
    this.discountPromotionSavings = discountPromotionSavings;
    this.discountPromotionText = discountPromotionText;
    this.divider = divider;
    this.logo = logo;
    this.memberRateBadge = memberRateBadge;
    this.mobileBadge = mobileBadge;
    this.name = name;
    this.naverBadge = naverBadge;
    this.naverBadgeInfo = naverBadgeInfo;
    this.naverBadgeText = naverBadgeText;
    this.price = price;
    this.priceContainer = priceContainer;
    this.priceDescription = priceDescription;
    this.priceDetails = priceDetails;
    this.privateBadge = privateBadge;
    this.providerDetails = providerDetails;
    this.providerPriceDetails = providerPriceDetails;
    this.roomFreebiesList = roomFreebiesList;
    this.roomName = roomName;
    this.secretDealLock = secretDealLock;
    this.secretDealPromotionText = secretDealPromotionText;
    this.travelPolicyBadge = travelPolicyBadge;
  }

  public abstract void setViewModel(@Nullable HotelDealRoomViewModel viewModel);

  @Nullable
  public HotelDealRoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelExplodedDealRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelExplodedDealRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelExplodedDealRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotelExplodedDealRoomBinding>inflateInternal(inflater, R.layout.layout_hotel_exploded_deal_room_revamp, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HotelExplodedDealRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelExplodedDealRoomBinding>inflateInternal(inflater, R.layout.layout_hotel_exploded_deal_room_revamp, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating. The view is expected to be the root of a
   * layout_hotel_exploded_deal_room_revamp inflation.
   */
  public static HotelExplodedDealRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelExplodedDealRoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (HotelExplodedDealRoomBinding)bind(component, view, R.layout.layout_hotel_exploded_deal_room_revamp);
  }
}
