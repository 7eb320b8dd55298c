/*
 * Declares the base binding for the saved-items bottom bar layout. It holds the layout's two text
 * views and its ActiveTripModel, and provides static factories that inflate or bind that layout. A
 * concrete subclass implements setModel and performs the view updates; the factories return it
 * typed as this base class.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.cars2.ActiveTripModel;

public abstract class SaveToTripsSavedItemsBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemsCountLabel;

  @NonNull
  public final TextView tripTitle;

  /**
   * Assigned through the subclass's setModel and read back by getModel. It stays null until a
   * model is set.
   */
  protected ActiveTripModel mModel;

  protected SaveToTripsSavedItemsBottomBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemsCountLabel, TextView tripTitle) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsCountLabel = itemsCountLabel;
    this.tripTitle = tripTitle;
  }

  public abstract void setModel(@Nullable ActiveTripModel model);

  @Nullable
  public ActiveTripModel getModel() {
    return mModel;
  }

  @NonNull
  public static SaveToTripsSavedItemsBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent() and then delegate to
    // the deprecated overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SaveToTripsSavedItemsBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SaveToTripsSavedItemsBottomBarBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_items_bottom_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SaveToTripsSavedItemsBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SaveToTripsSavedItemsBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, so its root layout params are not resolved
    // against any parent.
    return ViewDataBinding.<SaveToTripsSavedItemsBottomBarBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_items_bottom_bar, null, false, component);
  }

  public static SaveToTripsSavedItemsBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSavedItemsBottomBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this same layout, and casts the resulting binding to this type.
    return (SaveToTripsSavedItemsBottomBarBinding)bind(component, view, R.layout.save_to_trips_saved_items_bottom_bar);
  }
}
