/*
 * Declares the binding type for the save-to-trips select-trip error item layout. It exposes no
 * views, only a SelectTripErrorItem model that concrete subclasses set through setModel. The
 * static inflate and bind factories all target that one layout and fill in DataBindingUtil's
 * default component when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel.SelectTripErrorItem;

public abstract class SaveToTripsSelectTripErrorLoadingItemsBinding extends ViewDataBinding {
  protected SelectTripErrorItem mModel;

  /**
   * With no named views in the layout, the constructor only forwards its arguments to
   * ViewDataBinding.
   */
  protected SaveToTripsSelectTripErrorLoadingItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SelectTripErrorItem model);

  @Nullable
  public SelectTripErrorItem getModel() {
    // Returns mModel as stored by a subclass, or null before any model is set.
    return mModel;
  }

  public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates into root when attachToRoot is true. Otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SaveToTripsSelectTripErrorLoadingItemsBinding>inflateInternal(inflater, R.layout.save_to_trips_select_trip_error_loading_items, root, attachToRoot, component);
  }

  public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSelectTripErrorLoadingItemsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and no attaching, the returned root has no parent layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<SaveToTripsSelectTripErrorLoadingItemsBinding>inflateInternal(inflater, R.layout.save_to_trips_select_trip_error_loading_items, null, false, component);
  }

  public static SaveToTripsSelectTripErrorLoadingItemsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSelectTripErrorLoadingItemsBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from this layout, whose binding is of this type.
    return (SaveToTripsSelectTripErrorLoadingItemsBinding)bind(component, view, R.layout.save_to_trips_select_trip_error_loading_items);
  }
}
