/*
 * Binds one car result location row to a CarLocationModel and keeps its icon ImageView as a final
 * field. The static inflate methods build the row from its layout, and bind wraps a view tree
 * already inflated from that same layout; each route ends in a binding of this type. Once the
 * caller has the binding, it passes the model to setLocationModel, whose body lives in a concrete
 * subclass, and can read it back through getLocationModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel;

public abstract class CarSearchResultLocationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * Null until a model is stored here; getLocationModel returns this same reference unchanged.
   */
  @Bindable
  protected CarLocationModel mLocationModel;

  /**
   * _localFieldCount goes to the base class, which sizes its slots for observed fields from it;
   * icon must be the view from this layout, since the field is final.
   */
  protected CarSearchResultLocationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setLocationModel(@Nullable CarLocationModel locationModel);

  @Nullable
  public CarLocationModel getLocationModel() {
    return mLocationModel;
  }

  @NonNull
  public static CarSearchResultLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarSearchResultLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the row is added to root; with false, root only lends layout
    // parameters, and a null root lends none.
    return ViewDataBinding.<CarSearchResultLocationItemBinding>inflateInternal(inflater, R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign, root, attachToRoot, component);
  }

  @NonNull
  public static CarSearchResultLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarSearchResultLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent is given, so the row is returned detached.
    return ViewDataBinding.<CarSearchResultLocationItemBinding>inflateInternal(inflater, R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign, null, false, component);
  }

  public static CarSearchResultLocationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarSearchResultLocationItemBinding bind(@NonNull View view, Object component) {
    return (CarSearchResultLocationItemBinding)bind(component, view, R.layout.streamingsearch_car_results_listitem_searchresult_location_redesign);
  }
}
