/*
 * Binds the single create-alert button of a price alert list item and keeps the
 * CreatePriceAlertItem behind it. A subclass implements the abstract setModel, and getModel
 * returns whatever that setter last stored. The inflate and bind factories all target the
 * pricealert_listitem_create_alert layout, using either the default or a given binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.newpricealerts.listitems.CreatePriceAlertItem;

public abstract class PriceAlertCreateAlertItemBinding extends ViewDataBinding {
  @NonNull public final Button createAlertButton;

  /**
   * Stays null until a subclass stores an item through setModel, so getModel returns null in that
   * state.
   */
  @Bindable
  protected CreatePriceAlertItem mModel;

  /**
   * _localFieldCount comes from the subclass and sizes the observable slots. The button reference
   * is fixed for the binding's lifetime.
   */
  protected PriceAlertCreateAlertItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button createAlertButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAlertButton = createAlertButton;
  }

  public abstract void setModel(@Nullable CreatePriceAlertItem model);

  @Nullable
  public CreatePriceAlertItem getModel() {
    return mModel;
  }

  /**
   * Delegates with the default component. root is declared non-null here even though the
   * deprecated overload it calls accepts null.
   */
  public static PriceAlertCreateAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PriceAlertCreateAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertCreateAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceAlertCreateAlertItemBinding>inflateInternal(inflater, R.layout.pricealert_listitem_create_alert, root, attachToRoot, component);
  }

  @Deprecated
  public static PriceAlertCreateAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceAlertCreateAlertItemBinding>inflateInternal(inflater, R.layout.pricealert_listitem_create_alert, null, false, component);
  }

  public static PriceAlertCreateAlertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceAlertCreateAlertItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from pricealert_listitem_create_alert and casts it
    // to this type.
    return (PriceAlertCreateAlertItemBinding)bind(component, view, R.layout.pricealert_listitem_create_alert);
  }
}
