/*
 * Abstract binding for one stay entry in a road-trip place section. It exposes the card, image,
 * name, price, rating, connector lines, deal link and an included hotel-stars row as final fields,
 * plus a bindable PlaceStayItem model. Its static inflate and bind helpers all target the
 * road_trip_detail_section_item_place_stay layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one. Subclasses
 * implement setModel to push the model into these views.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding.HotelStarsRowBinding;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideResources.GuideLayouts;
import com.pelratra.android.guides.ui.details.place.PlaceStayItem;

public abstract class RoadTripPlaceStayItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView guidePlaceItemContainer;

  @NonNull
  public final TextView guidePlaceItemDescription;

  @NonNull
  public final ImageView guidePlaceItemImage;

  @NonNull
  public final TextView placeNumber;

  @NonNull
  public final FitTextView pricePerNight;

  @NonNull
  public final TextView rating;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingLabel;

  /**
   * This is a nested binding for the included stars row rather than a plain view, so its own views
   * are reached through it.
   */
  @NonNull
  public final HotelStarsRowBinding starsContainer;

  @NonNull
  public final TextView stayName;

  @NonNull
  public final View topVerticalLine;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final TextView viewDeal;

  /**
   * Only setModel in a subclass is expected to write this field; getModel returns it unchanged.
   */
  @Bindable
  protected PlaceStayItem mModel;

  /**
   * Every view argument must already be resolved from the layout, since the fields are final and
   * marked non-null. _localFieldCount sets the number of observable slots.
   */
  protected RoadTripPlaceStayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView guidePlaceItemContainer, TextView guidePlaceItemDescription,
      ImageView guidePlaceItemImage, TextView placeNumber, FitTextView pricePerNight,
      TextView rating, LinearLayout ratingContainer, TextView ratingLabel,
      HotelStarsRowBinding starsContainer, TextView stayName, View topVerticalLine,
      View verticalLine, TextView viewDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidePlaceItemContainer = guidePlaceItemContainer;
    this.guidePlaceItemDescription = guidePlaceItemDescription;
    this.guidePlaceItemImage = guidePlaceItemImage;
    this.placeNumber = placeNumber;
    this.pricePerNight = pricePerNight;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.ratingLabel = ratingLabel;
    this.starsContainer = starsContainer;
    this.stayName = stayName;
    this.topVerticalLine = topVerticalLine;
    this.verticalLine = verticalLine;
    this.viewDeal = viewDeal;
  }

  /**
   * getModel returns only the mModel field, so implementations must store the value there.
   */
  public abstract void setModel(@Nullable PlaceStayItem model);

  @Nullable
  public PlaceStayItem getModel() {
    return mModel;
  }

  @NonNull
  public static RoadTripPlaceStayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lets binding adapters registered for it apply to this item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoadTripPlaceStayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoadTripPlaceStayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoadTripPlaceStayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a list parent can be passed for layout parameters without the item
    // being attached to it.
    return ViewDataBinding.<RoadTripPlaceStayItemBinding>inflateInternal(inflater, GuideLayouts.road_trip_detail_section_item_place_stay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RoadTripPlaceStayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item's root receives no parent layout parameters.
    return ViewDataBinding.<RoadTripPlaceStayItemBinding>inflateInternal(inflater, GuideLayouts.road_trip_detail_section_item_place_stay, null, false, component);
  }

  @NonNull
  @Deprecated
  public static RoadTripPlaceStayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the stay-item layout; a view from any other layout will
    // not yield this binding type.
    return (RoadTripPlaceStayItemBinding)bind(component, view, GuideLayouts.road_trip_detail_section_item_place_stay);
  }
}
