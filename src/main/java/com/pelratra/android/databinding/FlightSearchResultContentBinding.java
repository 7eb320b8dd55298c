/*
 * Abstract binding for the streamingsearch_flights_results_listitem_searchresult_content layout,
 * the body of a flight search result row. It exposes every view with an id as a public final
 * field: airline and price text, a set of badges, the legs and price containers, group expand
 * controls, and the views that unlock private deals. It also holds a bindable
 * FlightResultItemViewModel. A concrete subclass resolves the views and passes them to the
 * constructor, and it implements setViewModel. The static inflate and bind overloads either
 * inflate the layout or wrap a view already inflated from it, using the default component unless
 * one is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout;
import com.pelratra.android.streamingsearch.results.list.flight.FlightBadgeView;
import com.pelratra.android.streamingsearch.results.list.flight.FlightBagsIncludedView;
import com.pelratra.android.streamingsearch.results.list.flight.resultrow.FlightResultItemViewModel;

public abstract class FlightSearchResultContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView airline;

  @NonNull
  public final FitTextView auHalfPriceBadge;

  @NonNull
  public final TextView companyRecommendedBadge;

  @NonNull
  public final ImageView covidBadge;

  @NonNull
  public final FitTextView fareFamilyBadge;

  @NonNull
  public final FlexboxLayout flexBoxBadges;

  @NonNull
  public final TextView flexibleOption;

  @NonNull
  public final FlightBadgeView flightBestBadge;

  @NonNull
  public final FlightBadgeView flightCheapestBadge;

  @NonNull
  public final ImageView groupExpandButton;

  @NonNull
  public final TextView groupExpandExplanation;

  @NonNull
  public final ConstraintLayout groupFooterContainer;

  @NonNull
  public final FitTextView hackerFareBadge;

  @NonNull
  public final FlightBagsIncludedView includedBags;

  @NonNull
  public final LinearLayout legsContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView paymentTypePenaltyHint;

  @NonNull
  public final PreviouslyBookedLayout previouslyBooked;

  @NonNull
  public final FitTextView price;

  @NonNull
  public final LinearLayout priceColumnContainer;

  @NonNull
  public final FitTextView privateDealBadge;

  @NonNull
  public final ImageView savedBadge;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final ImageView stackedTicketsView;

  @NonNull
  public final TextView studentBadge;

  @NonNull
  public final TextView transportTypeBadge;

  @NonNull
  public final TextView transportTypeDivider;

  @NonNull
  public final View unlockPrivateDealsDivider;

  @NonNull
  public final ImageView unlockPrivateDealsIcon;

  @NonNull
  public final Button unlockPrivateDealsSignInButton;

  @NonNull
  public final TextView unlockPrivateDealsText;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references in the layout,
   * so one call shows or hides that whole set of views.
   */
  @NonNull
  public final Group unlockPrivateDealsViewsGroup;

  /**
   * Marked bindable so a change can be announced by property id; it is null until a view model is
   * stored, so readers must handle null.
   */
  @Bindable
  protected FlightResultItemViewModel mViewModel;

  /**
   * Receives each view already resolved and cast by a subclass. Many arguments share a type, such
   * as TextView, FitTextView, ImageView and LinearLayout, so the subclass must pass them in
   * exactly this order; a swap would still compile and would wire the wrong views to the public
   * fields.
   */
  protected FlightSearchResultContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView airline, FitTextView auHalfPriceBadge, TextView companyRecommendedBadge,
      ImageView covidBadge, FitTextView fareFamilyBadge, FlexboxLayout flexBoxBadges,
      TextView flexibleOption, FlightBadgeView flightBestBadge, FlightBadgeView flightCheapestBadge,
      ImageView groupExpandButton, TextView groupExpandExplanation,
      ConstraintLayout groupFooterContainer, FitTextView hackerFareBadge,
      FlightBagsIncludedView includedBags, LinearLayout legsContainer, LinearLayout mainContainer,
      TextView paymentTypePenaltyHint, PreviouslyBookedLayout previouslyBooked, FitTextView price,
      LinearLayout priceColumnContainer, FitTextView privateDealBadge, ImageView savedBadge,
      TextView sponsored, ImageView stackedTicketsView, TextView studentBadge,
      TextView transportTypeBadge, TextView transportTypeDivider, View unlockPrivateDealsDivider,
      ImageView unlockPrivateDealsIcon, Button unlockPrivateDealsSignInButton,
      TextView unlockPrivateDealsText, Group unlockPrivateDealsViewsGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airline = airline;
    this.auHalfPriceBadge = auHalfPriceBadge;
    this.companyRecommendedBadge = companyRecommendedBadge;
    this.covidBadge = covidBadge;
    this.fareFamilyBadge = fareFamilyBadge;
    this.flexBoxBadges = flexBoxBadges;
    this.flexibleOption = flexibleOption;
    this.flightBestBadge = flightBestBadge;
    this.flightCheapestBadge = flightCheapestBadge;
    this.groupExpandButton = groupExpandButton;
    this.groupExpandExplanation = groupExpandExplanation;
    this.groupFooterContainer = groupFooterContainer;
    this.hackerFareBadge = hackerFareBadge;
    this.includedBags = includedBags;
    this.legsContainer = legsContainer;
    this.mainContainer = mainContainer;
    this.paymentTypePenaltyHint = paymentTypePenaltyHint;
    this.previouslyBooked = previouslyBooked;
    this.price = price;
    this.priceColumnContainer = priceColumnContainer;
    this.privateDealBadge = privateDealBadge;
    this.savedBadge = savedBadge;
    this.sponsored = sponsored;
    this.stackedTicketsView = stackedTicketsView;
    this.studentBadge = studentBadge;
    this.transportTypeBadge = transportTypeBadge;
    this.transportTypeDivider = transportTypeDivider;
    this.unlockPrivateDealsDivider = unlockPrivateDealsDivider;
    this.unlockPrivateDealsIcon = unlockPrivateDealsIcon;
    this.unlockPrivateDealsSignInButton = unlockPrivateDealsSignInButton;
    this.unlockPrivateDealsText = unlockPrivateDealsText;
    this.unlockPrivateDealsViewsGroup = unlockPrivateDealsViewsGroup;
  }

  /**
   * Abstract: the subclass defines how storing the view model marks the views and rebinds them;
   * code that holds only this base type calls it here.
   */
  public abstract void setViewModel(@Nullable FlightResultItemViewModel viewModel);

  @Nullable
  public FlightResultItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience form that supplies DataBindingUtil's default component and otherwise behaves like
   * the four-argument overload.
   */
  @NonNull
  public static FlightSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlightSearchResultContentBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_searchresult_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false. The returned root is detached, and its XML
   * layout params are not applied until a parent is involved.
   */
  @NonNull
  public static FlightSearchResultContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlightSearchResultContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlightSearchResultContentBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_results_listitem_searchresult_content, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static FlightSearchResultContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlightSearchResultContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlightSearchResultContentBinding)bind(component, view, R.layout.streamingsearch_flights_results_listitem_searchresult_content);
  }
}
