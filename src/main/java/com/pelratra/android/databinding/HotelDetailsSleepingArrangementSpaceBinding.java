/*
 * Connects the hotel_details_sleeping_arrangement_space layout to a bedroom title label, a
 * RecyclerView for bed arrangements and a SleepingArrangementSpaceViewModel. The inflate overloads
 * build the tree from R.layout.hotel_details_sleeping_arrangement_space, and the bind overloads
 * adopt an existing view. In both cases the forms without a component only add DataBindingUtil's
 * default component and delegate. The model field is written by subclasses through setViewModel
 * and read back unchanged by getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.SleepingArrangementSpaceViewModel;

public abstract class HotelDetailsSleepingArrangementSpaceBinding extends ViewDataBinding {
  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on it.
   */
  public final RecyclerView bedArrangements;

  public final TextView bedroomTitle;

  protected SleepingArrangementSpaceViewModel mViewModel;

  protected HotelDetailsSleepingArrangementSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bedArrangements, TextView bedroomTitle) {
    // Running the base constructor first sets up the root view and the observer slots counted by
    // _localFieldCount before the fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bedArrangements = bedArrangements;
    this.bedroomTitle = bedroomTitle;
  }

  public abstract void setViewModel(SleepingArrangementSpaceViewModel viewModel);

  public SleepingArrangementSpaceViewModel getViewModel() {
    return mViewModel;
  }

  public static HotelDetailsSleepingArrangementSpaceBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HotelDetailsSleepingArrangementSpaceBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsSleepingArrangementSpaceBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<HotelDetailsSleepingArrangementSpaceBinding>inflateInternal(inflater, R.layout.hotel_details_sleeping_arrangement_space, root, attachToRoot, component);
  }

  @Deprecated
  public static HotelDetailsSleepingArrangementSpaceBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<HotelDetailsSleepingArrangementSpaceBinding>inflateInternal(inflater, R.layout.hotel_details_sleeping_arrangement_space, null, false, component);
  }

  public static HotelDetailsSleepingArrangementSpaceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsSleepingArrangementSpaceBinding bind(View view,
      Object component) {
    // Casting fails with a ClassCastException if the view belongs to a different binding layout.
    return (HotelDetailsSleepingArrangementSpaceBinding)bind(component, view, R.layout.hotel_details_sleeping_arrangement_space);
  }
}
