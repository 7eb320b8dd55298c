/*
 * Declares the view references and factory methods for the unit_carousel_item layout binding. A
 * concrete subclass supplies setViewModel and fills mViewModel. Callers get an instance from
 * inflate, which builds the view tree from that layout, or from bind, which wraps a view already
 * inflated from it. They then pass a CarouselItemViewModel and reach the views directly through
 * the public fields.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.f1.units.CarouselItemViewModel;

public abstract class CarouselItemUnitBinding extends ViewDataBinding {
  /**
   * The view references are stored in the order the caller passes them. localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected CarouselItemUnitBinding(Object bindingComponent, View root, int localFieldCount,
      TextView badge1, TextView badge2, CardView image, ImageView imageView, TextView label1,
      LinearLayout label1Row, TextView label2, FitTextView price, ImageView saveIcon,
      HotelStarsRowWhiteBinding starsContainer, FitTextView strikeThroughPrice, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.badge1 = badge1;
    this.badge2 = badge2;
    this.image = image;
    this.imageView = imageView;
    this.label1 = label1;
    this.label1Row = label1Row;
    this.label2 = label2;
    this.price = price;
    this.saveIcon = saveIcon;
    this.starsContainer = starsContainer;
    this.strikeThroughPrice = strikeThroughPrice;
    this.title = title;
  }

  public final TextView badge1;

  public final TextView badge2;

  public final CardView image;

  public final ImageView imageView;

  public final TextView label1;

  public final LinearLayout label1Row;

  public final TextView label2;

  public final FitTextView price;

  public final ImageView saveIcon;

  /**
   * This is a nested binding for the stars row rather than a View, so its own views are reached
   * through that binding's fields.
   */
  public final HotelStarsRowWhiteBinding starsContainer;

  public final FitTextView strikeThroughPrice;

  public final TextView title;

  public abstract void setViewModel(CarouselItemViewModel viewModel);

  public CarouselItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass setViewModel writes this field. It stays null until a view model is set, and that
   * null is what getViewModel returns.
   */
  protected CarouselItemViewModel mViewModel;

  @Deprecated
  public static CarouselItemUnitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // This inflates unit_carousel_item using root for layout params. With attachToRoot false, the
    // caller must add the returned view to a parent itself.
    return ViewDataBinding.<CarouselItemUnitBinding>inflateInternal(inflater, R.layout.unit_carousel_item, root, attachToRoot, component);
  }

  public static CarouselItemUnitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemUnitBinding inflate(LayoutInflater inflater, Object component) {
    // The null parent and false mean the returned root is detached, and the layout's root layout_
    // attributes are not applied until it is added to a parent.
    return ViewDataBinding.<CarouselItemUnitBinding>inflateInternal(inflater, R.layout.unit_carousel_item, null, false, component);
  }

  public static CarouselItemUnitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemUnitBinding bind(View view, Object component) {
    // This wraps a view already inflated from unit_carousel_item, and the cast assumes the binding
    // for that layout id is of this type.
    return (CarouselItemUnitBinding)bind(component, view, R.layout.unit_carousel_item);
  }

  public static CarouselItemUnitBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
