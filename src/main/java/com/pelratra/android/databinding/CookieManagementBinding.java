/*
 * Gives the cookie management settings screen typed access to its add-cookie button, its view
 * pager and tab strip, and its introduction text, together with an AddCookieViewModel. Instances
 * come from inflating the cookie management layout or from binding a view already inflated from
 * it. Overloads without a component pass DataBindingUtil's default one, which is null unless one
 * was set.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.cookies.v2.AddCookieViewModel;

public abstract class CookieManagementBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; only subclasses or this package can assign it, and this class never
   * does.
   */
  protected AddCookieViewModel mViewModel;

  @NonNull
  public final FloatingActionButton addCookieFab;

  @NonNull
  public final ViewPager cookiesPager;

  @NonNull
  public final TabLayout cookiesTabs;

  @NonNull
  public final TextView introductionText;

  /**
   * Takes the four views already resolved from the layout; all are stored in final fields, so a
   * binding always points at the same view hierarchy.
   */
  protected CookieManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addCookieFab, ViewPager cookiesPager, TabLayout cookiesTabs,
      TextView introductionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCookieFab = addCookieFab;
    this.cookiesPager = cookiesPager;
    this.cookiesTabs = cookiesTabs;
    this.introductionText = introductionText;
  }

  /**
   * A subclass supplies the implementation; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable AddCookieViewModel viewModel);

  @Nullable
  public AddCookieViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CookieManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CookieManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CookieManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CookieManagementBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.settings_cookie_management_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CookieManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CookieManagementBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.settings_cookie_management_fragment, null, false, component);
  }

  @NonNull
  public static CookieManagementBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CookieManagementBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (CookieManagementBinding) ViewDataBinding.bind(component, root,
        R.layout.settings_cookie_management_fragment);
  }
}
