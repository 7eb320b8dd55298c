/*
 * Declares the binding for a filter item in the stay details reviews sort bar. It has no view
 * fields, only a StaysResultDetailsReviewFilterItem model slot that a concrete subclass sets. The
 * inflate and bind overloads all resolve the same layout id, and the shorter ones supply
 * DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StaysResultDetailsReviewFilterItem;

public abstract class StayDetailsReviewsSortBarFilterItemBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  protected StaysResultDetailsReviewFilterItem mViewModel;

  protected StayDetailsReviewsSortBarFilterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no views to store, the constructor just forwards to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing subclass has to store the value in mViewModel, or getViewModel keeps
   * returning the old one.
   */
  public abstract void setViewModel(@Nullable StaysResultDetailsReviewFilterItem viewModel);

  @Nullable
  public StaysResultDetailsReviewFilterItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StayDetailsReviewsSortBarFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StayDetailsReviewsSortBarFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StayDetailsReviewsSortBarFilterItemBinding>inflateInternal(inflater, R.layout.stay_details_reviews_sort_bar_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static StayDetailsReviewsSortBarFilterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StayDetailsReviewsSortBarFilterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned view is not attached.
    return ViewDataBinding.<StayDetailsReviewsSortBarFilterItemBinding>inflateInternal(inflater, R.layout.stay_details_reviews_sort_bar_filter_item, null, false, component);
  }

  public static StayDetailsReviewsSortBarFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StayDetailsReviewsSortBarFilterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id.
    return (StayDetailsReviewsSortBarFilterItemBinding)bind(component, view, R.layout.stay_details_reviews_sort_bar_filter_item);
  }
}
