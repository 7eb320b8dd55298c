/*
 * Declares the four coachmark views and the view-model slot, together with the static entry points
 * that inflate the coachmark layout or bind an existing view to it. Applying the view model to the
 * views is left to a subclass that implements setViewModel. The overloads without a component
 * argument fetch DataBindingUtil's default component and pass it to the overloads that take one.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.ArBaggageLayouts;

public abstract class ArbaggageCoachmarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arCoachIcon;

  @NonNull
  public final View arCoachIconPadding;

  @NonNull
  public final TextView arCoachPrompt;

  @NonNull
  public final Space arCoachSpacer;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it, which is null until a view
   * model is set.
   */
  @Bindable
  protected ArbaggageViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes;
   * ArbaggageCoachmarkBindingImpl passes 2.
   */
  protected ArbaggageCoachmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arCoachIcon, View arCoachIconPadding, TextView arCoachPrompt, Space arCoachSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arCoachIcon = arCoachIcon;
    this.arCoachIconPadding = arCoachIconPadding;
    this.arCoachPrompt = arCoachPrompt;
    this.arCoachSpacer = arCoachSpacer;
  }

  public abstract void setViewModel(@Nullable ArbaggageViewModel viewModel);

  @Nullable
  public ArbaggageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout parameters, and with attachToRoot true the inflated view is also
   * added to it.
   */
  @NonNull
  public static ArbaggageCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, ArBaggageLayouts.ArbaggageLayouts.arbaggage_coachmark, root, attachToRoot, component);
  }

  @NonNull
  public static ArbaggageCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArbaggageCoachmarkBinding>inflateInternal(inflater, ArBaggageLayouts.ArbaggageLayouts.arbaggage_coachmark, null, false, component);
  }

  /**
   * Wraps a view that already holds the coachmark layout instead of inflating a new one.
   */
  public static ArbaggageCoachmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArbaggageCoachmarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArbaggageCoachmarkBinding)bind(component, view, ArBaggageLayouts.ArbaggageLayouts.arbaggage_coachmark);
  }
}
