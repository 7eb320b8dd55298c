/*
 * Typed holder for the nearby hotel item card. It keeps final references to the card image, name,
 * neighborhood, prices, badges, review texts and star row, along with a NearbyHotelItemViewModel
 * slot. The constructor only stores the views it is given. The static inflate and bind overloads
 * route to ViewDataBinding with the front_door_nearby_hotel_item layout, and default the component
 * through DataBindingUtil. A subclass provides setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.stays.NearbyHotelItemViewModel;

public abstract class FrontDoorNearbyHotelItemBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier has no content of its own and serves only to position other views.
   */
  public final Barrier badgeBarrier;

  public final TextView hotelIdForDebugging;

  public final CardView image;

  public final TextView mobileRateBadge;

  public final TextView name;

  public final TextView neighborhood;

  public final FitTextView price;

  public final TextView privateDealBadge;

  public final TextView reviewLabel;

  public final TextView reviewScore;

  /**
   * A nested binding for an included star-row layout rather than a single view, so its views are
   * reached through this object.
   */
  public final HotelStarsRowWhiteBinding starsContainer;

  public final LinearLayout starsReviewsRow;

  public final FitTextView strikeThroughPrice;

  /**
   * Returned by getViewModel; null until a subclass assigns it.
   */
  protected NearbyHotelItemViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their field names. Several share the TextView or
   * FitTextView type, so passing two of them in swapped order would still compile but wire the
   * wrong views.
   */
  protected FrontDoorNearbyHotelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier badgeBarrier, TextView hotelIdForDebugging, CardView image,
      TextView mobileRateBadge, TextView name, TextView neighborhood, FitTextView price,
      TextView privateDealBadge, TextView reviewLabel, TextView reviewScore,
      HotelStarsRowWhiteBinding starsContainer, LinearLayout starsReviewsRow,
      FitTextView strikeThroughPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeBarrier = badgeBarrier;
    this.hotelIdForDebugging = hotelIdForDebugging;
    this.image = image;
    this.mobileRateBadge = mobileRateBadge;
    this.name = name;
    this.neighborhood = neighborhood;
    this.price = price;
    this.privateDealBadge = privateDealBadge;
    this.reviewLabel = reviewLabel;
    this.reviewScore = reviewScore;
    this.starsContainer = starsContainer;
    this.starsReviewsRow = starsReviewsRow;
    this.strikeThroughPrice = strikeThroughPrice;
  }

  public NearbyHotelItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(NearbyHotelItemViewModel viewModel);

  public static FrontDoorNearbyHotelItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Falls through to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FrontDoorNearbyHotelItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorNearbyHotelItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The returned binding is typed as this class for the front_door_nearby_hotel_item layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_nearby_hotel_item, parent, attachToParent, component);
  }

  @Deprecated
  public static FrontDoorNearbyHotelItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_nearby_hotel_item, null, false, component);
  }

  public static FrontDoorNearbyHotelItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorNearbyHotelItemBinding bind(View view,
      Object component) {
    // The cast holds only when view is the root of front_door_nearby_hotel_item.
    return (FrontDoorNearbyHotelItemBinding)bind(component, view, R.layout.front_door_nearby_hotel_item);
  }
}
