/*
 * Declares the data-binding class for the explore_map_bottom_sheet_hotels layout, giving typed
 * references to a bed icon, a button-like TextView, an ExplorePagerRecyclerView of hotels and a
 * title, plus a bindable NearbyHotelsViewModel. inflate builds these views from the layout
 * resource; bind attaches to a view that already contains it. Short overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call into ViewDataBinding
 * with the layout id. setViewModel is abstract and left to a concrete subclass, which fills
 * mViewModel.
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
import com.pelratra.android.explore.details.ExplorePagerRecyclerView;
import com.pelratra.android.explore.details.NearbyHotelsViewModel;

public abstract class ExploreMapBottomSheetHotelsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bed;

  @NonNull
  public final TextView findMoreHotelsButton;

  @NonNull
  public final ExplorePagerRecyclerView hotelList;

  @NonNull
  public final TextView hotelsTitle;

  /**
   * Set only through a subclass's setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected NearbyHotelsViewModel mViewModel;

  /**
   * The superclass receives the observed-field count while this constructor keeps the four views
   * passed in by the subclass.
   */
  protected ExploreMapBottomSheetHotelsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bed, TextView findMoreHotelsButton,
      ExplorePagerRecyclerView hotelList, TextView hotelsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bed = bed;
    this.findMoreHotelsButton = findMoreHotelsButton;
    this.hotelList = hotelList;
    this.hotelsTitle = hotelsTitle;
  }

  public abstract void setViewModel(@Nullable NearbyHotelsViewModel viewModel);

  @Nullable
  public NearbyHotelsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and binding creation to ViewDataBinding.inflateInternal using this
    // layout's resource id.
    return ViewDataBinding.<ExploreMapBottomSheetHotelsBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotels, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreMapBottomSheetHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreMapBottomSheetHotelsBinding>inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotels, null, false, component);
  }

  public static ExploreMapBottomSheetHotelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreMapBottomSheetHotelsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic result for this layout id is cast to this type, so the view must be the root of
    // this layout.
    return (ExploreMapBottomSheetHotelsBinding)bind(component, view, R.layout.explore_map_bottom_sheet_hotels);
  }
}
