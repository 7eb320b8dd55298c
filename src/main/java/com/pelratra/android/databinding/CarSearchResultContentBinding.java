/*
 * Declares the binding for the car search result content layout. It exposes that layout's views,
 * including two nested bindings for the card's top and bottom parts, and a CarResultViewModel slot
 * whose setter a concrete subclass supplies. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and both bind overloads pass that id
 * on, so the layout and this class must stay in step.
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
import com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel;

public abstract class CarSearchResultContentBinding extends ViewDataBinding {
  /**
   * This is a binding of its own, not a view, and the bottom part's views are reached through it.
   */
  @NonNull
  public final StreamingsearchCarsResultsListitemSearchresultBottomBinding carCardBottom;

  @NonNull
  public final StreamingsearchCarsResultsListitemSearchresultTopBinding carCardTop;

  @NonNull
  public final View divider;

  @NonNull
  public final PreviouslyBookedLayout previouslyBooked;

  @NonNull
  public final View previouslyBookedDivider;

  /**
   * Only a subclass's setModel writes this field; getModel returns null until a model is set.
   */
  protected CarResultViewModel mModel;

  protected CarSearchResultContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StreamingsearchCarsResultsListitemSearchresultBottomBinding carCardBottom,
      StreamingsearchCarsResultsListitemSearchresultTopBinding carCardTop, View divider,
      PreviouslyBookedLayout previouslyBooked, View previouslyBookedDivider) {
    // The local field count goes straight to ViewDataBinding, which sizes its slots for observed
    // fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.carCardBottom = carCardBottom;
    this.carCardTop = carCardTop;
    this.divider = divider;
    this.previouslyBooked = previouslyBooked;
    this.previouslyBookedDivider = previouslyBookedDivider;
  }

  public abstract void setModel(@Nullable CarResultViewModel model);

  @Nullable
  public CarResultViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static CarSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarSearchResultContentBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult_content, root, attachToRoot, component);
  }

  @NonNull
  public static CarSearchResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarSearchResultContentBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult_content, null, false, component);
  }

  public static CarSearchResultContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarSearchResultContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (CarSearchResultContentBinding)bind(component, view, R.layout.streamingsearch_cars_results_listitem_searchresult_content);
  }
}
