/*
 * Holds the view references and the view-model slot for the recent-searches row built from
 * front_door_recent_searches_item, and offers two ways to get one. The inflate overloads build a
 * new view tree and wrap it, while bind wraps a view tree that already exists. The shorter
 * overloads fill in DataBindingUtil's default binding component and pass through to the longer
 * forms, which hand the work to ViewDataBinding. A caller then gives a RecentSearchItem to
 * setViewModel, and getViewModel reads it back from mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.recentsearch.RecentSearchItem;

public abstract class FrontDoorRecentSearchesItemBinding extends ViewDataBinding {
  /**
   * Each public final field holds one child view of the inflated row, fixed for the life of the
   * binding, so callers reach these views without searching by id.
   */
  public final TextView dates;
  public final TextView destAirport;
  public final View divider;
  public final ImageView flightType;
  public final TextView multiCityLabel;
  public final TextView originAirport;
  public final LinearLayout originDestinationContainer;
  public final Guideline thumbnailGuideline;
  public final TextView title;

  @Bindable
  protected RecentSearchItem mViewModel;

  protected FrontDoorRecentSearchesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dates, TextView destAirport, View divider,
      ImageView flightType, TextView multiCityLabel, TextView originAirport,
      LinearLayout originDestinationContainer, Guideline thumbnailGuideline, TextView title) {
    // The base class is built first with the number of observable local fields it must track; only
    // then are the view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dates = dates;
    this.destAirport = destAirport;
    this.divider = divider;
    this.flightType = flightType;
    this.multiCityLabel = multiCityLabel;
    this.originAirport = originAirport;
    this.originDestinationContainer = originDestinationContainer;
    this.thumbnailGuideline = thumbnailGuideline;
    this.title = title;
  }

  /**
   * Abstract, so the instance returned by inflate or bind provides the body, and that body decides
   * how the item reaches the views.
   */
  public abstract void setViewModel(@Nullable RecentSearchItem viewModel);

  @Nullable
  public RecentSearchItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorRecentSearchesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorRecentSearchesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorRecentSearchesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which creates the binding for this layout
    // id; when attachToRoot is true, the new row is also added to root.
    return ViewDataBinding.<FrontDoorRecentSearchesItemBinding>inflateInternal(inflater, R.layout.front_door_recent_searches_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FrontDoorRecentSearchesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrontDoorRecentSearchesItemBinding>inflateInternal(inflater, R.layout.front_door_recent_searches_item, null, false, component);
  }

  public static FrontDoorRecentSearchesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorRecentSearchesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout, because the lookup is keyed
    // on this layout id and the result is cast to this type.
    return (FrontDoorRecentSearchesItemBinding)bind(component, view, R.layout.front_door_recent_searches_item);
  }
}
