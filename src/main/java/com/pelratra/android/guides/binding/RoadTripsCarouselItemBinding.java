/*
 * Gives typed access to the see-all and title texts of the road-trip carousel item layout and
 * holds a RoadTripCarouselViewModel variable for a subclass to bind. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the road_trips_caroussel_item
 * layout id. Each uses the default DataBindingComponent unless one is passed in.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel;

public abstract class RoadTripsCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView seeAll;
  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel. getViewModel returns null until then.
   */
  protected RoadTripCarouselViewModel mViewModel;

  /**
   * seeAll and title arrive already located in the inflated views, in this order.
   */
  protected RoadTripsCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView seeAll, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seeAll = seeAll;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable RoadTripCarouselViewModel viewModel);

  @Nullable
  public RoadTripCarouselViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RoadTripsCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoadTripsCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller decides where the item view is
    // added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoadTripsCarouselItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoadTripsCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RoadTripsCarouselItemBinding>inflateInternal(inflater, GuideResources.GuideLayouts.road_trips_caroussel_item, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RoadTripsCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RoadTripsCarouselItemBinding>inflateInternal(inflater, GuideResources.GuideLayouts.road_trips_caroussel_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RoadTripsCarouselItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (RoadTripsCarouselItemBinding) ViewDataBinding.bind(bindingComponent, view, GuideResources.GuideLayouts.road_trips_caroussel_item);
  }

}
