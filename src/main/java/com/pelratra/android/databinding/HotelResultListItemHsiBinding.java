/*
 * Abstract binding holder for a hotel result list row: it exposes thirteen non-null views, among
 * them the image, name, price, review score, stars container, sponsor text and deal button, and a
 * bindable HotelAdItemViewModel. A concrete subclass implements setModel and maps model values
 * onto these views. Instances come from the inflate overloads, which build the row from one fixed
 * layout resource, or from bind, which wraps an existing row view from that layout. The overloads
 * without a component argument pass the default DataBindingComponent through to the deprecated
 * variants, so they behave identically apart from that argument.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.HotelAdItemViewModel;

public abstract class HotelResultListItemHsiBinding extends ViewDataBinding {
  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final FitTextView price;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final TextView reviewScore;

  @NonNull
  public final LinearLayout reviewsStars;

  @NonNull
  public final TextView sponsor;

  @NonNull
  public final TextView sponsoredNote;

  @NonNull
  public final TextView viewDealButton;

  /**
   * Returned by getModel; null until the subclass's setModel, or other code, assigns a model.
   */
  @Bindable
  protected HotelAdItemViewModel mModel;

  /**
   * The thirteen view arguments must arrive in this exact order, since each one is assigned to the
   * field of the same name without any lookup.
   */
  protected HotelResultListItemHsiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adLabel, TextView description, View divider, Guideline guideline, ImageView hotelImage,
      TextView hotelName, FitTextView price, TextView reviewLabel, TextView reviewScore,
      LinearLayout reviewsStars, TextView sponsor, TextView sponsoredNote, TextView viewDealButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLabel = adLabel;
    this.description = description;
    this.divider = divider;
    this.guideline = guideline;
    this.hotelImage = hotelImage;
    this.hotelName = hotelName;
    this.price = price;
    this.reviewLabel = reviewLabel;
    this.reviewScore = reviewScore;
    this.reviewsStars = reviewsStars;
    this.sponsor = sponsor;
    this.sponsoredNote = sponsoredNote;
    this.viewDealButton = viewDealButton;
  }

  /**
   * Implemented by the subclass, which decides which model values reach which views and when a
   * rebind runs.
   */
  public abstract void setModel(@Nullable HotelAdItemViewModel model);

  @Nullable
  public HotelAdItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HotelResultListItemHsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Typical use in a list adapter: inflate against the parent with attachToRoot false and let
    // the list attach the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelResultListItemHsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout against root and returns the binding created for it;
    // the row is added to root only when attachToRoot is true.
    return ViewDataBinding.<HotelResultListItemHsiBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_hsi, root, attachToRoot, component);
  }

  @NonNull
  public static HotelResultListItemHsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelResultListItemHsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the row is not attached and its root layout params are not resolved against
    // a container.
    return ViewDataBinding.<HotelResultListItemHsiBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_hsi, null, false, component);
  }

  public static HotelResultListItemHsiBinding bind(@NonNull View view) {
    // Delegates with the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelResultListItemHsiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from the same row layout; a view from
    // another layout yields a different binding type.
    return (HotelResultListItemHsiBinding)bind(component, view, R.layout.search_stays_results_listitem_hsi);
  }
}
