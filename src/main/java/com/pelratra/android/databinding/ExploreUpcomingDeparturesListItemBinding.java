/*
 * Binds the explore_upcoming_departures_list_item layout to an UpcomingDepartureItem. It declares
 * no view fields, so only the root view and the bound item are reachable through it. The static
 * factories take DataBindingUtil's default component when none is given. They inflate or bind
 * R.layout.explore_upcoming_departures_list_item via ViewDataBinding.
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
import com.pelratra.android.explore.details.UpcomingDepartureItem;

public abstract class ExploreUpcomingDeparturesListItemBinding extends ViewDataBinding {

  /**
   * Though named mViewModel, it holds an UpcomingDepartureItem; it is null until a subclass
   * assigns it.
   */
  @Bindable
  protected UpcomingDepartureItem mViewModel;

  protected ExploreUpcomingDeparturesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A non-null root supplies layout parameters; when attachToRoot is true the inflated row is also
   * added to root.
   */
  @NonNull
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreUpcomingDeparturesListItemBinding>inflateInternal(inflater, R.layout.explore_upcoming_departures_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreUpcomingDeparturesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreUpcomingDeparturesListItemBinding>inflateInternal(inflater, R.layout.explore_upcoming_departures_list_item, root, attachToRoot, component);
  }

  public static ExploreUpcomingDeparturesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreUpcomingDeparturesListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns its base type; the view should come
    // from this layout, whose id is passed in.
    return (ExploreUpcomingDeparturesListItemBinding)bind(component, view, R.layout.explore_upcoming_departures_list_item);
  }

  @Nullable
  public UpcomingDepartureItem getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable UpcomingDepartureItem viewModel);
}
