/*
 * Declares the binding for the empty saved-item dialog in the save-to-trips drawer. It exposes no
 * named views; its only bound state is an EmptyDrawerItem model that a subclass applies. Every
 * inflate and bind overload resolves to the save_to_trips_empty_saved_item_dialog layout, and the
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel.EmptyDrawerItem;

public abstract class SaveToTripsEmptySavedItemDialogBinding extends ViewDataBinding {

  /**
   * Bindable; stays null until the concrete subclass's setModel stores it.
   */
  @Bindable
  protected EmptyDrawerItem mModel;

  protected SaveToTripsEmptySavedItemDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields are passed, so the superclass receives only the component, the root and the
    // slot count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable EmptyDrawerItem model);

  @Nullable
  public EmptyDrawerItem getModel() {
    return mModel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static SaveToTripsEmptySavedItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaveToTripsEmptySavedItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No root is passed here, so no parent layout parameters are applied to the inflated view.
   */
  @NonNull
  @Deprecated
  public static SaveToTripsEmptySavedItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SaveToTripsEmptySavedItemDialogBinding>inflateInternal(inflater, R.layout.save_to_trips_empty_saved_item_dialog, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SaveToTripsEmptySavedItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SaveToTripsEmptySavedItemDialogBinding>inflateInternal(inflater, R.layout.save_to_trips_empty_saved_item_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Delegates to the two-argument bind with the default component.
   */
  @NonNull
  public static SaveToTripsEmptySavedItemDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsEmptySavedItemDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SaveToTripsEmptySavedItemDialogBinding)bind(bindingComponent, view, R.layout.save_to_trips_empty_saved_item_dialog);
  }
}
