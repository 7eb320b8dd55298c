/*
 * Typed view access for the hotel member-rate dialog layout: a close ImageView and three
 * FitTextViews for description, member deal and title, plus a
 * HotelDetailsMemberRateDialogViewModel slot. The constructor stores the given views, and the
 * subclass implements setViewModel. The inflate and bind overloads route to ViewDataBinding with
 * the hotel_details_member_rate_dialog layout, and default the component through DataBindingUtil.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateDialogViewModel;

public abstract class HotelDetailsMemberRateDialogBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final FitTextView description;

  public final FitTextView memberDeal;

  public final FitTextView title;

  /**
   * Returned by getViewModel; null until a subclass assigns it.
   */
  protected HotelDetailsMemberRateDialogViewModel mViewModel;

  /**
   * description, memberDeal and title share the FitTextView type, so the argument order must match
   * the field order; a swap would compile and bind the wrong view.
   */
  protected HotelDetailsMemberRateDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, FitTextView description, FitTextView memberDeal,
      FitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.description = description;
    this.memberDeal = memberDeal;
    this.title = title;
  }

  public HotelDetailsMemberRateDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(HotelDetailsMemberRateDialogViewModel viewModel);

  public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Returns the binding typed as this class; the view is attached only when attachToParent is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_member_rate_dialog, parent, attachToParent, component);
  }

  @Deprecated
  public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_member_rate_dialog, null, false, component);
  }

  public static HotelDetailsMemberRateDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsMemberRateDialogBinding bind(View view,
      Object component) {
    // The cast holds only if view is the root of hotel_details_member_rate_dialog.
    return (HotelDetailsMemberRateDialogBinding)bind(component, view, R.layout.hotel_details_member_rate_dialog);
  }
}
