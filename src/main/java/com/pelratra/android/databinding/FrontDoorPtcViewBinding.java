/*
 * Binds the front_door_ptc_view layout, giving typed access to a count label, decrement and
 * increment buttons, and age-scope and category labels, along with a PtcViewModel held in
 * mViewModel. Callers get an instance from inflate, which builds the view tree, or from bind,
 * which wraps an existing view. Both fall back to DataBindingUtil's default component when none is
 * given and end in the base class with R.layout.front_door_ptc_view. Setting the model is left
 * abstract, while getViewModel just reads the field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.FrontDoorTravelersViewModel.PtcViewModel;

public abstract class FrontDoorPtcViewBinding extends ViewDataBinding {
  public final TextView count;

  public final AppCompatButton decrementButton;

  public final AppCompatButton incrementButton;

  public final TextView ptcAgeScope;

  public final TextView ptcCategory;

  /**
   * Filled only by a subclass; reads through getViewModel return null before that.
   */
  protected PtcViewModel mViewModel;

  protected FrontDoorPtcViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, AppCompatButton decrementButton, AppCompatButton incrementButton,
      TextView ptcAgeScope, TextView ptcCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.ptcAgeScope = ptcAgeScope;
    this.ptcCategory = ptcCategory;
  }

  public abstract void setViewModel(PtcViewModel viewModel);

  public PtcViewModel getViewModel() {
    return mViewModel;
  }

  public static FrontDoorPtcViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FrontDoorPtcViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorPtcViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FrontDoorPtcViewBinding>inflateInternal(inflater, R.layout.front_door_ptc_view, root, attachToRoot, component);
  }

  @Deprecated
  public static FrontDoorPtcViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attachToRoot false leaves the inflated root without parent layout
    // parameters until the caller attaches it.
    return ViewDataBinding.<FrontDoorPtcViewBinding>inflateInternal(inflater, R.layout.front_door_ptc_view, null, false, component);
  }

  public static FrontDoorPtcViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorPtcViewBinding bind(View view, Object component) {
    // The cast holds only when view was inflated from front_door_ptc_view.
    return (FrontDoorPtcViewBinding)bind(component, view, R.layout.front_door_ptc_view);
  }
}
