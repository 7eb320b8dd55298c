/*
 * Defines the binding contract for the private-deals unlock section in the flight providers bottom
 * sheet. It exposes a learn-more text, a divider, an icon, a sign-in Button and a sign-in prompt
 * text. A concrete subclass drives these from a FlightBookingOptionsViewModel given through
 * setModel. Unlike the other bindings here, the variable is named model rather than viewModel, so
 * its accessors are setModel and getModel. Instances come from the static inflate and bind
 * factories, all tied to flight_providers_bottom_sheet_unlock_private_deals_layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel;

public abstract class FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding extends ViewDataBinding {
  /**
   * Learn-more text, exposed for direct access by callers.
   */
  public final TextView unlockPrivateDealLearnMoreText;

  /**
   * The divider is typed as a plain View, so only View methods are available on it.
   */
  public final View unlockPrivateDealsDivider;

  public final ImageView unlockPrivateDealsIcon;

  /**
   * Sign-in Button, exposed so a caller can attach handlers directly if the subclass does not.
   */
  public final Button unlockPrivateDealsSignInButton;

  public final TextView unlockPrivateDealsSignInToUnlockText;

  /**
   * Named mModel to match the layout variable model; getModel returns it unchanged, and it is null
   * until a subclass stores it.
   */
  protected FlightBookingOptionsViewModel mModel;

  /**
   * The subclass maps all five views from the inflated layout and passes them in; this constructor
   * just stores them.
   */
  protected FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView unlockPrivateDealLearnMoreText,
      View unlockPrivateDealsDivider, ImageView unlockPrivateDealsIcon,
      Button unlockPrivateDealsSignInButton, TextView unlockPrivateDealsSignInToUnlockText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlockPrivateDealLearnMoreText = unlockPrivateDealLearnMoreText;
    this.unlockPrivateDealsDivider = unlockPrivateDealsDivider;
    this.unlockPrivateDealsIcon = unlockPrivateDealsIcon;
    this.unlockPrivateDealsSignInButton = unlockPrivateDealsSignInButton;
    this.unlockPrivateDealsSignInToUnlockText = unlockPrivateDealsSignInToUnlockText;
  }

  /**
   * The concrete binding decides which parts of the booking options reach the icon, the texts and
   * the sign-in button.
   */
  public abstract void setModel(FlightBookingOptionsViewModel model);

  public FlightBookingOptionsViewModel getModel() {
    return mModel;
  }

  public static FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout id picks the layout and the concrete binding; attachToRoot true adds the view to
    // root.
    return ViewDataBinding.<FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding>inflateInternal(inflater, R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout, root, attachToRoot, component);
  }

  public static FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding inflate(
      LayoutInflater inflater, Object component) {
    // No parent and no attach, so the caller must add the returned root to the bottom sheet.
    return ViewDataBinding.<FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding>inflateInternal(inflater, R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout, null, false, component);
  }

  public static FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding bind(View view,
      Object component) {
    // The cast only holds for a view inflated from
    // flight_providers_bottom_sheet_unlock_private_deals_layout.
    return (FlightProvidersBottomSheetUnlockPrivateDealsLayoutBinding)bind(component, view, R.layout.flight_providers_bottom_sheet_unlock_private_deals_layout);
  }
}
