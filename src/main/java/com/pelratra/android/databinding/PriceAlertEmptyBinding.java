/*
 * Wraps the pricealert_listitem_empty layout, which exposes one createAlertButton, and links it to
 * an EmptyPriceAlertListItem through setModel. The inflate and bind overloads all resolve that
 * layout id through ViewDataBinding. The plain ones forward DataBindingUtil's default component to
 * the deprecated ones.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.newpricealerts.listitems.EmptyPriceAlertListItem;

public abstract class PriceAlertEmptyBinding extends ViewDataBinding {

  public final Button createAlertButton;

  /**
   * Null until assigned by a subclass or same-package code; getModel returns it as is.
   */
  protected EmptyPriceAlertListItem mModel;

  protected PriceAlertEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button createAlertButton) {
    // _localFieldCount tells the superclass how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.createAlertButton = createAlertButton;
  }

  public abstract void setModel(@Nullable EmptyPriceAlertListItem model);

  @Nullable
  public EmptyPriceAlertListItem getModel() {
    return mModel;
  }

  @NonNull
  public static PriceAlertEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceAlertEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the item view to root; false uses root only for layout params.
    return ViewDataBinding.<PriceAlertEmptyBinding>inflateInternal(inflater, R.layout.pricealert_listitem_empty, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PriceAlertEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceAlertEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<PriceAlertEmptyBinding>inflateInternal(inflater, R.layout.pricealert_listitem_empty, null, false, _bindingComponent);
  }

  public static PriceAlertEmptyBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null unless the app set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertEmptyBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a pricealert_listitem_empty layout.
    return (PriceAlertEmptyBinding) bind(_bindingComponent, view, R.layout.pricealert_listitem_empty);
  }
}
