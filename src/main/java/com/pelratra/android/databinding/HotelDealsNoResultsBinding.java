/*
 * Wraps the layout_hotel_deals_no_results layout, with four text views and a LinearLayout, and
 * links it to a NoHotelDealsViewModel. Callers get an instance from inflate or bind, all of which
 * resolve that layout id through ViewDataBinding. The plain overloads forward DataBindingUtil's
 * default component to the deprecated ones. The view model is handed over through setViewModel and
 * read back from the protected field through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.NoHotelDealsViewModel;

public abstract class HotelDealsNoResultsBinding extends ViewDataBinding {

  public final TextView contact;
  public final TextView hotelAddress;
  public final TextView hotelLocalName;
  public final TextView hotelName;
  public final LinearLayout noResultsNotice;

  /**
   * Null until assigned by a subclass or same-package code.
   */
  protected NoHotelDealsViewModel mViewModel;

  /**
   * The four TextView arguments run alphabetically: contact, hotelAddress, hotelLocalName,
   * hotelName. A swap between them compiles yet binds the wrong text.
   */
  protected HotelDealsNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contact, TextView hotelAddress, TextView hotelLocalName, TextView hotelName,
      LinearLayout noResultsNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.hotelAddress = hotelAddress;
    this.hotelLocalName = hotelLocalName;
    this.hotelName = hotelName;
    this.noResultsNotice = noResultsNotice;
  }

  public abstract void setViewModel(@Nullable NoHotelDealsViewModel viewModel);

  @Nullable
  public NoHotelDealsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelDealsNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDealsNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<HotelDealsNoResultsBinding>inflateInternal(inflater, R.layout.layout_hotel_deals_no_results, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static HotelDealsNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDealsNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<HotelDealsNoResultsBinding>inflateInternal(inflater, R.layout.layout_hotel_deals_no_results, null, false, _bindingComponent);
  }

  public static HotelDealsNoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDealsNoResultsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a layout_hotel_deals_no_results layout.
    return (HotelDealsNoResultsBinding) bind(_bindingComponent, view, R.layout.layout_hotel_deals_no_results);
  }
}
