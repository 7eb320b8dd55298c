/*
 * Binds explore_horizontal_price_filter, exposing a HorizontalSlider, its title, the enclosing
 * ConstraintLayout and a divider as final fields. An ExploreFiltersViewModel is kept in
 * mViewModel, and the concrete subclass replaces it through the abstract setViewModel. All inflate
 * overloads end in inflateInternal with this layout id, and both bind overloads end in the
 * library's bind; the overloads without a component pass DataBindingUtil's default one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;

public abstract class ExploreHorizontalPriceFilterBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final HorizontalSlider priceFilterSlider;

  @NonNull
  public final TextView priceFilterTitle;

  @NonNull
  public final ConstraintLayout priceFilterView;

  /**
   * Typed as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View priceLayoutDivider;

  /**
   * Returned unchanged by getViewModel; it is null until a view model is stored.
   */
  @Bindable
  protected ExploreFiltersViewModel mViewModel;

  /**
   * The four views arrive already found in the inflated layout. Argument order must match the
   * caller's, since the ConstraintLayout and the divider are both Views.
   */
  protected ExploreHorizontalPriceFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalSlider priceFilterSlider, TextView priceFilterTitle,
      ConstraintLayout priceFilterView, View priceLayoutDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceFilterSlider = priceFilterSlider;
    this.priceFilterTitle = priceFilterTitle;
    this.priceFilterView = priceFilterView;
    this.priceLayoutDivider = priceLayoutDivider;
  }

  public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);

  @Nullable
  public ExploreFiltersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreHorizontalPriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless the application set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreHorizontalPriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // parameters.
    return ViewDataBinding.<ExploreHorizontalPriceFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_price_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreHorizontalPriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreHorizontalPriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is detached.
    return ViewDataBinding.<ExploreHorizontalPriceFilterBinding>inflateInternal(inflater, R.layout.explore_horizontal_price_filter, null, false, component);
  }

  public static ExploreHorizontalPriceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreHorizontalPriceFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from explore_horizontal_price_filter.
    return (ExploreHorizontalPriceFilterBinding)bind(component, view, R.layout.explore_horizontal_price_filter);
  }
}
