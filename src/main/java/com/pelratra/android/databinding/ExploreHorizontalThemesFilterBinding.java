/*
 * Declares the data-binding class for the explore_horizontal_themes_filter layout, exposing a done
 * button, a RecyclerView of themes, the ConstraintLayout container and a divider view, plus a
 * bindable ExploreFiltersViewModel. Static inflate methods create the views from the layout
 * resource and return the matching concrete binding; bind wraps a view that already holds this
 * layout. The overloads lacking a component argument supply DataBindingUtil.getDefaultComponent().
 * A concrete subclass provides setViewModel and writes mViewModel, which getViewModel reads back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;

public abstract class ExploreHorizontalThemesFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RecyclerView rvThemesList;

  @NonNull
  public final ConstraintLayout themesFilterView;

  @NonNull
  public final View themesLayoutDivider;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel reads it without any check.
   */
  @Bindable
  protected ExploreFiltersViewModel mViewModel;

  /**
   * Stores the four located views in argument order; each is final and non-null, so callers may
   * use them straight after inflation.
   */
  protected ExploreHorizontalThemesFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDone, RecyclerView rvThemesList,
      ConstraintLayout themesFilterView, View themesLayoutDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.rvThemesList = rvThemesList;
    this.themesFilterView = themesFilterView;
    this.themesLayoutDivider = themesLayoutDivider;
  }

  public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);

  @Nullable
  public ExploreFiltersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreHorizontalThemesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreHorizontalThemesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so every inflate overload produces the same view tree.
    return ViewDataBinding.<ExploreHorizontalThemesFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_themes_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreHorizontalThemesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreHorizontalThemesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreHorizontalThemesFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_themes_filter, null, false, component);
  }

  /**
   * Uses the default component; the view must come from the explore_horizontal_themes_filter
   * layout for the lookup and cast to succeed.
   */
  public static ExploreHorizontalThemesFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreHorizontalThemesFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExploreHorizontalThemesFilterBinding)bind(component, view, R.layout.explore_horizontal_themes_filter);
  }
}
