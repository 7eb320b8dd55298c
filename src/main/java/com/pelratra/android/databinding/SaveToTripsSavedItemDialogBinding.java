/*
 * Abstract base for bindings of the save_to_trips_saved_item_dialog layout. It exposes the
 * dialog's views as public final fields and holds a TripDrawerViewModel that subclasses set
 * through setModel. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id. The default DataBindingComponent is
 * used when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel;

public abstract class SaveToTripsSavedItemDialogBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final RecyclerView content;

  public final TextView dialogSubtitle;

  public final FitTextView dialogTitle;

  public final View headerDivider;

  public final Button manageTripButton;

  /**
   * Written by subclasses in setModel. getModel returns null until a model has been set.
   */
  protected TripDrawerViewModel mModel;

  /**
   * The view arguments come from a subclass that has already located them in the inflated layout.
   * They are stored once and never reassigned.
   */
  protected SaveToTripsSavedItemDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, RecyclerView content, TextView dialogSubtitle,
      FitTextView dialogTitle, View headerDivider, Button manageTripButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.content = content;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.headerDivider = headerDivider;
    this.manageTripButton = manageTripButton;
  }

  public abstract void setModel(TripDrawerViewModel model);

  public TripDrawerViewModel getModel() {
    return mModel;
  }

  public static SaveToTripsSavedItemDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated dialog is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSavedItemDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SaveToTripsSavedItemDialogBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_item_dialog, root, attachToRoot, component);
  }

  public static SaveToTripsSavedItemDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSavedItemDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SaveToTripsSavedItemDialogBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_item_dialog, null, false, component);
  }

  public static SaveToTripsSavedItemDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveToTripsSavedItemDialogBinding bind(View view,
      Object component) {
    // bind wraps an existing view tree. The cast holds only if that tree was inflated from the
    // dialog layout named here.
    return (SaveToTripsSavedItemDialogBinding) bind(component, view, R.layout.save_to_trips_saved_item_dialog);
  }
}
