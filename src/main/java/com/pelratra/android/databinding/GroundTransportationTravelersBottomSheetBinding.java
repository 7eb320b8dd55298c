/*
 * Wraps the ground_transportation_travelers_bottom_sheet layout: cancel, done and title text
 * views, plus a nested SearchOptionStepperViewBinding for the travelers stepper, with a
 * GroundTransportationPTCViewModel kept in mViewModel. Construction goes through inflate for a
 * fresh tree or bind for an already inflated one, each defaulting the binding component from
 * DataBindingUtil before calling the component-taking overload. Those overloads pass this layout's
 * resource id to ViewDataBinding, so the same id decides which view tree every path yields.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.GroundTransportationPTCViewModel;

public abstract class GroundTransportationTravelersBottomSheetBinding extends ViewDataBinding {
  public final TextView cancelButton;

  public final TextView done;

  public final TextView title;

  /**
   * Reaches the stepper's views through its own binding object rather than as flat fields on this
   * class.
   */
  public final SearchOptionStepperViewBinding travelersView;

  /**
   * Null until a subclass sets it; getViewModel mirrors it with no fallback.
   */
  protected GroundTransportationPTCViewModel mViewModel;

  protected GroundTransportationTravelersBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, TextView done, TextView title,
      SearchOptionStepperViewBinding travelersView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.done = done;
    this.title = title;
    this.travelersView = travelersView;
  }

  public abstract void setViewModel(GroundTransportationPTCViewModel viewModel);

  public GroundTransportationPTCViewModel getViewModel() {
    return mViewModel;
  }

  public static GroundTransportationTravelersBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GroundTransportationTravelersBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroundTransportationTravelersBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // root is still used for layout parameters when attachToRoot is false; only a true flag adds
    // the hierarchy to it.
    return ViewDataBinding.<GroundTransportationTravelersBottomSheetBinding>inflateInternal(inflater, R.layout.ground_transportation_travelers_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  public static GroundTransportationTravelersBottomSheetBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<GroundTransportationTravelersBottomSheetBinding>inflateInternal(inflater, R.layout.ground_transportation_travelers_bottom_sheet, null, false, component);
  }

  public static GroundTransportationTravelersBottomSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroundTransportationTravelersBottomSheetBinding bind(View view,
      Object component) {
    return (GroundTransportationTravelersBottomSheetBinding)bind(component, view, R.layout.ground_transportation_travelers_bottom_sheet);
  }
}
