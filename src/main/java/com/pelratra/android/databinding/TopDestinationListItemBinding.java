/*
 * Connects one top destination entry in the stays results to a TopDestinationItem. It exposes the
 * click area frame, destination image, name, most-popular tag and selected mask image. A binding
 * is produced by inflating the entry's layout or by wrapping one already inflated. The model then
 * goes to the abstract setModel and can be read with getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.TopDestinationItem;

public abstract class TopDestinationListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final ImageView destinationImage;

  @NonNull
  public final FitTextView destinationName;

  @NonNull
  public final TextView mostPopularTag;

  @NonNull
  public final ImageView selectedMask;

  /**
   * Null until a model is stored; getModel hands back this reference.
   */
  @Bindable
  protected TopDestinationItem mModel;

  /**
   * destinationImage and selectedMask are both ImageView, so swapping those arguments would
   * compile yet point each field at the other view.
   */
  protected TopDestinationListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clickArea, ImageView destinationImage,
      FitTextView destinationName, TextView mostPopularTag, ImageView selectedMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.destinationImage = destinationImage;
    this.destinationName = destinationName;
    this.mostPopularTag = mostPopularTag;
    this.selectedMask = selectedMask;
  }

  public abstract void setModel(@Nullable TopDestinationItem model);

  @Nullable
  public TopDestinationItem getModel() {
    return mModel;
  }

  @NonNull
  public static TopDestinationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopDestinationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the entry to root; false with a non-null root still lends root's
    // layout parameters.
    return ViewDataBinding.<TopDestinationListItemBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_top_destination, root, attachToRoot, component);
  }

  @NonNull
  public static TopDestinationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopDestinationListItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Parentless inflation, so no layout parameters are resolved against a container.
    return ViewDataBinding.<TopDestinationListItemBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_top_destination, null, false, component);
  }

  public static TopDestinationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopDestinationListItemBinding bind(@NonNull View view, Object component) {
    // No inflation here; view must be a tree inflated from this layout.
    return (TopDestinationListItemBinding)bind(component, view, R.layout.search_stays_results_listitem_top_destination);
  }
}
