/*
 * Binds streamingsearch_hotels_details_top_amenities_layout to a
 * HotelDetailsTopAmenitiesViewModel, exposing the TextView topAmenitiesTitle and the RecyclerView
 * topAmenitiesCarousel. Here the bound variable is named viewModel, so the accessors are
 * setViewModel and getViewModel and the backing field is mViewModel. The inflate and bind
 * factories all use this one layout id and cast their result. The overloads without a component
 * parameter pass DataBindingUtil.getDefaultComponent() and forward to the variants that take one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsTopAmenitiesViewModel;

public abstract class StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding extends ViewDataBinding {
  /**
   * This class sets no adapter or layout manager on the carousel.
   */
  @NonNull
  public final RecyclerView topAmenitiesCarousel;

  @NonNull
  public final TextView topAmenitiesTitle;

  /**
   * The bindable property is named after the layout variable viewModel rather than model.
   */
  @Bindable
  protected HotelDetailsTopAmenitiesViewModel mViewModel;

  protected StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RecyclerView topAmenitiesCarousel, TextView topAmenitiesTitle) {
    // Both view fields are final, so they refer to the same views for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.topAmenitiesCarousel = topAmenitiesCarousel;
    this.topAmenitiesTitle = topAmenitiesTitle;
  }

  public abstract void setViewModel(@Nullable HotelDetailsTopAmenitiesViewModel viewModel);

  @Nullable
  public HotelDetailsTopAmenitiesViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root, if
    // non-null, only supplies layout params.
    return ViewDataBinding.<StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding>inflateInternal(inflater, R.layout.streamingsearch_hotels_details_top_amenities_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container.
    return ViewDataBinding.<StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding>inflateInternal(inflater, R.layout.streamingsearch_hotels_details_top_amenities_layout, null, false, component);
  }

  @NonNull
  public static StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this class.
    return (StreamingsearchHotelsDetailsTopAmenitiesLayoutBinding)bind(component, view, R.layout.streamingsearch_hotels_details_top_amenities_layout);
  }
}
