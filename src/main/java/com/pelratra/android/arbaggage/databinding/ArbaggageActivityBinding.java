/*
 * Gives the arbaggage_activity layout a typed binding. Every static inflate and bind entry point
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.arbaggage_activity, and the result
 * is cast to this abstract type. The view model is set through the abstract setViewModel, which
 * the subclass implements, and is read back through getViewModel.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.R;

/**
 * Base binding for arbaggage_activity, the AR baggage measuring screen. The activity reaches its
 * views itself; the binding carries the ArbaggageViewModel for the layout.
 */
public abstract class ArbaggageActivityBinding extends ViewDataBinding {
  @Bindable
  protected ArbaggageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and it goes straight
   * to ViewDataBinding.
   */
  protected ArbaggageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ArbaggageViewModel viewModel);

  @Nullable
  public ArbaggageViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ArbaggageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with whatever default component has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ArbaggageActivityBinding>inflateInternal(inflater, R.layout.arbaggage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ArbaggageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view takes no layout parameters from a container.
    return ViewDataBinding.<ArbaggageActivityBinding>inflateInternal(inflater, R.layout.arbaggage_activity, null, false, component);
  }

  public static ArbaggageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArbaggageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of arbaggage_activity, since the result is cast to this type.
    return (ArbaggageActivityBinding)bind(component, view, R.layout.arbaggage_activity);
  }
}
