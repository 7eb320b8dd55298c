/*
 * Gives typed access to the bell icon, message text and switch of the
 * hotel_details_price_alert_toggle layout, and to the PriceAlertViewModel bound to them. The model
 * field is called mModel, so its accessors are getModel and setModel. Instances come only from the
 * static inflate and bind methods. These default the binding component and defer to
 * ViewDataBinding for the layout written into each of them.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.PriceAlertViewModel;

public abstract class HotelPriceAlertToggleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bell;

  @NonNull
  public final TextView priceAlertMessage;

  @NonNull
  public final SwitchCompat toggle;

  protected PriceAlertViewModel mModel;

  protected HotelPriceAlertToggleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bell, TextView priceAlertMessage, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bell = bell;
    this.priceAlertMessage = priceAlertMessage;
    this.toggle = toggle;
  }

  /**
   * Abstract, so the concrete subclass returned by inflate or bind decides how the model reaches
   * the views; getModel sees a new value only if that subclass stores it in mModel.
   */
  public abstract void setModel(@Nullable PriceAlertViewModel model);

  @Nullable
  public PriceAlertViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HotelPriceAlertToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelPriceAlertToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelPriceAlertToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelPriceAlertToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotelPriceAlertToggleBinding>inflateInternal(inflater, R.layout.hotel_details_price_alert_toggle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HotelPriceAlertToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotelPriceAlertToggleBinding>inflateInternal(inflater, R.layout.hotel_details_price_alert_toggle, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HotelPriceAlertToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // With three arguments, bind(component, view, layoutId) resolves to the protected
    // ViewDataBinding method, not to this class's two-argument overload; the cast assumes the view
    // came from this layout.
    return (HotelPriceAlertToggleBinding)bind(component, view, R.layout.hotel_details_price_alert_toggle);
  }
}
