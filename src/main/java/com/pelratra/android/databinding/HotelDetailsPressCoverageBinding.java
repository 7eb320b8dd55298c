/*
 * Connects one layout holding a RecyclerView and a title text view to a nullable
 * HotelDetailsPressCoverageViewModel. The inflate and bind overloads share one layout id and route
 * through ViewDataBinding helpers; the overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Both views are captured once in the
 * constructor, and the view model is held in a @Bindable field whose setter is abstract.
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
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPressCoverageViewModel;

public abstract class HotelDetailsPressCoverageBinding extends ViewDataBinding {
  /**
   * The binding only stores this RecyclerView; nothing here sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView pressCoverageCarousel;

  @NonNull
  public final TextView pressCoverageTitle;

  @Bindable
  protected HotelDetailsPressCoverageViewModel mViewModel;

  protected HotelDetailsPressCoverageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView pressCoverageCarousel, TextView pressCoverageTitle) {
    // The base constructor gets the untyped component and the count of observed local fields; the
    // two views are assigned afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.pressCoverageCarousel = pressCoverageCarousel;
    this.pressCoverageTitle = pressCoverageTitle;
  }

  public abstract void setViewModel(@Nullable HotelDetailsPressCoverageViewModel viewModel);

  @Nullable
  public HotelDetailsPressCoverageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotelDetailsPressCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDetailsPressCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelDetailsPressCoverageBinding>inflateInternal(inflater, R.layout.streamingsearch_hotels_details_press_coverage_layout, null, false, component);
  }

  @NonNull
  public static HotelDetailsPressCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root, when given, to build
    // the layout parameters of the layout's root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDetailsPressCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotelDetailsPressCoverageBinding>inflateInternal(inflater, R.layout.streamingsearch_hotels_details_press_coverage_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HotelDetailsPressCoverageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDetailsPressCoverageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HotelDetailsPressCoverageBinding)bind(component, view, R.layout.streamingsearch_hotels_details_press_coverage_layout);
  }
}
