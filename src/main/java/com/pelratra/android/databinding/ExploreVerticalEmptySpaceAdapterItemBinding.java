/*
 * Abstract binding for the explore_vertical_empty_space_adapter_item layout, with no view fields
 * and one bindable EmptySpaceItem. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component. They then delegate to the deprecated overloads, which
 * inflate or bind that layout id. setViewModel is left to a concrete subclass.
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
import com.pelratra.android.explore.countries.EmptySpaceItem;

public abstract class ExploreVerticalEmptySpaceAdapterItemBinding extends ViewDataBinding {
  /**
   * Null until setViewModel stores a value, so getViewModel may return null.
   */
  @Bindable
  protected EmptySpaceItem mViewModel;

  /**
   * Only the root and the component are kept, and _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected ExploreVerticalEmptySpaceAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExploreVerticalEmptySpaceAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public EmptySpaceItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreVerticalEmptySpaceAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreVerticalEmptySpaceAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable EmptySpaceItem viewModel);

  @Deprecated
  @NonNull
  public static ExploreVerticalEmptySpaceAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates by layout id through the base helper; with attachToParent true, the root is also
    // added to the parent.
    return ViewDataBinding.<ExploreVerticalEmptySpaceAdapterItemBinding>inflateInternal(inflater, R.layout.explore_vertical_empty_space_adapter_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ExploreVerticalEmptySpaceAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ExploreVerticalEmptySpaceAdapterItemBinding>inflateInternal(inflater, R.layout.explore_vertical_empty_space_adapter_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreVerticalEmptySpaceAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the base bind creates for this layout id, so the view must come from this
    // layout.
    return (ExploreVerticalEmptySpaceAdapterItemBinding)bind(component, view, R.layout.explore_vertical_empty_space_adapter_item);
  }
}
