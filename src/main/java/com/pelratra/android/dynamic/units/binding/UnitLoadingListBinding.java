/*
 * Declares the LoadingListUnit slot of the unit_loading_list binding and the static methods that
 * inflate that layout or attach to an inflated one. The overloads without a component use the
 * default DataBindingComponent. The others hand the component to inflateInternal or
 * ViewDataBinding.bind, which return the subclass the data binding library maps to the layout.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.f1.units.LoadingListUnit;

/**
 * Base binding for unit_loading_list, the placeholder shown while a list unit loads. It has no
 * named views; the LoadingListUnit is its only variable.
 */
public abstract class UnitLoadingListBinding extends ViewDataBinding {
  @Bindable
  protected LoadingListUnit mViewModel;

  /**
   * With no named views, only the component, the root and the observed-field count go to the
   * superclass.
   */
  protected UnitLoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the binding dirty and schedule a pass. No value of the unit reaches a
   * view.
   */
  public abstract void setViewModel(@Nullable LoadingListUnit viewModel);

  @Nullable
  public LoadingListUnit getViewModel() {
    // Returns the last unit set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static UnitLoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitLoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, and the binding of the layout's root is
    // still returned.
    return ViewDataBinding.<UnitLoadingListBinding>inflateInternal(inflater, R.layout.unit_loading_list, root, attachToRoot, component);
  }

  @NonNull
  public static UnitLoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitLoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached and gets layout params only when added to a
    // container.
    return ViewDataBinding.<UnitLoadingListBinding>inflateInternal(inflater, R.layout.unit_loading_list, null, false, component);
  }

  public static UnitLoadingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitLoadingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of unit_loading_list, since the result is cast to this type.
    return (UnitLoadingListBinding)bind(component, view, R.layout.unit_loading_list);
  }
}
