/*
 * Connects one flexible-option row of the flight filters to a FlightFilterViewModel, holding the
 * row's checkbox, label and price views as final fields set once in the constructor. Instances
 * come from inflate, which builds the row from its layout, or from bind, which adopts a view tree
 * already inflated from it. The view model then arrives through the abstract setViewModel and is
 * returned by getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlightFilterViewModel;

public abstract class FlightFilterFlexibleOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FitTextView label;

  @NonNull
  public final TextView price;

  /**
   * Null until a view model is stored; getViewModel hands back this same reference.
   */
  @Bindable
  protected FlightFilterViewModel mViewModel;

  /**
   * The views passed in must be the ones from this layout, because the fields are final and can't
   * be pointed elsewhere later.
   */
  protected FlightFilterFlexibleOptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, FitTextView label, TextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.label = label;
    this.price = price;
  }

  public abstract void setViewModel(@Nullable FlightFilterViewModel viewModel);

  @Nullable
  public FlightFilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightFilterFlexibleOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightFilterFlexibleOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FlightFilterFlexibleOptionItemBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_filters_exposed_flexible_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static FlightFilterFlexibleOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightFilterFlexibleOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FlightFilterFlexibleOptionItemBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_filters_exposed_flexible_option_item, null, false, component);
  }

  public static FlightFilterFlexibleOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightFilterFlexibleOptionItemBinding bind(@NonNull View view, Object component) {
    // No inflation happens here; the cast relies on view having come from this same layout.
    return (FlightFilterFlexibleOptionItemBinding)bind(component, view, R.layout.streamingsearch_flights_filters_exposed_flexible_option_item);
  }
}
