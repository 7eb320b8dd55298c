/*
 * Exposes typed, non-null references to the views of the navigation drawer, so callers can reach
 * its rows, account bubble, sign-in button, currency and region views without looking them up by
 * id. Instances come from the static inflate and bind factories. Every factory resolves to the
 * layout resource navigation_drawer_activity_navigation_view. The layout declares no bound
 * variables, so this binding has no setter or getter and carries only view fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.NavigationDrawerRow;
import com.pelratra.android.core.uicomponents.FitTextView;

/**
 * Abstract with a protected constructor that takes the views ready-made, so a concrete subclass
 * supplies the views and any binding work. This type fixes the public field set that callers
 * compile against.
 */
public abstract class NavigationDrawerActivityBinding extends ViewDataBinding {
  @NonNull public final FitTextView currencyValue;

  @NonNull public final TextView navigationDrawerAccountBubbleInitial;

  @NonNull public final ImageView navigationDrawerAccountBubbleTeaserAvatar;

  @NonNull public final LinearLayout navigationDrawerAccountRow;

  @NonNull public final NavigationDrawerRow navigationDrawerAthome;

  @NonNull public final LinearLayout navigationDrawerCurrency;

  @NonNull public final FitTextView navigationDrawerEmailText;

  @NonNull public final NavigationDrawerRow navigationDrawerExplore;

  @NonNull public final Space navigationDrawerFakeFitsSystemWindows;

  @NonNull public final NavigationDrawerRow navigationDrawerGuides;

  @NonNull public final TextView navigationDrawerHeaderText;

  @NonNull public final NavigationDrawerRow navigationDrawerSearch;

  @NonNull public final NavigationDrawerRow navigationDrawerSettings;

  @NonNull public final Button navigationDrawerSignInButton;

  @NonNull public final LinearLayout navigationDrawerSite;

  @NonNull public final NavigationDrawerRow navigationDrawerTrips;

  @NonNull public final NavigationDrawerRow navigationFlightTracker;

  @NonNull public final NavigationDrawerRow navigationPriceAlert;

  @NonNull public final TextView regionValue;

  /**
   * Each view argument is stored once in a final field, so the subclass must pass them in exactly
   * this order. Swapping two arguments of the same type, such as two NavigationDrawerRow rows,
   * would still compile but would wire the wrong rows.
   */
  protected NavigationDrawerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitTextView currencyValue, TextView navigationDrawerAccountBubbleInitial,
      ImageView navigationDrawerAccountBubbleTeaserAvatar, LinearLayout navigationDrawerAccountRow,
      NavigationDrawerRow navigationDrawerAthome, LinearLayout navigationDrawerCurrency,
      FitTextView navigationDrawerEmailText, NavigationDrawerRow navigationDrawerExplore,
      Space navigationDrawerFakeFitsSystemWindows, NavigationDrawerRow navigationDrawerGuides,
      TextView navigationDrawerHeaderText, NavigationDrawerRow navigationDrawerSearch,
      NavigationDrawerRow navigationDrawerSettings, Button navigationDrawerSignInButton,
      LinearLayout navigationDrawerSite, NavigationDrawerRow navigationDrawerTrips,
      NavigationDrawerRow navigationFlightTracker, NavigationDrawerRow navigationPriceAlert,
      TextView regionValue) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyValue = currencyValue;
    this.navigationDrawerAccountBubbleInitial = navigationDrawerAccountBubbleInitial;
    this.navigationDrawerAccountBubbleTeaserAvatar = navigationDrawerAccountBubbleTeaserAvatar;
    this.navigationDrawerAccountRow = navigationDrawerAccountRow;
    this.navigationDrawerAthome = navigationDrawerAthome;
    this.navigationDrawerCurrency = navigationDrawerCurrency;
    this.navigationDrawerEmailText = navigationDrawerEmailText;
    this.navigationDrawerExplore = navigationDrawerExplore;
    this.navigationDrawerFakeFitsSystemWindows = navigationDrawerFakeFitsSystemWindows;
    this.navigationDrawerGuides = navigationDrawerGuides;
    this.navigationDrawerHeaderText = navigationDrawerHeaderText;
    this.navigationDrawerSearch = navigationDrawerSearch;
    this.navigationDrawerSettings = navigationDrawerSettings;
    this.navigationDrawerSignInButton = navigationDrawerSignInButton;
    this.navigationDrawerSite = navigationDrawerSite;
    this.navigationDrawerTrips = navigationDrawerTrips;
    this.navigationFlightTracker = navigationFlightTracker;
    this.navigationPriceAlert = navigationPriceAlert;
    this.regionValue = regionValue;
  }

  /**
   * Uses the default binding component set through DataBindingUtil, if any. With attachToRoot
   * false, the parent is used only to work out layout parameters and the caller adds the view
   * itself.
   */
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root view are not applied until
   * the caller adds the view to a container.
   */
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here. inflateInternal inflates the drawer layout and returns its
   * binding as this type.
   */
  @Deprecated
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationDrawerActivityBinding>inflateInternal(inflater, R.layout.navigation_drawer_activity_navigation_view, root, attachToRoot, component);
  }

  @Deprecated
  public static NavigationDrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavigationDrawerActivityBinding>inflateInternal(inflater, R.layout.navigation_drawer_activity_navigation_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from the drawer layout, using the same default component as the
   * inflate overloads.
   */
  public static NavigationDrawerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view coming from the layout whose id is passed along here.
    return (NavigationDrawerActivityBinding)bind(component, view, R.layout.navigation_drawer_activity_navigation_view);
  }
}
