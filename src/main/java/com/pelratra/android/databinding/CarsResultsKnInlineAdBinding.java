/*
 * Holds typed references to the eight views of one list-item layout and a nullable
 * SearchResultItemDisplay model. Every inflate and bind method ends in a ViewDataBinding static
 * helper with the same layout id, using the default DataBindingComponent unless one is passed in.
 * The views are fixed in the constructor; the model sits in a @Bindable field that getModel
 * returns, while setModel is abstract.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.SearchResultItemDisplay;

public abstract class CarsResultsKnInlineAdBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it keeps pointing at the
   * same view for the life of the binding.
   */
  @NonNull
  public final TextView advert;

  @NonNull
  public final FitTextView firstPrice;

  @NonNull
  public final FitTextView firstPriceSubtitle;

  @NonNull
  public final FitTextView secondPrice;

  @NonNull
  public final FitTextView secondPriceSubtitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Starts null, so getModel returns null until a value is assigned.
   */
  @Bindable
  protected SearchResultItemDisplay mModel;

  protected CarsResultsKnInlineAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advert, FitTextView firstPrice, FitTextView firstPriceSubtitle,
      FitTextView secondPrice, FitTextView secondPriceSubtitle, TextView subtitle,
      ImageView thumbnail, TextView title) {
    // The base constructor receives the untyped component and the number of observed local fields
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.advert = advert;
    this.firstPrice = firstPrice;
    this.firstPriceSubtitle = firstPriceSubtitle;
    this.secondPrice = secondPrice;
    this.secondPriceSubtitle = secondPriceSubtitle;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setModel(@Nullable SearchResultItemDisplay model);

  @Nullable
  public SearchResultItemDisplay getModel() {
    return mModel;
  }

  @NonNull
  public static CarsResultsKnInlineAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarsResultsKnInlineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and attachToRoot false, the inflated layout is returned detached and the caller
    // adds it to a hierarchy.
    return ViewDataBinding.<CarsResultsKnInlineAdBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_kninlinead, null, false, component);
  }

  @NonNull
  public static CarsResultsKnInlineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarsResultsKnInlineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the return value is still this
    // binding, not the view.
    return ViewDataBinding.<CarsResultsKnInlineAdBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_kninlinead, root, attachToRoot, component);
  }

  @NonNull
  public static CarsResultsKnInlineAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarsResultsKnInlineAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from this layout id.
    return (CarsResultsKnInlineAdBinding)bind(component, view, R.layout.streamingsearch_cars_results_listitem_kninlinead);
  }
}
