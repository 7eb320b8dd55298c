/*
 * Binds the SSO fragment layout, exposing its title text view and holding an SsoViewModel.
 * Instances are made by inflating that layout or by binding a view already inflated from it.
 * DataBindingUtil's default component is filled in when the caller gives none.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.sso.SsoViewModel;

public abstract class SsoFragmentBinding extends ViewDataBinding {
  /**
   * Backs getViewModel; this class never assigns it, so it reads null until a subclass does.
   */
  protected SsoViewModel mViewModel;

  @NonNull
  public final TextView title;

  /**
   * The title view is resolved by the caller and stays fixed for the life of the binding.
   */
  protected SsoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable SsoViewModel viewModel);

  @Nullable
  public SsoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SsoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller still has to
    // add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SsoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SsoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SsoFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.sso_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SsoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SsoFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.sso_fragment, null, false, component);
  }

  @NonNull
  public static SsoFragmentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SsoFragmentBinding bind(@NonNull View root,
      @Nullable Object component) {
    // root must come from the SSO fragment layout; the cast assumes the binding found for it is an
    // SsoFragmentBinding.
    return (SsoFragmentBinding) ViewDataBinding.bind(component, root, R.layout.sso_fragment);
  }
}
