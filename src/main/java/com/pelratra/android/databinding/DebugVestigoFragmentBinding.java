/*
 * Holds the views and two bindable view models of the debug_vestigo_fragment layout: a
 * FrameLayout, a ConstraintLayout, an event-count TextView and a RecyclerView. The static inflate
 * and bind overloads without a component fill in DataBindingUtil's default component and fall
 * through to the deprecated overloads. Those overloads inflate R.layout.debug_vestigo_fragment or
 * bind an existing view. Both view model setters are abstract, so a concrete subclass stores
 * mProductionViewModel and mViewModel and schedules the rebinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.vestigo.VestigoDebugProductionViewModel;
import com.pelratra.android.setting.vestigo.VestigoEventLogViewModel;

public abstract class DebugVestigoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout debugContent;

  @NonNull
  public final ConstraintLayout productionContent;

  @NonNull
  public final TextView productionEventCount;

  @NonNull
  public final RecyclerView productionEventList;

  /**
   * Null until setProductionViewModel is called; getProductionViewModel returns it as is.
   */
  @Bindable
  protected VestigoDebugProductionViewModel mProductionViewModel;

  @Bindable
  protected VestigoEventLogViewModel mViewModel;

  /**
   * The views arrive already located by the subclass and this class only keeps the references,
   * while _localFieldCount tells the base class how many observable fields to track.
   */
  protected DebugVestigoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout debugContent, ConstraintLayout productionContent, TextView productionEventCount,
      RecyclerView productionEventList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugContent = debugContent;
    this.productionContent = productionContent;
    this.productionEventCount = productionEventCount;
    this.productionEventList = productionEventList;
  }

  @NonNull
  public static DebugVestigoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public VestigoDebugProductionViewModel getProductionViewModel() {
    return mProductionViewModel;
  }

  @Nullable
  public VestigoEventLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DebugVestigoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugVestigoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable VestigoEventLogViewModel viewModel);

  @Deprecated
  @NonNull
  public static DebugVestigoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing a parent lets the inflater use its layout parameters; with attachToParent true, the
    // new root is also added to that parent.
    return ViewDataBinding.<DebugVestigoFragmentBinding>inflateInternal(inflater, R.layout.debug_vestigo_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DebugVestigoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the returned root is detached and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<DebugVestigoFragmentBinding>inflateInternal(inflater, R.layout.debug_vestigo_fragment, null, false, component);
  }

  public abstract void setProductionViewModel(@Nullable VestigoDebugProductionViewModel productionViewModel);

  @Deprecated
  @NonNull
  public static DebugVestigoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the binding registered for this layout id, and the cast holds only if
    // the view was inflated from debug_vestigo_fragment.
    return (DebugVestigoFragmentBinding)bind(component, view, R.layout.debug_vestigo_fragment);
  }
}
