/*
 * Gives typed access to the views of the explore_horizontal_filters_fragment layout, among them a
 * ScrollView and a SlidingOptionsSelectorFrameLayout, plus the ExploreFiltersViewModel bound to
 * the layout. Factories without a component argument take DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads inflate or bind
 * R.layout.explore_horizontal_filters_fragment through ViewDataBinding. setViewModel is abstract,
 * so the binding those factories return is a concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;
import com.pelratra.android.streamingsearch.params.view.SlidingOptionsSelectorFrameLayout;

public abstract class ExploreHorizontalFiltersFragmentBinding extends ViewDataBinding {

  /**
   * All five view fields are final and set only in the constructor, so they keep referring to the
   * views present at inflation time.
   */
  public final ConstraintLayout covidInfo;

  public final ScrollView filtersScrollView;

  public final SlidingOptionsSelectorFrameLayout filtersSlidingLayout;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Exposed through getViewModel; being protected and unassigned here, it is null until a subclass
   * sets it.
   */
  @Bindable
  protected ExploreFiltersViewModel mViewModel;

  protected ExploreHorizontalFiltersFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout covidInfo, ScrollView filtersScrollView,
      SlidingOptionsSelectorFrameLayout filtersSlidingLayout, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covidInfo = covidInfo;
    this.filtersScrollView = filtersScrollView;
    this.filtersSlidingLayout = filtersSlidingLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * With attachToRoot false the result is not added to root, but a non-null root still provides
   * layout parameters for the inflated view's root.
   */
  @NonNull
  public static ExploreHorizontalFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreHorizontalFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreHorizontalFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreHorizontalFiltersFragmentBinding>inflateInternal(inflater, R.layout.explore_horizontal_filters_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreHorizontalFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreHorizontalFiltersFragmentBinding>inflateInternal(inflater, R.layout.explore_horizontal_filters_fragment, root, attachToRoot, component);
  }

  public static ExploreHorizontalFiltersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from explore_horizontal_filters_fragment, since that layout id is what
   * ViewDataBinding.bind uses to build the binding; the cast narrows its base-type result.
   */
  @Deprecated
  public static ExploreHorizontalFiltersFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExploreHorizontalFiltersFragmentBinding)bind(component, view, R.layout.explore_horizontal_filters_fragment);
  }

  @Nullable
  public ExploreFiltersViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);
}
