/*
 * Binds explore_destination_adapter_item. One image view and five text views are exposed as final
 * fields, and an ExploreDestinationViewModel is held in mViewModel for the layout's expressions.
 * Every inflate and bind overload funnels into one library call with this layout id, and the
 * shorter overloads fill in DataBindingUtil's default component. setViewModel is abstract, so
 * storing a new model and refreshing the views is left to the concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.ExploreDestinationViewModel;

public abstract class ExploreDestinationAdapterItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final TextView tvCabinType;

  @NonNull
  public final TextView tvDates;

  @NonNull
  public final TextView tvDestinationName;

  @NonNull
  public final TextView tvPassengersCount;

  @NonNull
  public final TextView tvPrice;

  /**
   * getViewModel returns this field with no null check, so callers must handle null until a model
   * has been stored.
   */
  @Bindable
  protected ExploreDestinationViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy. Five arguments share the TextView
   * type, so a caller that swaps their order still compiles but fills the wrong fields.
   */
  protected ExploreDestinationAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDestination, TextView tvCabinType, TextView tvDates,
      TextView tvDestinationName, TextView tvPassengersCount, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDestination = ivDestination;
    this.tvCabinType = tvCabinType;
    this.tvDates = tvDates;
    this.tvDestinationName = tvDestinationName;
    this.tvPassengersCount = tvPassengersCount;
    this.tvPrice = tvPrice;
  }

  public abstract void setViewModel(@Nullable ExploreDestinationViewModel viewModel);

  @Nullable
  public ExploreDestinationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root still shapes the item's layout parameters
    // but the view is not added to it. That is the usual way to inflate list items.
    return ViewDataBinding.<ExploreDestinationAdapterItemBinding>inflateInternal(inflater, R.layout.explore_destination_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDestinationAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item view is returned detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ExploreDestinationAdapterItemBinding>inflateInternal(inflater, R.layout.explore_destination_adapter_item, null, false, component);
  }

  public static ExploreDestinationAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDestinationAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result. The view must have been inflated from
    // explore_destination_adapter_item for the cast to hold.
    return (ExploreDestinationAdapterItemBinding)bind(component, view, R.layout.explore_destination_adapter_item);
  }
}
