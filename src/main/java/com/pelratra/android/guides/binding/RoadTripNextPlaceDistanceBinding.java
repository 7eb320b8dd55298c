/*
 * Declares the two typed views and the model holder for the road_trip_next_place_distance layout,
 * with static helpers to inflate that layout or wrap a view already inflated from it. setModel is
 * left abstract, and getModel returns the RoadTripNextPlaceItem held in the protected mModel
 * field.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.R;
import com.pelratra.android.guides.ui.details.place.RoadTripNextPlaceItem;

public abstract class RoadTripNextPlaceDistanceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nextPlaceDistance;

  @NonNull
  public final View verticalLine;

  /**
   * Read back by getModel; null until something has stored a model here.
   */
  protected RoadTripNextPlaceItem mModel;

  protected RoadTripNextPlaceDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nextPlaceDistance, View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextPlaceDistance = nextPlaceDistance;
    this.verticalLine = verticalLine;
  }

  public abstract void setModel(@Nullable RoadTripNextPlaceItem model);

  @Nullable
  public RoadTripNextPlaceItem getModel() {
    return mModel;
  }

  @NonNull
  public static RoadTripNextPlaceDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload, which
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoadTripNextPlaceDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RoadTripNextPlaceDistanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.road_trip_next_place_distance, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTripNextPlaceDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same defaulting, for the overload that takes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoadTripNextPlaceDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // hierarchy.
    return (RoadTripNextPlaceDistanceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.road_trip_next_place_distance, null, false, component);
  }

  public static RoadTripNextPlaceDistanceBinding bind(@NonNull View view) {
    // Supplies the default component to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoadTripNextPlaceDistanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Obtains the binding for the road_trip_next_place_distance layout id and casts it to this
    // type.
    return (RoadTripNextPlaceDistanceBinding)bind(component, view, R.layout.road_trip_next_place_distance);
  }
}
