/*
 * Wraps the nearby_hotel_item_price_pv layout, two fitted text views and an image view, and links
 * it to a HotelPriceInfo held under the name viewModel. The inflate and bind overloads all resolve
 * that layout id through ViewDataBinding. Those without a binding component forward
 * DataBindingUtil's default one to the deprecated overloads. The price info is handed over through
 * setViewModel and read back through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelPriceInfo;

public abstract class NearbyHotelPricePvBinding extends ViewDataBinding {

  public final FitTextView pricePv;
  public final FitTextView privateTeaserBadge;
  public final ImageView strikeLine;

  /**
   * Typed as HotelPriceInfo although the accessors call it a view model; null until assigned.
   */
  protected HotelPriceInfo mViewModel;

  /**
   * pricePv and privateTeaserBadge share the FitTextView type, so swapping those two arguments
   * compiles yet binds the wrong view.
   */
  protected NearbyHotelPricePvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitTextView pricePv, FitTextView privateTeaserBadge, ImageView strikeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pricePv = pricePv;
    this.privateTeaserBadge = privateTeaserBadge;
    this.strikeLine = strikeLine;
  }

  public abstract void setViewModel(@Nullable HotelPriceInfo viewModel);

  @Nullable
  public HotelPriceInfo getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NearbyHotelPricePvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NearbyHotelPricePvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<NearbyHotelPricePvBinding>inflateInternal(inflater, R.layout.nearby_hotel_item_price_pv, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static NearbyHotelPricePvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NearbyHotelPricePvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<NearbyHotelPricePvBinding>inflateInternal(inflater, R.layout.nearby_hotel_item_price_pv, null, false, _bindingComponent);
  }

  public static NearbyHotelPricePvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyHotelPricePvBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a nearby_hotel_item_price_pv layout.
    return (NearbyHotelPricePvBinding) bind(_bindingComponent, view, R.layout.nearby_hotel_item_price_pv);
  }
}
