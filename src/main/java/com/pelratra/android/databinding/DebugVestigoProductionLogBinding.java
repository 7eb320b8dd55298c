/*
 * Declares the data-binding class for the debug_vestigo_production_log layout, holding the two
 * TextViews found in it and a bindable view-model slot. The inflate overloads build the view tree
 * from the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. setViewModel is abstract, so a
 * concrete subclass stores the value that getViewModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.vestigo.VestigoDebugProductionLogViewModel;

public abstract class DebugVestigoProductionLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventType;

  /**
   * Written only by a subclass's setViewModel, so it stays null and getViewModel returns null
   * until that is called.
   */
  @Bindable
  protected VestigoDebugProductionLogViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observed
   * fields the superclass tracks.
   */
  protected DebugVestigoProductionLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView eventName, TextView eventType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventName = eventName;
    this.eventType = eventType;
  }

  public abstract void setViewModel(@Nullable VestigoDebugProductionLogViewModel viewModel);

  @Nullable
  public VestigoDebugProductionLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DebugVestigoProductionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugVestigoProductionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugVestigoProductionLogBinding>inflateInternal(inflater, R.layout.debug_vestigo_production_log, root, attachToRoot, component);
  }

  @NonNull
  public static DebugVestigoProductionLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugVestigoProductionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root is neither attached nor sized by a container's layout
    // parameters.
    return ViewDataBinding.<DebugVestigoProductionLogBinding>inflateInternal(inflater, R.layout.debug_vestigo_production_log, null, false, component);
  }

  public static DebugVestigoProductionLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugVestigoProductionLogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the generic binding looked up for that layout id
    // is cast to this type.
    return (DebugVestigoProductionLogBinding)bind(component, view, R.layout.debug_vestigo_production_log);
  }
}
