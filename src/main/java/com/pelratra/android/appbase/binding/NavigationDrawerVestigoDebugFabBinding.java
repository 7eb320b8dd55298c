/*
 * Base binding for the debug floating action button layout. It holds the bound DebugFabListener
 * model, leaves that model's setter to the concrete class, and provides static factories that
 * inflate or bind R.layout.navigation_drawer_vestigo_debug_fab. The overloads without a component
 * forward the default one, so every path ends in a library call for that layout.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;
import com.pelratra.android.common.view.BaseDrawerActivity;

public abstract class NavigationDrawerVestigoDebugFabBinding extends ViewDataBinding {
  /**
   * Written only by the concrete setModel; it is null until then, and getModel returns it as
   * stored.
   */
  protected BaseDrawerActivity.DebugFabListener mModel;

  protected NavigationDrawerVestigoDebugFabBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind, so that the button's click listener
   * follows the new model.
   */
  public abstract void setModel(BaseDrawerActivity.DebugFabListener model);

  public BaseDrawerActivity.DebugFabListener getModel() {
    return mModel;
  }

  public static NavigationDrawerVestigoDebugFabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NavigationDrawerVestigoDebugFabBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerVestigoDebugFabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<NavigationDrawerVestigoDebugFabBinding>inflateInternal(inflater, R.layout.navigation_drawer_vestigo_debug_fab, root, attachToRoot, component);
  }

  @Deprecated
  public static NavigationDrawerVestigoDebugFabBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<NavigationDrawerVestigoDebugFabBinding>inflateInternal(inflater, R.layout.navigation_drawer_vestigo_debug_fab, null, false, component);
  }

  public static NavigationDrawerVestigoDebugFabBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerVestigoDebugFabBinding bind(View view,
      Object component) {
    return (NavigationDrawerVestigoDebugFabBinding)bind(component, view, R.layout.navigation_drawer_vestigo_debug_fab);
  }
}
