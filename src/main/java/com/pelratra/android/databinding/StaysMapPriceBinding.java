/*
 * Binding for a stay's price on the results map, holding a StayPriceDisplay model. It also holds
 * six FitTextView references: price, strikethrough price, price treatment, private teaser badge,
 * and PV variants of price and treatment. The views are fixed at construction and the model is
 * reached through getModel. The static methods create the binding by inflating the map price
 * layout or by attaching to one already inflated.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay;

public abstract class StaysMapPriceBinding extends ViewDataBinding {
  /**
   * Backs getModel; null until a subclass's setModel assigns it.
   */
  protected StayPriceDisplay mModel;

  @NonNull
  public final FitTextView price;

  @NonNull
  public final FitTextView pricePV;

  @NonNull
  public final FitTextView priceTreatment;

  @NonNull
  public final FitTextView priceTreatmentPV;

  @NonNull
  public final FitTextView privateTeaserBadgePV;

  @NonNull
  public final FitTextView strikethroughPrice;

  /**
   * All six views arrive already resolved and go into final fields in the order given, so passing
   * them in another order would bind the wrong view to each name.
   */
  protected StaysMapPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitTextView price, FitTextView pricePV, FitTextView priceTreatment,
      FitTextView priceTreatmentPV, FitTextView privateTeaserBadgePV,
      FitTextView strikethroughPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.pricePV = pricePV;
    this.priceTreatment = priceTreatment;
    this.priceTreatmentPV = priceTreatmentPV;
    this.privateTeaserBadgePV = privateTeaserBadgePV;
    this.strikethroughPrice = strikethroughPrice;
  }

  public abstract void setModel(@Nullable StayPriceDisplay model);

  @Nullable
  public StayPriceDisplay getModel() {
    return mModel;
  }

  @NonNull
  public static StaysMapPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaysMapPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysMapPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StaysMapPriceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.search_stays_results_listitem_stay_map_price, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StaysMapPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StaysMapPriceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.search_stays_results_listitem_stay_map_price, null, false, component);
  }

  @NonNull
  public static StaysMapPriceBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StaysMapPriceBinding bind(@NonNull View root,
      @Nullable Object component) {
    // root must be the root of a view inflated from the map price layout; a binding of any other
    // type fails the cast.
    return (StaysMapPriceBinding) ViewDataBinding.bind(component, root,
        R.layout.search_stays_results_listitem_stay_map_price);
  }
}
