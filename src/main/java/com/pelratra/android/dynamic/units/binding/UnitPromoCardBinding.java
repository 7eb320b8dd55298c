/*
 * Exposes the views of the promo-card layout, namely a CardView field named image, a separate
 * ImageView and three TextViews, together with the bound PromoCardUnit. Instances come from
 * inflating the layout or from wrapping an already inflated view. Each short factory method
 * supplies DataBindingUtil.getDefaultComponent() to an overload marked deprecated, which passes
 * UnitResources.LayoutIds.unit_promo_card to the data binding library. A subclass fills the views
 * through setViewModel.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.PromoCardUnit;

public abstract class UnitPromoCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Despite its name this field is a CardView, not an image view; the ImageView is the imageView
   * field below.
   */
  @NonNull
  public final CardView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  /**
   * Null until a subclass's setViewModel stores a PromoCardUnit; getViewModel returns it.
   */
  @Bindable
  protected PromoCardUnit mViewModel;

  /**
   * Three of the five views are TextViews, so mixing up the positions of description, label and
   * title compiles but binds the wrong view.
   */
  protected UnitPromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, CardView image, ImageView imageView, TextView label, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.imageView = imageView;
    this.label = label;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable PromoCardUnit viewModel);

  @Nullable
  public PromoCardUnit getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the root detached for the caller to
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitPromoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitPromoCardBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_promo_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitPromoCardBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_promo_card, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitPromoCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (UnitPromoCardBinding)bind(bindingComponent, view, UnitResources.LayoutIds.unit_promo_card);
  }
}
