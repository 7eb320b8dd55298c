/*
 * Holds the views of one place row (an arrow, an icon inside a card, and a title) and carries the
 * PlaceAdapterItem the row shows. A concrete subclass implements setViewModel and decides how the
 * item reaches those views. getViewModel just reads back the stored field. Rows are created
 * through the inflate and bind factories, which all resolve to the place_adapter_item layout.
 */
package com.pelratra.android.databinding;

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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.places.PlaceAdapterItem;

public abstract class PlaceAdapterItemBinding extends ViewDataBinding {
  @NonNull public final ImageView arrow;

  @NonNull public final ImageView placeIcon;

  @NonNull public final CardView placeIconContainer;

  @NonNull public final TextView placeTitle;

  @Bindable
  protected PlaceAdapterItem mViewModel;

  protected PlaceAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView placeIcon, CardView placeIconContainer, TextView placeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.placeIcon = placeIcon;
    this.placeIconContainer = placeIconContainer;
    this.placeTitle = placeTitle;
  }

  public abstract void setViewModel(@Nullable PlaceAdapterItem viewModel);

  @Nullable
  public PlaceAdapterItem getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent supplies only layout parameters and the caller must add
   * the row itself.
   */
  public static PlaceAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PlaceAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here on place_adapter_item, passing whichever binding component
    // they were given.
    return ViewDataBinding.<PlaceAdapterItemBinding>inflateInternal(inflater, R.layout.place_adapter_item, root, attachToRoot, component);
  }

  @Deprecated
  public static PlaceAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceAdapterItemBinding>inflateInternal(inflater, R.layout.place_adapter_item, null, false, component);
  }

  public static PlaceAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlaceAdapterItemBinding)bind(component, view, R.layout.place_adapter_item);
  }
}
