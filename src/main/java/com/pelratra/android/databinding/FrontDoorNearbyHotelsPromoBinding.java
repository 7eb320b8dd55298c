/*
 * Gives typed access to the nearby hotels promo layout and the NearbyHotelsViewModel bound to it.
 * The layout's title, dates and see-all TextViews, a ConstraintLayout and a RecyclerView carousel
 * are each exposed as a final field. The static inflate and bind methods default the binding
 * component, pass this layout's resource to ViewDataBinding and cast what it returns. The base
 * class supplies the views to the protected constructor, where each is stored once.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.NearbyHotelsViewModel;

public abstract class FrontDoorNearbyHotelsPromoBinding extends ViewDataBinding {
  @NonNull
  public final TextView dates;

  @NonNull
  public final ConstraintLayout nearbyHotels;

  /**
   * Only the RecyclerView reference is held here; this class sets neither its adapter nor its
   * layout manager.
   */
  @NonNull
  public final RecyclerView nearbyHotelsCarousel;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView title;

  /**
   * Stays null until the abstract setViewModel is given a model; getViewModel simply returns it.
   */
  @Bindable
  protected NearbyHotelsViewModel mViewModel;

  protected FrontDoorNearbyHotelsPromoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dates, ConstraintLayout nearbyHotels,
      RecyclerView nearbyHotelsCarousel, TextView seeAll, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.nearbyHotels = nearbyHotels;
    this.nearbyHotelsCarousel = nearbyHotelsCarousel;
    this.seeAll = seeAll;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable NearbyHotelsViewModel viewModel);

  @Nullable
  public NearbyHotelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorNearbyHotelsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorNearbyHotelsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FrontDoorNearbyHotelsPromoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_nearby_hotels_promo, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorNearbyHotelsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorNearbyHotelsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the returned root has no layout parameters from a container until
    // it is added to one.
    return (FrontDoorNearbyHotelsPromoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.front_door_nearby_hotels_promo, null, false, component);
  }

  public static FrontDoorNearbyHotelsPromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static FrontDoorNearbyHotelsPromoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type assumes the given view was inflated from the nearby hotels promo
    // layout.
    return (FrontDoorNearbyHotelsPromoBinding)ViewDataBinding.bind(component, view, R.layout.front_door_nearby_hotels_promo);
  }
}
