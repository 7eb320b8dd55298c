/*
 * Declares the typed view holder for the tall carousel card: five view references, a nullable
 * CarouselItemViewModel slot, and static factories. The inflate overloads without a component pass
 * DataBindingUtil's default component, and all of them end in inflateInternal with the
 * unit_carousel_item_tall layout. bind casts the result of binding an existing view against that
 * same layout. Subclasses store the model in mViewModel through setViewModel, and getViewModel
 * reads it back.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.CarouselItemViewModel;

public abstract class CarouselItemTallBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel; it stays null until a model is set, and getViewModel
   * returns it as is.
   */
  protected CarouselItemViewModel mViewModel;

  public final androidx.cardview.widget.CardView image;

  public final ImageView imageView;

  public final TextView label;

  public final ImageView saveIcon;

  public final TextView title;

  /**
   * The view arguments arrive already resolved from the inflated layout and are stored after the
   * base class is set up; _localFieldCount tells the base class how many observable fields the
   * subclass tracks.
   */
  protected CarouselItemTallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView image, ImageView imageView, TextView label,
      ImageView saveIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageView = imageView;
    this.label = label;
    this.saveIcon = saveIcon;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CarouselItemViewModel viewModel);

  @Nullable
  public CarouselItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarouselItemTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarouselItemTallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached and null is passed as the root.
    return ViewDataBinding.inflateInternal(inflater, UnitResources.LayoutIds.unit_carousel_item_tall, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CarouselItemTallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, UnitResources.LayoutIds.unit_carousel_item_tall, root, attachToRoot, component);
  }

  public static CarouselItemTallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemTallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the base bind can match the view to this layout before the cast.
    return (CarouselItemTallBinding)bind(component, view, UnitResources.LayoutIds.unit_carousel_item_tall);
  }
}
