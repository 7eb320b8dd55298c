/*
 * Connects the hotel_details_sleeping_bed_arrangement layout to a BedArrangementViewModel and
 * exposes its one named child, a RecyclerView for bed icons. A binding comes either from an
 * inflate overload, which builds the view tree, or from bind, which wraps an existing one. The
 * short overloads add DataBindingUtil's default component and pass through to the component-taking
 * forms. After that, setViewModel supplies the data, and getViewModel returns it from mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.BedArrangementViewModel;

public abstract class HotelDetailsSleepingBedArrangementBinding extends ViewDataBinding {
  /**
   * No adapter or layout manager is set on this RecyclerView here, so the code that fills it works
   * through this reference.
   */
  public final RecyclerView bedIcons;

  @Bindable
  protected BedArrangementViewModel mViewModel;

  protected HotelDetailsSleepingBedArrangementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bedIcons) {
    // The base class is set up first, with the number of observable local fields to track, before
    // the RecyclerView reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bedIcons = bedIcons;
  }

  /**
   * Abstract; the concrete binding decides how the bed arrangement reaches the views.
   */
  public abstract void setViewModel(@Nullable BedArrangementViewModel viewModel);

  @Nullable
  public BedArrangementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelDetailsSleepingBedArrangementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelDetailsSleepingBedArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDetailsSleepingBedArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; DataBindingUtil inflates the layout id and returns the
    // binding it creates for it.
    return ViewDataBinding.<HotelDetailsSleepingBedArrangementBinding>inflateInternal(inflater, R.layout.hotel_details_sleeping_bed_arrangement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HotelDetailsSleepingBedArrangementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelDetailsSleepingBedArrangementBinding>inflateInternal(inflater, R.layout.hotel_details_sleeping_bed_arrangement, null, false, component);
  }

  public static HotelDetailsSleepingBedArrangementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDetailsSleepingBedArrangementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for the root of a tree inflated from this layout, since the layout id keys the
    // lookup and the result is cast to this type.
    return (HotelDetailsSleepingBedArrangementBinding)bind(component, view, R.layout.hotel_details_sleeping_bed_arrangement);
  }
}
