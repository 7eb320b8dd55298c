/*
 * Binds the details_private_deals_banner layout and exposes its single privateDealsTeaser
 * LinearLayout. It declares no view-model field, setter or getter, so it carries views only. The
 * static inflate and bind factories reach ViewDataBinding with either a passed component or
 * DataBindingUtil's default one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public abstract class PrivateDealsBannerBinding extends ViewDataBinding {
  public final LinearLayout privateDealsTeaser;

  /**
   * The single view is passed in already located, and _localFieldCount goes straight to the base
   * class.
   */
  protected PrivateDealsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout privateDealsTeaser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privateDealsTeaser = privateDealsTeaser;
  }

  /**
   * attachToRoot true adds the banner to root; false uses root only for layout parameters.
   */
  public static PrivateDealsBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivateDealsBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PrivateDealsBannerBinding>inflateInternal(inflater, R.layout.details_private_deals_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the banner to the caller.
   */
  public static PrivateDealsBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivateDealsBannerBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PrivateDealsBannerBinding>inflateInternal(inflater, R.layout.details_private_deals_banner, null, false, component);
  }

  /**
   * Expects a view inflated from details_private_deals_banner, and the ViewDataBinding result is
   * cast to this type.
   */
  public static PrivateDealsBannerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivateDealsBannerBinding bind(View view, Object component) {
    return (PrivateDealsBannerBinding) ViewDataBinding.bind(component, view, R.layout.details_private_deals_banner);
  }
}
