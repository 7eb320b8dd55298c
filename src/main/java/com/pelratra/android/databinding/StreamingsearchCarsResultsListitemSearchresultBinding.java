/*
 * Binding for the streamingsearch_cars_results_listitem_searchresult layout. It pairs a
 * CarResultViewModel with three views: a BusinessTripBadge, the CardView carResultListItem and a
 * plain View savedTextBadge. Instances come either from inflate, which creates new views, or from
 * bind, which wraps a view already inflated from this layout. Both paths end in ViewDataBinding
 * calls keyed by the same layout id. The overloads that lack a component parameter supply
 * DataBindingUtil.getDefaultComponent() and defer to the component overloads.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.tripapprovals.BusinessTripBadge;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel;

public abstract class StreamingsearchCarsResultsListitemSearchresultBinding extends ViewDataBinding {
  /**
   * A project type, BusinessTripBadge, rather than a platform widget, so its API is whatever that
   * class defines.
   */
  @NonNull
  public final BusinessTripBadge businessTripBadge;

  @NonNull
  public final CardView carResultListItem;

  /**
   * Typed as a bare View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View savedTextBadge;

  /**
   * The bindable model, stored by subclasses and returned by getModel. It is null until assigned.
   */
  @Bindable
  protected CarResultViewModel mModel;

  protected StreamingsearchCarsResultsListitemSearchresultBinding(Object _bindingComponent,
      View _root, int _localFieldCount, BusinessTripBadge businessTripBadge,
      CardView carResultListItem, View savedTextBadge) {
    // Each final view field is assigned exactly once here and can never change for the lifetime of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
    this.carResultListItem = carResultListItem;
    this.savedTextBadge = savedTextBadge;
  }

  public abstract void setModel(@Nullable CarResultViewModel model);

  @Nullable
  public CarResultViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static StreamingsearchCarsResultsListitemSearchresultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchCarsResultsListitemSearchresultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated card becomes a child of root. When it is false, root
    // only shapes its layout params.
    return ViewDataBinding.<StreamingsearchCarsResultsListitemSearchresultBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult, root, attachToRoot, component);
  }

  @NonNull
  public static StreamingsearchCarsResultsListitemSearchresultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchCarsResultsListitemSearchresultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller sets layout params by adding the view to a container.
    return ViewDataBinding.<StreamingsearchCarsResultsListitemSearchresultBinding>inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult, null, false, component);
  }

  @NonNull
  public static StreamingsearchCarsResultsListitemSearchresultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static StreamingsearchCarsResultsListitemSearchresultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the binding returned for this layout id to this class.
    return (StreamingsearchCarsResultsListitemSearchresultBinding)bind(component, view, R.layout.streamingsearch_cars_results_listitem_searchresult);
  }
}
