/*
 * Binds the streamingsearch_stays_details_amenities_dialog layout to a
 * StaysDetailsAmenitiesViewModel. It exposes three RecyclerViews (amenityCategories,
 * iconAmenities, topAmenities) and the ImageView backButton. Views are captured once in the
 * constructor into final fields, while the view model lives in mViewModel, which getViewModel
 * reads. The static inflate and bind factories all target this single layout id and cast their
 * result to this type. Each overload without a component inserts
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesViewModel;

public abstract class StreamingsearchStaysDetailsAmenitiesDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView amenityCategories;

  /**
   * A plain ImageView; this class attaches no click listener to it.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView iconAmenities;

  /**
   * The three RecyclerViews are told apart only by field name, and this class sets an adapter on
   * none of them.
   */
  @NonNull
  public final RecyclerView topAmenities;

  /**
   * The bindable property is named viewModel, so its accessors are setViewModel and getViewModel.
   */
  @Bindable
  protected StaysDetailsAmenitiesViewModel mViewModel;

  protected StreamingsearchStaysDetailsAmenitiesDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView amenityCategories, ImageView backButton,
      RecyclerView iconAmenities, RecyclerView topAmenities) {
    // The arguments follow alphabetical field order. Three of them are RecyclerViews, so a swap
    // among them compiles but points a field at the wrong list.
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityCategories = amenityCategories;
    this.backButton = backButton;
    this.iconAmenities = iconAmenities;
    this.topAmenities = topAmenities;
  }

  public abstract void setViewModel(@Nullable StaysDetailsAmenitiesViewModel viewModel);

  @Nullable
  public StaysDetailsAmenitiesViewModel getViewModel() {
    // Returns null when no view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static StreamingsearchStaysDetailsAmenitiesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchStaysDetailsAmenitiesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater uses root only for layout
    // params.
    return ViewDataBinding.<StreamingsearchStaysDetailsAmenitiesDialogBinding>inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenities_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static StreamingsearchStaysDetailsAmenitiesDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchStaysDetailsAmenitiesDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller supplies the container.
    return ViewDataBinding.<StreamingsearchStaysDetailsAmenitiesDialogBinding>inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenities_dialog, null, false, component);
  }

  @NonNull
  public static StreamingsearchStaysDetailsAmenitiesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchStaysDetailsAmenitiesDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this class.
    return (StreamingsearchStaysDetailsAmenitiesDialogBinding)bind(component, view, R.layout.streamingsearch_stays_details_amenities_dialog);
  }
}
