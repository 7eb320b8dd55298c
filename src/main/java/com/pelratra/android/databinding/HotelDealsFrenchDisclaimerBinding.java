/*
 * Wraps the layout_hotel_deals_french_disclaimer layout so its views can be bound to a
 * FrenchTermsDisclaimerViewModel. Callers either inflate the layout through the static inflate
 * overloads or attach to an already inflated view with bind. Both routes hand the layout id to
 * ViewDataBinding, which builds the concrete binding. Once created, the model is pushed in through
 * setModel and read back through getModel, which share the mModel field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.FrenchTermsDisclaimerViewModel;

public abstract class HotelDealsFrenchDisclaimerBinding extends ViewDataBinding {
  /**
   * Stays null until something assigns it, so getModel may return null on a fresh binding.
   */
  protected FrenchTermsDisclaimerViewModel mModel;

  protected HotelDealsFrenchDisclaimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(FrenchTermsDisclaimerViewModel model);

  public FrenchTermsDisclaimerViewModel getModel() {
    return mModel;
  }

  public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HotelDealsFrenchDisclaimerBinding>inflateInternal(inflater, R.layout.layout_hotel_deals_french_disclaimer, root, attachToRoot, component);
  }

  @Deprecated
  public static HotelDealsFrenchDisclaimerBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root and false, so the inflated view has no parent and takes no layout params
    // from one.
    return ViewDataBinding.<HotelDealsFrenchDisclaimerBinding>inflateInternal(inflater, R.layout.layout_hotel_deals_french_disclaimer, null, false, component);
  }

  public static HotelDealsFrenchDisclaimerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDealsFrenchDisclaimerBinding bind(View view,
      Object component) {
    return (HotelDealsFrenchDisclaimerBinding)bind(component, view, R.layout.layout_hotel_deals_french_disclaimer);
  }
}
