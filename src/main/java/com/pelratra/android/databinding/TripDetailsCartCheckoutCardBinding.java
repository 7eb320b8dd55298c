/*
 * Binds trip_details_cart_checkout_card, whose bound variable model is typed SavedEventsAdapter,
 * and exposes four views. Those views are the RecyclerView cardItemsList, the TextView cardTitle
 * and two bare Views, cardListDivider and cardTitleDivider. The inflate and bind factories all
 * work from this layout id and cast the returned ViewDataBinding. The overloads lacking a
 * component pass DataBindingUtil.getDefaultComponent() and defer to the overloads that accept one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;

public abstract class TripDetailsCartCheckoutCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cardItemsList;

  /**
   * Typed as a plain View, like cardTitleDivider, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View cardListDivider;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final View cardTitleDivider;

  /**
   * The bindable variable is a SavedEventsAdapter, not a view model, and getModel returns it
   * exactly as it was stored.
   */
  @Bindable
  protected SavedEventsAdapter mModel;

  protected TripDetailsCartCheckoutCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView cardItemsList, View cardListDivider, TextView cardTitle,
      View cardTitleDivider) {
    // The two bare View arguments are not adjacent, but both are typed View, so swapping them
    // still compiles.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardItemsList = cardItemsList;
    this.cardListDivider = cardListDivider;
    this.cardTitle = cardTitle;
    this.cardTitleDivider = cardTitleDivider;
  }

  public abstract void setModel(@Nullable SavedEventsAdapter model);

  @Nullable
  public SavedEventsAdapter getModel() {
    // Returns null when nothing has been stored.
    return mModel;
  }

  @NonNull
  public static TripDetailsCartCheckoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TripDetailsCartCheckoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only shapes layout params. With true, the
    // card is added to root.
    return ViewDataBinding.<TripDetailsCartCheckoutCardBinding>inflateInternal(inflater, R.layout.trip_details_cart_checkout_card, root, attachToRoot, component);
  }

  @NonNull
  public static TripDetailsCartCheckoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TripDetailsCartCheckoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the card to a container.
    return ViewDataBinding.<TripDetailsCartCheckoutCardBinding>inflateInternal(inflater, R.layout.trip_details_cart_checkout_card, null, false, component);
  }

  @NonNull
  public static TripDetailsCartCheckoutCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TripDetailsCartCheckoutCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this class.
    return (TripDetailsCartCheckoutCardBinding)bind(component, view, R.layout.trip_details_cart_checkout_card);
  }
}
