/*
 * Binding for the property types section of the stays filters screen. It holds a
 * PropertyTypeFilterViewModel under the name model rather than viewModel and exposes no views by
 * name. Static factories inflate that layout or bind a view already inflated from it, and
 * DataBindingUtil's default component is used when none is passed.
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
import com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeFilterViewModel;

public abstract class StaysFilterPropertyTypesBinding extends ViewDataBinding {
  /**
   * Returned by getModel; this class never writes it, so it reads null until a subclass's setModel
   * stores a value.
   */
  protected PropertyTypeFilterViewModel mModel;

  protected StaysFilterPropertyTypesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by a subclass; the annotation permits null.
   */
  public abstract void setModel(@Nullable PropertyTypeFilterViewModel model);

  @Nullable
  public PropertyTypeFilterViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static StaysFilterPropertyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaysFilterPropertyTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysFilterPropertyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StaysFilterPropertyTypesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.search_stays_filters_fragment_property_types, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StaysFilterPropertyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StaysFilterPropertyTypesBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.search_stays_filters_fragment_property_types, null, false, component);
  }

  @NonNull
  public static StaysFilterPropertyTypesBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysFilterPropertyTypesBinding bind(@NonNull View root,
      @Nullable Object component) {
    // Works on an already inflated view; the cast fails if the binding for root is of another
    // type.
    return (StaysFilterPropertyTypesBinding) ViewDataBinding.bind(component, root,
        R.layout.search_stays_filters_fragment_property_types);
  }
}
