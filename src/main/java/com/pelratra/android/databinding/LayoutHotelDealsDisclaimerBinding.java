/*
 * Wraps the layout_hotel_deals_disclaimer layout, whose one named child is the banner text view,
 * and binds it to a HotelCmaBanner model. The inflate overloads create the views, and bind wraps
 * existing ones. In both, the short forms supply DataBindingUtil's default component before
 * delegating. The model is set through setModel and read back through getModel from mModel.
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
import com.pelratra.android.streamingsearch.results.details.hotel.deals.HotelCmaBanner;

public abstract class LayoutHotelDealsDisclaimerBinding extends ViewDataBinding {
  /**
   * Final reference to the banner's text view, found once when the binding is created.
   */
  public final TextView bannerText;

  /**
   * The bound property is named model, not viewModel, so callers use setModel and getModel for
   * this layout.
   */
  @Bindable
  protected HotelCmaBanner mModel;

  protected LayoutHotelDealsDisclaimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bannerText) {
    // The base constructor receives the root view and the observable field count; the text view is
    // stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerText = bannerText;
  }

  /**
   * Abstract: the binding instance returned by inflate or bind decides how the banner fills the
   * text view.
   */
  public abstract void setModel(@Nullable HotelCmaBanner model);

  @Nullable
  public HotelCmaBanner getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutHotelDealsDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHotelDealsDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the disclaimer is added to root during inflation; with false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHotelDealsDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHotelDealsDisclaimerBinding>inflateInternal(inflater, R.layout.layout_hotel_deals_disclaimer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHotelDealsDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the disclaimer is neither attached nor sized by a container's layout
    // params.
    return ViewDataBinding.<LayoutHotelDealsDisclaimerBinding>inflateInternal(inflater, R.layout.layout_hotel_deals_disclaimer, null, false, component);
  }

  public static LayoutHotelDealsDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHotelDealsDisclaimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from this layout, because the lookup uses this layout id and
    // the result is cast to this type.
    return (LayoutHotelDealsDisclaimerBinding)bind(component, view, R.layout.layout_hotel_deals_disclaimer);
  }
}
