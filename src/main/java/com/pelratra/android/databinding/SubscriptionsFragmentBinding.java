/*
 * Exposes a single view of a layout, a LoadingLayout, and holds the SubscriptionListViewModel
 * bound to it. inflate builds the views from the layout resource and bind wraps views already
 * inflated from it. The short overloads add DataBindingUtil's default component and forward to the
 * deprecated ones that call ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel;

public abstract class SubscriptionsFragmentBinding extends ViewDataBinding {
  public final LoadingLayout loadingView;

  protected SubscriptionListViewModel mViewModel;

  /**
   * The LoadingLayout is the only view argument; _localFieldCount goes to the base class as the
   * number of observable fields it tracks.
   */
  protected SubscriptionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLayout loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(@Nullable SubscriptionListViewModel viewModel);

  /**
   * Returns the stored model as is; this class never writes mViewModel, so it stays null unless a
   * subclass sets it.
   */
  @Nullable
  public SubscriptionListViewModel getViewModel() {
    return mViewModel;
  }

  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root; with root null nothing is
    // attached and the caller places the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the subscriptions layout through DataBindingUtil; @CheckResult
    // flags callers that drop the returned binding.
    return ViewDataBinding.<SubscriptionsFragmentBinding>inflateInternal(inflater, R.layout.subscriptions_fragment, root, attachToRoot, component);
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscriptionsFragmentBinding>inflateInternal(inflater, R.layout.subscriptions_fragment, null, false, component);
  }

  public static SubscriptionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout; the layout id selects the binding, and the
    // cast narrows the general result to this type.
    return (SubscriptionsFragmentBinding)bind(component, view, R.layout.subscriptions_fragment);
  }
}
