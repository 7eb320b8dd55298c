/*
 * Binds the flight providers bottom sheet to a FlightBookingOptionsViewModel, held as the variable
 * model and not viewModel. It exposes the sheet's views as final fields: the background and top
 * shadow, the close button, the provider list, the single-provider view, the expanded title with
 * its divider and barrier, the private deals section, and the show-or-hide-more-options arrow,
 * text, divider and clickable area. The static inflate and bind factories target the
 * flight_providers_bottom_sheet layout. A subclass implements setModel, which stores into mModel
 * for getModel to return.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.BottomSheetFlightsProviderListRecyclerView;
import com.pelratra.android.streamingsearch.results.details.flight.FlightProviderLayout;
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel;

public abstract class FlightProvidersBottomSheetBinding extends ViewDataBinding {
  /**
   * Background view behind the sheet content.
   */
  @NonNull
  public final View bottomSheetBackgroundView;

  /**
   * Close control of the sheet.
   */
  @NonNull
  public final ImageView bottomSheetCloseButton;

  /**
   * Provider list, typed as the project's own BottomSheetFlightsProviderListRecyclerView rather
   * than a plain RecyclerView.
   */
  @NonNull
  public final BottomSheetFlightsProviderListRecyclerView bottomSheetProviders;

  @NonNull
  public final View bottomSheetTitleDivider;

  /**
   * Exposed as a plain View, so callers needing layout-specific behaviour must cast it themselves.
   */
  @NonNull
  public final View expandableView;

  @NonNull
  public final TextView expandedBottomSheetTitle;

  /**
   * ConstraintLayout that groups the private deals content.
   */
  @NonNull
  public final ConstraintLayout privateDealsLayout;

  /**
   * Arrow of the show-or-hide-more-booking-options control.
   */
  @NonNull
  public final ImageView showOrHideMoreBookingOptionsArrow;

  /**
   * Touch target of the show-or-hide control, kept as a separate view from its arrow and text.
   */
  @NonNull
  public final View showOrHideMoreBookingOptionsClickableView;

  @NonNull
  public final View showOrHideMoreBookingOptionsDivider;

  @NonNull
  public final TextView showOrHideMoreBookingOptionsText;

  /**
   * A single provider row shown as a FlightProviderLayout, separate from the provider list.
   */
  @NonNull
  public final FlightProviderLayout singleProviderView;

  /**
   * Constraint barrier near the title, exposed so code can read or adjust it.
   */
  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View topShadowView;

  /**
   * Uses the name mModel because the layout variable is model; it stays null until setModel is
   * called.
   */
  @Bindable
  protected FlightBookingOptionsViewModel mModel;

  /**
   * Stores the fourteen child views in the order the subclass maps them; the first three arguments
   * go to ViewDataBinding.
   */
  protected FlightProvidersBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSheetBackgroundView, ImageView bottomSheetCloseButton,
      BottomSheetFlightsProviderListRecyclerView bottomSheetProviders, View bottomSheetTitleDivider,
      View expandableView, TextView expandedBottomSheetTitle,
      ConstraintLayout privateDealsLayout, ImageView showOrHideMoreBookingOptionsArrow,
      View showOrHideMoreBookingOptionsClickableView, View showOrHideMoreBookingOptionsDivider,
      TextView showOrHideMoreBookingOptionsText, FlightProviderLayout singleProviderView,
      Barrier titleBarrier, View topShadowView) {
    // The super call must come first, so the root and field count are registered before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetBackgroundView = bottomSheetBackgroundView;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetProviders = bottomSheetProviders;
    this.bottomSheetTitleDivider = bottomSheetTitleDivider;
    this.expandableView = expandableView;
    this.expandedBottomSheetTitle = expandedBottomSheetTitle;
    this.privateDealsLayout = privateDealsLayout;
    this.showOrHideMoreBookingOptionsArrow = showOrHideMoreBookingOptionsArrow;
    this.showOrHideMoreBookingOptionsClickableView = showOrHideMoreBookingOptionsClickableView;
    this.showOrHideMoreBookingOptionsDivider = showOrHideMoreBookingOptionsDivider;
    this.showOrHideMoreBookingOptionsText = showOrHideMoreBookingOptionsText;
    this.singleProviderView = singleProviderView;
    this.titleBarrier = titleBarrier;
    this.topShadowView = topShadowView;
  }

  /**
   * Implemented by the subclass; null is allowed by the annotation.
   */
  public abstract void setModel(@Nullable FlightBookingOptionsViewModel model);

  @Nullable
  public FlightBookingOptionsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FlightProvidersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightProvidersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() where the sheet belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightProvidersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach inflateInternal with the flight_providers_bottom_sheet layout
    // id.
    return ViewDataBinding.<FlightProvidersBottomSheetBinding>inflateInternal(inflater, R.layout.flight_providers_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FlightProvidersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as above, with a null parent and attachToRoot false.
    return ViewDataBinding.<FlightProvidersBottomSheetBinding>inflateInternal(inflater, R.layout.flight_providers_bottom_sheet, null, false, component);
  }

  public static FlightProvidersBottomSheetBinding bind(@NonNull View view) {
    // Builds a binding for a sheet view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightProvidersBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from flight_providers_bottom_sheet.
    return (FlightProvidersBottomSheetBinding)bind(component, view, R.layout.flight_providers_bottom_sheet);
  }
}
