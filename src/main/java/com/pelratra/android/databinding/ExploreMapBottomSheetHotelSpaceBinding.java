/*
 * Binds explore_map_bottom_sheet_hotel_space. The layout's binding exposes no view fields, only
 * the root view inherited from ViewDataBinding and a MapHotelSpaceBottomSheet stored in
 * mViewModel. The inflate and bind overloads all resolve to the library with this layout id.
 * Setting the model and refreshing the views belongs to the concrete subclass's setViewModel.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.MapHotelSpaceBottomSheet;

public abstract class ExploreMapBottomSheetHotelSpaceBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the object the layout's expressions read. It is null until one is stored, and
   * getViewModel passes that null through.
   */
  @Bindable
  protected MapHotelSpaceBottomSheet mViewModel;

  /**
   * No views are handed over, so any view inside the layout has to be reached through the root.
   */
  protected ExploreMapBottomSheetHotelSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MapHotelSpaceBottomSheet viewModel);

  @Nullable
  public MapHotelSpaceBottomSheet getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, possibly null, and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added.
    return ViewDataBinding.<ExploreMapBottomSheetHotelSpaceBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotel_space, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetHotelSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the sheet's root view comes back detached.
    return ViewDataBinding.<ExploreMapBottomSheetHotelSpaceBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotel_space, null, false, component);
  }

  public static ExploreMapBottomSheetHotelSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetHotelSpaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view; the cast holds only if it was inflated from
    // explore_map_bottom_sheet_hotel_space.
    return (ExploreMapBottomSheetHotelSpaceBinding)bind(component, view, R.layout.explore_map_bottom_sheet_hotel_space);
  }
}
