/*
 * Wraps the front_door_car_type_option layout, a checkbox and three fitted text views, and links
 * it to a CarTypeOptionViewModel. Instances come from inflate or bind, which all resolve that
 * layout id through ViewDataBinding. Overloads without a binding component forward
 * DataBindingUtil's default component to the deprecated ones. The model then goes in through
 * setModel and comes back out through getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.cartype.CarTypeOptionViewModel;

public abstract class FrontDoorCarTypeOptionBinding extends ViewDataBinding {

  public final CheckBox optionCheckbox;
  public final FitTextView optionPrice;
  public final FitTextView optionResults;
  public final FitTextView optionTitle;

  /**
   * Null until a subclass or same-package code assigns it; getModel returns it as is.
   */
  protected CarTypeOptionViewModel mModel;

  /**
   * The three FitTextView arguments come in alphabetical field order: price, results, title.
   * Because they share one type, a swapped pair still compiles and wires the wrong view.
   */
  protected FrontDoorCarTypeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox optionCheckbox, FitTextView optionPrice, FitTextView optionResults,
      FitTextView optionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionCheckbox = optionCheckbox;
    this.optionPrice = optionPrice;
    this.optionResults = optionResults;
    this.optionTitle = optionTitle;
  }

  public abstract void setModel(@Nullable CarTypeOptionViewModel model);

  @Nullable
  public CarTypeOptionViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FrontDoorCarTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorCarTypeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FrontDoorCarTypeOptionBinding>inflateInternal(inflater, R.layout.front_door_car_type_option, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FrontDoorCarTypeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorCarTypeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false returns a detached view that has no layout params from a
    // parent.
    return ViewDataBinding.<FrontDoorCarTypeOptionBinding>inflateInternal(inflater, R.layout.front_door_car_type_option, null, false, _bindingComponent);
  }

  public static FrontDoorCarTypeOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorCarTypeOptionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a front_door_car_type_option layout.
    return (FrontDoorCarTypeOptionBinding) bind(_bindingComponent, view, R.layout.front_door_car_type_option);
  }
}
