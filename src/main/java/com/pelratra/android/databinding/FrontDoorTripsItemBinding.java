/*
 * Holds the views of the front_door_trips_adapter_item layout together with the TripAdapterItem
 * bound to them. inflate builds those views from the layout, while bind wraps a view that already
 * exists. Both routes pass through the deprecated overloads: the callers above supply the default
 * component, and the layout id is fixed inside. The four view fields are final and assigned only
 * in the constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.trips.TripAdapterItem;

public abstract class FrontDoorTripsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView businessBadge;

  /**
   * Declared as a CardView, not an ImageView, so code expecting an image view must look inside it
   * rather than cast it.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final TextView tripName;

  @NonNull
  public final TextView tripWarnings;

  protected TripAdapterItem mViewModel;

  protected FrontDoorTripsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView businessBadge, CardView image, TextView tripName, TextView tripWarnings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessBadge = businessBadge;
    this.image = image;
    this.tripName = tripName;
    this.tripWarnings = tripWarnings;
  }

  public abstract void setViewModel(@Nullable TripAdapterItem viewModel);

  @Nullable
  public TripAdapterItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorTripsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload below that passes a null root and false, so the new view has no
    // parent and no layout parameters taken from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorTripsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FrontDoorTripsItemBinding>inflateInternal(inflater, R.layout.front_door_trips_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FrontDoorTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrontDoorTripsItemBinding>inflateInternal(inflater, R.layout.front_door_trips_adapter_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FrontDoorTripsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FrontDoorTripsItemBinding)bind(component, view, R.layout.front_door_trips_adapter_item);
  }
}
