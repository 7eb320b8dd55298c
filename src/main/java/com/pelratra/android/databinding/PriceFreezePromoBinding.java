/*
 * Binds the price_freeze_list_promo layout, exposing an info icon and a title text, to a
 * PriceFreezePromoViewModel. Callers obtain it from the static inflate or bind methods. These
 * supply the default component where none is given and pass the fixed layout id to
 * ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.PriceFreezePromoViewModel;

public abstract class PriceFreezePromoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView pflpTitle;

  protected PriceFreezePromoViewModel mViewModel;

  protected PriceFreezePromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView infoIcon, TextView pflpTitle) {
    // super must come first in Java, and the two view fields are final, so this constructor is the
    // only place they can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIcon = infoIcon;
    this.pflpTitle = pflpTitle;
  }

  /**
   * No body here: the concrete subclass returned by inflate or bind must supply it, and
   * getViewModel below sees only what ends up in mViewModel.
   */
  public abstract void setViewModel(@Nullable PriceFreezePromoViewModel viewModel);

  @Nullable
  public PriceFreezePromoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PriceFreezePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceFreezePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceFreezePromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceFreezePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceFreezePromoBinding>inflateInternal(inflater, R.layout.price_freeze_list_promo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceFreezePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PriceFreezePromoBinding>inflateInternal(inflater, R.layout.price_freeze_list_promo, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PriceFreezePromoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the base result assumes the view was built from price_freeze_list_promo; bind(View)
    // above reaches this overload with the default component.
    return (PriceFreezePromoBinding)bind(component, view, R.layout.price_freeze_list_promo);
  }
}
