/*
 * Abstract binding holder for a stay result list row built on a card: it exposes the card, its
 * inner constraint layout, a saved badge view, a nested binding for a business-trip badge, and a
 * bindable StayListItemViewModel. A concrete subclass implements setModel and pushes model values
 * into the row. The static inflate overloads create the row from one fixed layout resource and
 * bind wraps an existing row view; the variants without a component forward the default
 * DataBindingComponent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.binding.BusinessTripBadgeBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel;

public abstract class SearchStaysResultsListitemStayBinding extends ViewDataBinding {
  /**
   * A nested binding object rather than a view: the badge's views are reached through it, and it
   * is bound separately from this row's own views.
   */
  @NonNull
  public final BusinessTripBadgeBinding businessTripBadge;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout hotelResultListItem;

  @NonNull
  public final View savedTextBadge;

  /**
   * Returned by getModel and null until a model is assigned.
   */
  @Bindable
  protected StayListItemViewModel mModel;

  /**
   * The four parts are stored as passed, in the same order as the parameters.
   */
  protected SearchStaysResultsListitemStayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BusinessTripBadgeBinding businessTripBadge, CardView cardView,
      ConstraintLayout hotelResultListItem, View savedTextBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
    this.cardView = cardView;
    this.hotelResultListItem = hotelResultListItem;
    this.savedTextBadge = savedTextBadge;
  }

  /**
   * The subclass implements this and decides which model values reach the card, the badge views
   * and the nested badge binding.
   */
  public abstract void setModel(@Nullable StayListItemViewModel model);

  @Nullable
  public StayListItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchStaysResultsListitemStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchStaysResultsListitemStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the row against root and returns its binding; it is attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<SearchStaysResultsListitemStayBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay, root, attachToRoot, component);
  }

  @NonNull
  public static SearchStaysResultsListitemStayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchStaysResultsListitemStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row without a parent, leaving it unattached.
    return ViewDataBinding.<SearchStaysResultsListitemStayBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_stay, null, false, component);
  }

  public static SearchStaysResultsListitemStayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchStaysResultsListitemStayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the stay row layout; other layouts yield a
    // different binding type.
    return (SearchStaysResultsListitemStayBinding)bind(component, view, R.layout.search_stays_results_listitem_stay);
  }
}
