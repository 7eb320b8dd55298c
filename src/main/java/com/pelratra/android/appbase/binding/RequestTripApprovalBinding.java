/*
 * Binding for the trip approval request layout. It exposes the approval button view as a final
 * field and keeps the TravelPolicyViewModel variable, whose setter a concrete class supplies.
 * Static factories inflate or bind R.layout.request_trip_approval; calls without a component pass
 * the default one to the deprecated overloads, which call the library with that layout id.
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;
import com.pelratra.android.tripapprovals.TravelPolicyViewModel;

public abstract class RequestTripApprovalBinding extends ViewDataBinding {
  public final TextView requestApprovalButton;

  /**
   * Stays null until setViewModel runs; getViewModel returns whatever was last stored.
   */
  protected TravelPolicyViewModel mViewModel;

  protected RequestTripApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView requestApprovalButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestApprovalButton = requestApprovalButton;
  }

  /**
   * Implementations are expected to store the model in mViewModel so that getViewModel sees it.
   */
  public abstract void setViewModel(TravelPolicyViewModel viewModel);

  public TravelPolicyViewModel getViewModel() {
    return mViewModel;
  }

  public static RequestTripApprovalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the returned root is unattached and is inflated without parent layout
   * parameters.
   */
  public static RequestTripApprovalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestTripApprovalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<RequestTripApprovalBinding>inflateInternal(inflater, R.layout.request_trip_approval, root, attachToRoot, component);
  }

  @Deprecated
  public static RequestTripApprovalBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<RequestTripApprovalBinding>inflateInternal(inflater, R.layout.request_trip_approval, null, false, component);
  }

  public static RequestTripApprovalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestTripApprovalBinding bind(View view, Object component) {
    return (RequestTripApprovalBinding)bind(component, view, R.layout.request_trip_approval);
  }
}
