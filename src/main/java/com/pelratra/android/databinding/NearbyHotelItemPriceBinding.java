/*
 * Exposes the views of the nearby_hotel_item_price layout and ties them to a HotelPriceInfo view
 * model; there are two FitTextView fields for price and savings plus three plain text views.
 * Construction always goes through ViewDataBinding: the inflate overloads inflate the layout, and
 * bind wraps a view already inflated from it. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The model sits in mViewModel and is read by getViewModel,
 * while how setViewModel fills it is left to the concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelPriceInfo;

public abstract class NearbyHotelItemPriceBinding extends ViewDataBinding {
  public final TextView hackerStayText;

  public final TextView mobileText;

  public final FitTextView price;

  public final TextView privateText;

  public final FitTextView savings;

  protected HotelPriceInfo mViewModel;

  /**
   * Takes view references already looked up by the caller and stores them in the final fields; the
   * first three arguments go unchanged to ViewDataBinding.
   */
  protected NearbyHotelItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hackerStayText, TextView mobileText, FitTextView price, TextView privateText,
      FitTextView savings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hackerStayText = hackerStayText;
    this.mobileText = mobileText;
    this.price = price;
    this.privateText = privateText;
    this.savings = savings;
  }

  public abstract void setViewModel(HotelPriceInfo viewModel);

  public HotelPriceInfo getViewModel() {
    return mViewModel;
  }

  public static NearbyHotelItemPriceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NearbyHotelItemPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyHotelItemPriceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<NearbyHotelItemPriceBinding>inflateInternal(inflater, R.layout.nearby_hotel_item_price, root, attachToRoot, component);
  }

  @Deprecated
  public static NearbyHotelItemPriceBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere and has to be
    // added by the caller.
    return ViewDataBinding.<NearbyHotelItemPriceBinding>inflateInternal(inflater, R.layout.nearby_hotel_item_price, null, false, component);
  }

  public static NearbyHotelItemPriceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyHotelItemPriceBinding bind(View view, Object component) {
    // Wraps an existing view instead of inflating a new one; the cast expects that view to come
    // from nearby_hotel_item_price.
    return (NearbyHotelItemPriceBinding)bind(component, view, R.layout.nearby_hotel_item_price);
  }
}
