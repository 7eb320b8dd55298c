/*
 * Abstract binding for the explore_map_bottom_sheet_hotel layout. It keeps references to the card,
 * thumbnail, name, city, dates, room, review and tag views. It also holds three nested bindings
 * for included layouts: two price bindings and a star row. A bindable MapHotelBottomSheet is
 * stored by the abstract setViewModel of a concrete subclass. The static inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which inflate or bind that layout id.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.MapHotelBottomSheet;

public abstract class ExploreMapBottomSheetHotelBinding extends ViewDataBinding {
  @NonNull
  public final FitTextView city;

  @NonNull
  public final FitTextView dates;

  @NonNull
  public final CardView hotelCard;

  @NonNull
  public final FrameLayout hotelDetails;

  @NonNull
  public final TextView hotelIdForDebugging;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView previouslyBookedTag;

  /**
   * Held as a binding rather than a view, so the included layout's views and variables are reached
   * through this object; priceDetailsPv and starsContainer are held the same way.
   */
  @NonNull
  public final NearbyHotelItemPriceBinding priceDetails;

  @NonNull
  public final NearbyHotelPricePvBinding priceDetailsPv;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final TextView reviewScore;

  @NonNull
  public final FitTextView roomDetails;

  @NonNull
  public final LinearLayout searchDetails;

  @NonNull
  public final HotelStarsRowWhiteBinding starsContainer;

  @NonNull
  public final LinearLayout starsReviewsRow;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Null until setViewModel is called; getViewModel returns the current reference, which may be
   * null.
   */
  @Bindable
  protected MapHotelBottomSheet mViewModel;

  /**
   * The subclass resolves every view and included binding before calling this constructor, which
   * only stores them, while _localFieldCount sizes the base class's observable-field tracking.
   */
  protected ExploreMapBottomSheetHotelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitTextView city, FitTextView dates, CardView hotelCard,
      FrameLayout hotelDetails, TextView hotelIdForDebugging, TextView name,
      TextView previouslyBookedTag, NearbyHotelItemPriceBinding priceDetails,
      NearbyHotelPricePvBinding priceDetailsPv, TextView reviewLabel, TextView reviewScore,
      FitTextView roomDetails, LinearLayout searchDetails, HotelStarsRowWhiteBinding starsContainer,
      LinearLayout starsReviewsRow, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.city = city;
    this.dates = dates;
    this.hotelCard = hotelCard;
    this.hotelDetails = hotelDetails;
    this.hotelIdForDebugging = hotelIdForDebugging;
    this.name = name;
    this.previouslyBookedTag = previouslyBookedTag;
    this.priceDetails = priceDetails;
    this.priceDetailsPv = priceDetailsPv;
    this.reviewLabel = reviewLabel;
    this.reviewScore = reviewScore;
    this.roomDetails = roomDetails;
    this.searchDetails = searchDetails;
    this.starsContainer = starsContainer;
    this.starsReviewsRow = starsReviewsRow;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static ExploreMapBottomSheetHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public MapHotelBottomSheet getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapBottomSheetHotelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreMapBottomSheetHotelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable MapHotelBottomSheet viewModel);

  @Deprecated
  @NonNull
  public static ExploreMapBottomSheetHotelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A parent supplies layout parameters, and attachToParent decides whether the new root is also
    // added to it.
    return ViewDataBinding.<ExploreMapBottomSheetHotelBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotel, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ExploreMapBottomSheetHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ExploreMapBottomSheetHotelBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotel, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreMapBottomSheetHotelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of explore_map_bottom_sheet_hotel for the cast to this type to
    // hold.
    return (ExploreMapBottomSheetHotelBinding)bind(component, view, R.layout.explore_map_bottom_sheet_hotel);
  }
}
