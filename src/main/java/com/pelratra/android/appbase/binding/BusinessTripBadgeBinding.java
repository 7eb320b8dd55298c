/*
 * Declares the binding for the business_trip_badge layout. It holds the gap Space, the policy
 * TextView and the request-approval TextView, plus a PolicyBadgeViewModel that a concrete subclass
 * stores through setViewModel. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind ends in the base bind with the
 * same id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.tripapprovals.PolicyBadgeViewModel;

public abstract class BusinessTripBadgeBinding extends ViewDataBinding {
  @NonNull
  public final Space gap;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView requestApprovalButton;

  /**
   * Stays null until a subclass's setViewModel assigns it; getViewModel returns it as is, so
   * callers must handle null.
   */
  protected PolicyBadgeViewModel mViewModel;

  protected BusinessTripBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space gap, TextView policy, TextView requestApprovalButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gap = gap;
    this.policy = policy;
    this.requestApprovalButton = requestApprovalButton;
  }

  public abstract void setViewModel(@Nullable PolicyBadgeViewModel viewModel);

  @Nullable
  public PolicyBadgeViewModel getViewModel() {
    return mViewModel;
  }

  public static BusinessTripBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and hands off to the deprecated four-argument overload, so both
    // public inflate paths resolve the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BusinessTripBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BusinessTripBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.pelratra.android.appbase.AppResources.AppLayouts.business_trip_badge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BusinessTripBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<BusinessTripBadgeBinding>inflateInternal(inflater, com.pelratra.android.appbase.AppResources.AppLayouts.business_trip_badge, null, false, component);
  }

  public static BusinessTripBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessTripBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the base bind returns a binding of another type for
    // this view.
    return (BusinessTripBadgeBinding)bind(component, view, com.pelratra.android.appbase.AppResources.AppLayouts.business_trip_badge);
  }
}
