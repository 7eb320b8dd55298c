/*
 * Exposes the five views of the navigation drawer layout as final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument passes the library's default binding component to the
 * matching deprecated overload. That overload calls the data binding library with
 * R.layout.navigation_drawer_activity, so every path returns a binding for that one layout.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelratra.android.appbase.R;

public abstract class NavigationDrawerActivityBinding extends ViewDataBinding {
  public final DrawerLayout navigationDrawerActivityDrawerLayout;

  public final FrameLayout navigationDrawerActivityNavigationStub;

  public final ScrollView navigationDrawerActivityNavigationView;

  public final FrameLayout navigationDrawerActivityViewStub;

  public final FrameLayout stubAndFabContainer;

  /**
   * The concrete binding supplies each view once it has located it in the inflated tree. The
   * fields are set only here and never change, and the local field count goes unchanged to the
   * library base class.
   */
  protected NavigationDrawerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout navigationDrawerActivityDrawerLayout,
      FrameLayout navigationDrawerActivityNavigationStub,
      ScrollView navigationDrawerActivityNavigationView,
      FrameLayout navigationDrawerActivityViewStub, FrameLayout stubAndFabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationDrawerActivityDrawerLayout = navigationDrawerActivityDrawerLayout;
    this.navigationDrawerActivityNavigationStub = navigationDrawerActivityNavigationStub;
    this.navigationDrawerActivityNavigationView = navigationDrawerActivityNavigationView;
    this.navigationDrawerActivityViewStub = navigationDrawerActivityViewStub;
    this.stubAndFabContainer = stubAndFabContainer;
  }

  public static NavigationDrawerActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent: the deprecated overload passes a null root and false for
   * attachToRoot, so the caller must add the returned root view to a hierarchy itself.
   */
  public static NavigationDrawerActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<NavigationDrawerActivityBinding>inflateInternal(inflater, R.layout.navigation_drawer_activity, root, attachToRoot, component);
  }

  @Deprecated
  public static NavigationDrawerActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<NavigationDrawerActivityBinding>inflateInternal(inflater, R.layout.navigation_drawer_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, passing the default component to the overload
   * below.
   */
  public static NavigationDrawerActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerActivityBinding bind(View view,
      Object component) {
    return (NavigationDrawerActivityBinding)bind(component, view, R.layout.navigation_drawer_activity);
  }
}
