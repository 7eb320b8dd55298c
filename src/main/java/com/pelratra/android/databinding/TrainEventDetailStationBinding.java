/*
 * Connects a station card in a trip's train event detail to a TripTrainStationViewModel, exposing
 * the station CardView and its title and status text views. Inflate builds the card from its
 * layout and bind wraps one already inflated. The view model is then supplied through the abstract
 * setViewModel and read with getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.viewmodel.TripTrainStationViewModel;

public abstract class TrainEventDetailStationBinding extends ViewDataBinding {
  @NonNull
  public final CardView station;

  @NonNull
  public final TextView stationTitle;

  @NonNull
  public final TextView status;

  /**
   * Last view model stored, or null before any.
   */
  @Bindable
  protected TripTrainStationViewModel mViewModel;

  /**
   * stationTitle and status are both TextView, so their argument order must match the assignments,
   * or each field would hold the other view.
   */
  protected TrainEventDetailStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView station, TextView stationTitle, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.station = station;
    this.stationTitle = stationTitle;
    this.status = status;
  }

  public abstract void setViewModel(@Nullable TripTrainStationViewModel viewModel);

  @Nullable
  public TripTrainStationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TrainEventDetailStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainEventDetailStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the card to root; false leaves that to the caller.
    return ViewDataBinding.<TrainEventDetailStationBinding>inflateInternal(inflater, R.layout.trips_train_event_detail_station, root, attachToRoot, component);
  }

  @NonNull
  public static TrainEventDetailStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrainEventDetailStationBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as a null root with attachToRoot false.
    return ViewDataBinding.<TrainEventDetailStationBinding>inflateInternal(inflater, R.layout.trips_train_event_detail_station, null, false, component);
  }

  public static TrainEventDetailStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainEventDetailStationBinding bind(@NonNull View view, Object component) {
    // Adopts an inflated card without inflating again; view must come from this layout.
    return (TrainEventDetailStationBinding)bind(component, view, R.layout.trips_train_event_detail_station);
  }
}
