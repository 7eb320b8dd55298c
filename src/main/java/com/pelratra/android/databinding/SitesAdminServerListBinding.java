/*
 * Connects the sites_admin_server_list layout to a SitesAdminSiteListViewModel through AndroidX
 * data binding, and exposes no view fields. Every static factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by
 * R.layout.sites_admin_server_list. Each overload without a component argument first fills in
 * DataBindingUtil.getDefaultComponent(). The only state is mModel: getModel reads it, and storing
 * a value is left to the abstract setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.site.SitesAdminSiteListViewModel;

public abstract class SitesAdminServerListBinding extends ViewDataBinding {
  @Bindable
  protected SitesAdminSiteListViewModel mModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its tracking of
   * observed local fields.
   */
  protected SitesAdminServerListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SitesAdminSiteListViewModel model);

  @Nullable
  public SitesAdminSiteListViewModel getModel() {
    // Returns the stored model as is, which is null if none has been set.
    return mModel;
  }

  @NonNull
  public static SitesAdminServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last installed, and it
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SitesAdminServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SitesAdminServerListBinding>inflateInternal(inflater, R.layout.sites_admin_server_list, root, attachToRoot, component);
  }

  @NonNull
  public static SitesAdminServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SitesAdminServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a parentless view with no parent layout params.
    // The caller must add the view to a container itself.
    return ViewDataBinding.<SitesAdminServerListBinding>inflateInternal(inflater, R.layout.sites_admin_server_list, null, false, component);
  }

  @NonNull
  public static SitesAdminServerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SitesAdminServerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the lookup is keyed by this layout's id.
    return (SitesAdminServerListBinding)bind(component, view, R.layout.sites_admin_server_list);
  }
}
