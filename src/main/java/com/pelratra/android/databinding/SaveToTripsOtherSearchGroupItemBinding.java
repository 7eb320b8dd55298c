/*
 * Holds the chevron ImageView and title TextView of the
 * save_to_trips_saved_item_other_search_group layout together with its OtherSearchesGroup model.
 * It also offers static factories that inflate or bind that layout. The deprecated overloads take
 * an explicit binding component and call ViewDataBinding.inflateInternal or bind with the layout
 * id. The other overloads fill in DataBindingUtil's default component and delegate to them.
 * setModel is abstract, so a concrete subclass defines how the model is applied to the views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.cars2.OtherSearchesGroup;

public abstract class SaveToTripsOtherSearchGroupItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView title;

  /**
   * Keeps the views already found in the layout; _localFieldCount goes to the base class as the
   * number of observable fields the subclass tracks.
   */
  protected SaveToTripsOtherSearchGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chevron, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.title = title;
  }

  @Nullable
  protected OtherSearchesGroup mModel;

  @Deprecated
  @NonNull
  public static SaveToTripsOtherSearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<SaveToTripsOtherSearchGroupItemBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_item_other_search_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SaveToTripsOtherSearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no layout
    // parameters from a container.
    return ViewDataBinding.<SaveToTripsOtherSearchGroupItemBinding>inflateInternal(inflater, R.layout.save_to_trips_saved_item_other_search_group, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SaveToTripsOtherSearchGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, so the view is expected to come from
    // save_to_trips_saved_item_other_search_group.
    return (SaveToTripsOtherSearchGroupItemBinding)bind(component, view, R.layout.save_to_trips_saved_item_other_search_group);
  }

  @NonNull
  public static SaveToTripsOtherSearchGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaveToTripsOtherSearchGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaveToTripsOtherSearchGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setModel(@Nullable OtherSearchesGroup Model);

  @Nullable
  public OtherSearchesGroup getModel() {
    // Returns the mModel field, which stays null until it is assigned.
    return mModel;
  }
}
