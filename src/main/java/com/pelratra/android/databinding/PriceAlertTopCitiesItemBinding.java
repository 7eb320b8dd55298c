/*
 * Exposes the thirteen views of the pricealert_listitem_flightsearch_topcities layout and holds
 * the TopCitiesPriceAlertItem model that fills them. The constructor stores each view in a final
 * field, so the set of views never changes after construction. The model is the only mutable
 * state, reached through getModel and the abstract setModel. Instances come from the static
 * inflate and bind methods. The ones without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones hand the fixed layout id to
 * ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.TopCitiesPriceAlertItem;

public abstract class PriceAlertTopCitiesItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat alertsSwitch;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FitTextView departDate;

  @NonNull
  public final ConstraintLayout frameForeground;

  @NonNull
  public final TextView info;

  @NonNull
  public final FitTextView maxPrice;

  @NonNull
  public final FitTextView nonstop;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceChange;

  @NonNull
  public final FitTextView returnDate;

  @NonNull
  public final TextView searchLocation;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View topDivider;

  protected TopCitiesPriceAlertItem mModel;

  /**
   * Views arrive in alphabetical order of their field names. Four parameters share the FitTextView
   * type (departDate, maxPrice, nonstop, returnDate) and four share TextView (info, price,
   * priceChange, searchLocation). So a reordering among them still compiles but stores the wrong
   * view in a field.
   */
  protected PriceAlertTopCitiesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat alertsSwitch, View bottomDivider, FitTextView departDate,
      ConstraintLayout frameForeground, TextView info, FitTextView maxPrice, FitTextView nonstop,
      TextView price, TextView priceChange, FitTextView returnDate, TextView searchLocation,
      ImageView thumbnail, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertsSwitch = alertsSwitch;
    this.bottomDivider = bottomDivider;
    this.departDate = departDate;
    this.frameForeground = frameForeground;
    this.info = info;
    this.maxPrice = maxPrice;
    this.nonstop = nonstop;
    this.price = price;
    this.priceChange = priceChange;
    this.returnDate = returnDate;
    this.searchLocation = searchLocation;
    this.thumbnail = thumbnail;
    this.topDivider = topDivider;
  }

  /**
   * setModel has no body here; getModel returns mModel as it stands, which is null before any
   * subclass writes it.
   */
  public abstract void setModel(@Nullable TopCitiesPriceAlertItem model);

  @Nullable
  public TopCitiesPriceAlertItem getModel() {
    return mModel;
  }

  @NonNull
  public static PriceAlertTopCitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceAlertTopCitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same effect as inflate(inflater, null, false): the two-argument overload below fixes root to
    // null and attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceAlertTopCitiesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceAlertTopCitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceAlertTopCitiesItemBinding>inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_topcities, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceAlertTopCitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceAlertTopCitiesItemBinding>inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_topcities, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PriceAlertTopCitiesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's result is cast to this type, so the view must come from the matching layout
    // for the cast to succeed.
    return (PriceAlertTopCitiesItemBinding)bind(component, view, R.layout.pricealert_listitem_flightsearch_topcities);
  }
}
