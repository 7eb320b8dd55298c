/*
 * Exposes seven views of the carousel layout, namely the item RecyclerView, the header
 * LinearLayout, a placeholder View and four TextViews, together with the CarouselUnit bound to
 * them. Instances come from inflating that layout or from wrapping an already inflated view. The
 * short factory methods pass DataBindingUtil.getDefaultComponent() to the overloads marked
 * deprecated, which use UnitResources.LayoutIds.unit_carousel. Filling the views from the view
 * model is left to a subclass through setViewModel.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.CarouselUnit;

public abstract class UnitCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carouselItems;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so without a cast only View-level properties such as visibility or size
   * apply to it.
   */
  @NonNull
  public final View gapPlaceholder;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView title;

  /**
   * Null until a subclass's setViewModel stores a CarouselUnit; getViewModel returns it as is.
   */
  @Bindable
  protected CarouselUnit mViewModel;

  /**
   * Four parameters share the TextView type, so a call that swaps their positions compiles but
   * assigns the wrong views.
   */
  protected UnitCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView carouselItems, TextView description, View gapPlaceholder, LinearLayout header,
      TextView label, TextView link, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselItems = carouselItems;
    this.description = description;
    this.gapPlaceholder = gapPlaceholder;
    this.header = header;
    this.label = label;
    this.link = link;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CarouselUnit viewModel);

  @Nullable
  public CarouselUnit getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the root detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitCarouselBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one; the component comes from
    // DataBindingUtil's default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitCarouselBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_carousel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitCarouselBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_carousel, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitCarouselBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (UnitCarouselBinding)bind(bindingComponent, view, UnitResources.LayoutIds.unit_carousel);
  }
}
