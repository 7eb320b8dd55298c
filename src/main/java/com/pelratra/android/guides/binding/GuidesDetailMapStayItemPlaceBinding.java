/*
 * Gives typed access to the guides_detail_map_stay_item_place layout, a stay card on the guide
 * map. It holds a card container, an image, a place number, the price per night, a rating with its
 * label and container, a star row, the stay name and a view-deal button. The PlaceStayItem model
 * is held under @Bindable, and a concrete subclass implements setModel and supplies the views. The
 * star row is an included layout, so it is held as its own HotelStarsRowBinding rather than as a
 * view. The static factories pass the layout id to ViewDataBinding and cast its result.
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
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.PlaceStayItem;

public abstract class GuidesDetailMapStayItemPlaceBinding extends ViewDataBinding {
  @NonNull
  public final CardView guidePlaceItemContainer;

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
   * Binding of an included layout. Its views and variables are reached through this binding, not
   * through fields of this class.
   */
  @NonNull
  public final HotelStarsRowBinding starsContainer;

  @NonNull
  public final TextView stayName;

  @NonNull
  public final TextView viewDeal;

  @Bindable
  protected PlaceStayItem mModel;

  /**
   * _localFieldCount is the number of observed fields the subclass uses; the views arrive already
   * cast by that subclass.
   */
  protected GuidesDetailMapStayItemPlaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView guidePlaceItemContainer, ImageView guidePlaceItemImage,
      TextView placeNumber, FitTextView pricePerNight, TextView rating, LinearLayout ratingContainer,
      TextView ratingLabel, HotelStarsRowBinding starsContainer, TextView stayName,
      TextView viewDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidePlaceItemContainer = guidePlaceItemContainer;
    this.guidePlaceItemImage = guidePlaceItemImage;
    this.placeNumber = placeNumber;
    this.pricePerNight = pricePerNight;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.ratingLabel = ratingLabel;
    this.starsContainer = starsContainer;
    this.stayName = stayName;
    this.viewDeal = viewDeal;
  }

  /**
   * Storage of the model and any rebinding are left to the subclass; getModel just returns mModel.
   */
  public abstract void setModel(@Nullable PlaceStayItem model);

  @Nullable
  public PlaceStayItem getModel() {
    return mModel;
  }

  @NonNull
  public static GuidesDetailMapStayItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesDetailMapStayItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, a non-null root is
    // still used to build the view's layout params.
    return ViewDataBinding.<GuidesDetailMapStayItemPlaceBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_map_stay_item_place, root, attachToRoot, component);
  }

  @NonNull
  public static GuidesDetailMapStayItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesDetailMapStayItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<GuidesDetailMapStayItemPlaceBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_map_stay_item_place, null, false, component);
  }

  public static GuidesDetailMapStayItemPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidesDetailMapStayItemPlaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding found for this layout id, so the view must come from this layout.
    return (GuidesDetailMapStayItemPlaceBinding)bind(component, view, GuideResources.GuideLayouts.guides_detail_map_stay_item_place);
  }
}
