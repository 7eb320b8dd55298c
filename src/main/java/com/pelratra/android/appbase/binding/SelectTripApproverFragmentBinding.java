/*
 * Declares the binding for the select_trip_approver_fragment layout. It exposes the approvers
 * RecyclerView and the R9Toolbar, and holds a TripApproversViewModel that a concrete subclass
 * stores through setViewModel. The static inflate overloads end in ViewDataBinding.inflateInternal
 * with that layout id, and bind ends in the base bind with the same id. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.tripapprovals.TripApproversViewModel;

public abstract class SelectTripApproverFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView approvers;

  @NonNull
  public final R9Toolbar toolbar;

  /**
   * Written only by a subclass's setViewModel; getViewModel returns it unchanged and it is null
   * before the first assignment.
   */
  protected TripApproversViewModel mViewModel;

  protected SelectTripApproverFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView approvers, R9Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approvers = approvers;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses must store the argument in mViewModel, since getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable TripApproversViewModel viewModel);

  @Nullable
  public TripApproversViewModel getViewModel() {
    return mViewModel;
  }

  public static SelectTripApproverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectTripApproverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectTripApproverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.pelratra.android.appbase.AppResources.AppLayouts.select_trip_approver_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectTripApproverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false yields an unattached view tree that the caller must place
    // in a parent.
    return ViewDataBinding.<SelectTripApproverFragmentBinding>inflateInternal(inflater, com.pelratra.android.appbase.AppResources.AppLayouts.select_trip_approver_fragment, null, false, component);
  }

  public static SelectTripApproverFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectTripApproverFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException when the base bind returns a binding of another type for
    // this view.
    return (SelectTripApproverFragmentBinding)bind(component, view, com.pelratra.android.appbase.AppResources.AppLayouts.select_trip_approver_fragment);
  }
}
