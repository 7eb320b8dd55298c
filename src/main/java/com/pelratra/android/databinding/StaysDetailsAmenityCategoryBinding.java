/*
 * Declares the binding for the stays details amenity category layout, exposing one RecyclerView,
 * iconAmenities, and a StaysDetailsAmenitiesCategoryViewModel slot. A concrete subclass implements
 * setViewModel. Instances come from inflate or bind overloads that share one layout id and default
 * to DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesCategoryViewModel;

public abstract class StaysDetailsAmenityCategoryBinding extends ViewDataBinding {
  /**
   * Final and non-null once constructed; it is the only view this binding exposes.
   */
  @NonNull
  public final RecyclerView iconAmenities;

  /**
   * Null until setViewModel is called on the subclass.
   */
  protected StaysDetailsAmenitiesCategoryViewModel mViewModel;

  protected StaysDetailsAmenityCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView iconAmenities) {
    // Forwards the local field count, then stores the single view reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconAmenities = iconAmenities;
  }

  public abstract void setViewModel(@Nullable StaysDetailsAmenitiesCategoryViewModel viewModel);

  @Nullable
  public StaysDetailsAmenitiesCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StaysDetailsAmenityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that passes DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaysDetailsAmenityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<StaysDetailsAmenityCategoryBinding>inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenity_category, root, attachToRoot, component);
  }

  @NonNull
  public static StaysDetailsAmenityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaysDetailsAmenityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back unattached.
    return ViewDataBinding.<StaysDetailsAmenityCategoryBinding>inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenity_category, null, false, component);
  }

  public static StaysDetailsAmenityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaysDetailsAmenityCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding returned by ViewDataBinding.bind for this layout id.
    return (StaysDetailsAmenityCategoryBinding)bind(component, view, R.layout.streamingsearch_stays_details_amenity_category);
  }
}
