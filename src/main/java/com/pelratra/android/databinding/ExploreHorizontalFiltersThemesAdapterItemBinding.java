/*
 * Abstract binding for the explore_horizontal_filters_themes_adataper_item layout, keeping a
 * reference to its CheckBox and a bindable ThemeItem. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which inflate or bind that
 * layout id. setItem is implemented by a concrete subclass, which stores mItem and requests
 * rebinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.filters.ThemeItem;

public abstract class ExploreHorizontalFiltersThemesAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Null until setItem is called; getItem returns it unchanged.
   */
  @Bindable
  protected ThemeItem mItem;

  protected ExploreHorizontalFiltersThemesAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  @NonNull
  public static ExploreHorizontalFiltersThemesAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ThemeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ExploreHorizontalFiltersThemesAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreHorizontalFiltersThemesAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setItem(@Nullable ThemeItem item);

  @Deprecated
  @NonNull
  public static ExploreHorizontalFiltersThemesAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreHorizontalFiltersThemesAdapterItemBinding>inflateInternal(inflater, R.layout.explore_horizontal_filters_themes_adataper_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ExploreHorizontalFiltersThemesAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToParent is false, so the root gets no layout parameters from a
    // parent and the caller must add it to a hierarchy.
    return ViewDataBinding.<ExploreHorizontalFiltersThemesAdapterItemBinding>inflateInternal(inflater, R.layout.explore_horizontal_filters_themes_adataper_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreHorizontalFiltersThemesAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding created for this layout id, so the view must have been inflated from this
    // layout.
    return (ExploreHorizontalFiltersThemesAdapterItemBinding)bind(component, view, R.layout.explore_horizontal_filters_themes_adataper_item);
  }
}
