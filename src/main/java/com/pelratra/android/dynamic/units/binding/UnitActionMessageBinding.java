/*
 * Holds the message TextView of the action-message layout and the ActionMessageUnit shown in it.
 * Instances come from inflating that layout or from wrapping a view that is already inflated. The
 * short factory methods pass DataBindingUtil.getDefaultComponent() to the overloads marked
 * deprecated, which give the layout id from UnitResources.LayoutIds to the data binding library. A
 * concrete subclass supplies setViewModel and the code that rebinds the views.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.ActionMessageUnit;

public abstract class UnitActionMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel, so it is null until
   * a view model is assigned.
   */
  @Bindable
  protected ActionMessageUnit mViewModel;

  protected UnitActionMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public abstract void setViewModel(@Nullable ActionMessageUnit viewModel);

  @Nullable
  public ActionMessageUnit getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitActionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitActionMessageBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the action-message layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitActionMessageBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_action_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitActionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitActionMessageBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_action_message, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitActionMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (UnitActionMessageBinding)bind(bindingComponent, view, UnitResources.LayoutIds.unit_action_message);
  }
}
