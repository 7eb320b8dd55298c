/*
 * Gives typed, final access to seven views of travelers_fragment. Four of them
 * (btnEmptyStateAddTraveler, ivEmptyState, tvEmptyStateDescription, tvEmptyStateTitle) are
 * empty-state views, alongside rvTravelers, loading and tvPageDescription. The bindable variable
 * is viewModel, held in mViewModel and read by getViewModel. The inflate and bind factories are
 * keyed by R.layout.travelers_fragment and cast the ViewDataBinding result to this type. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() before
 * delegating.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.AccountTravelersViewModel;

/**
 * Binding for travelers_fragment: the traveler list, a LoadingLayout, the empty-state views and an
 * AccountTravelersViewModel.
 */
public abstract class TravelersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEmptyStateAddTraveler;

  @NonNull
  public final ImageView ivEmptyState;

  /**
   * A project LoadingLayout rather than a platform widget, so its API comes from that class.
   */
  @NonNull
  public final LoadingLayout loading;

  /**
   * This class sets no adapter on the list, and it does not decide whether the list or the
   * empty-state views are visible.
   */
  @NonNull
  public final RecyclerView rvTravelers;

  @NonNull
  public final TextView tvEmptyStateDescription;

  @NonNull
  public final TextView tvEmptyStateTitle;

  @NonNull
  public final TextView tvPageDescription;

  /**
   * Stored by subclasses and returned by getViewModel. It is null until assigned.
   */
  @Bindable
  protected AccountTravelersViewModel mViewModel;

  protected TravelersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEmptyStateAddTraveler, ImageView ivEmptyState, LoadingLayout loading,
      RecyclerView rvTravelers, TextView tvEmptyStateDescription, TextView tvEmptyStateTitle,
      TextView tvPageDescription) {
    // The arguments follow alphabetical field order. Three consecutive TextViews
    // (tvEmptyStateDescription, tvEmptyStateTitle, tvPageDescription) share a type, so swapping
    // them compiles but mislabels the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmptyStateAddTraveler = btnEmptyStateAddTraveler;
    this.ivEmptyState = ivEmptyState;
    this.loading = loading;
    this.rvTravelers = rvTravelers;
    this.tvEmptyStateDescription = tvEmptyStateDescription;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvPageDescription = tvPageDescription;
  }

  public abstract void setViewModel(@Nullable AccountTravelersViewModel viewModel);

  @Nullable
  public AccountTravelersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TravelersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TravelersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the fragment's view is added to root. With false, a non-null root
    // only sets layout params.
    return ViewDataBinding.<TravelersFragmentBinding>inflateInternal(inflater, R.layout.travelers_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TravelersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TravelersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no parent layout params.
    return ViewDataBinding.<TravelersFragmentBinding>inflateInternal(inflater, R.layout.travelers_fragment, null, false, component);
  }

  @NonNull
  public static TravelersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static TravelersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this class.
    return (TravelersFragmentBinding)bind(component, view, R.layout.travelers_fragment);
  }
}
