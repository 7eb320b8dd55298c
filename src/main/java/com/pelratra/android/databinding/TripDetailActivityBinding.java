/*
 * Connects the trip detail layout to a TripDetailsViewModel and exposes nine views as final
 * fields. These are the tripDetailsRootView ConstraintLayout, the toolbar and its shadow, the
 * image container with trip image and mask, a progress indicator, the frame for the trip details
 * fragment and the notifications tooltip. The static inflate methods build the whole layout and
 * bind adopts one already inflated. The view model is then passed through the abstract
 * setViewModel and read back with getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.TripNotificationsTooltipView;
import com.pelratra.android.trips.details.share.TripDetailsViewModel;

public abstract class TripDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * the same holds for toolbarShadow and tripImageMask.
   */
  @NonNull
  public final View progressIndicator;

  @NonNull
  public final R9Toolbar toolbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final FrameLayout tripDetailsFragment;

  @NonNull
  public final ConstraintLayout tripDetailsRootView;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final View tripImageMask;

  @NonNull
  public final TripNotificationsTooltipView tripNotificationsTooltip;

  /**
   * Null until a view model is stored; getViewModel returns it unchanged.
   */
  @Bindable
  protected TripDetailsViewModel mViewModel;

  /**
   * Three parameters are plain View and two are FrameLayout, so the argument order must match the
   * assignments below, or fields would hold the wrong views.
   */
  protected TripDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout imageContainer, View progressIndicator, R9Toolbar toolbar,
      View toolbarShadow, FrameLayout tripDetailsFragment,
      ConstraintLayout tripDetailsRootView, ImageView tripImage, View tripImageMask,
      TripNotificationsTooltipView tripNotificationsTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.tripDetailsFragment = tripDetailsFragment;
    this.tripDetailsRootView = tripDetailsRootView;
    this.tripImage = tripImage;
    this.tripImageMask = tripImageMask;
    this.tripNotificationsTooltip = tripNotificationsTooltip;
  }

  public abstract void setViewModel(@Nullable TripDetailsViewModel viewModel);

  @Nullable
  public TripDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TripDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TripDetailActivityBinding>inflateInternal(inflater, R.layout.trip_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TripDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TripDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the layout comes back detached.
    return ViewDataBinding.<TripDetailActivityBinding>inflateInternal(inflater, R.layout.trip_detail_activity, null, false, component);
  }

  public static TripDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailActivityBinding bind(@NonNull View view, Object component) {
    // view must be the root of a tree inflated from this layout; nothing is inflated here.
    return (TripDetailActivityBinding)bind(component, view, R.layout.trip_detail_activity);
  }
}
