/*
 * Defines the binding contract for compound_subscription_view_layout. It holds a
 * child-subscription RecyclerView, a description and a title TextView, a SwitchCompat, and the
 * SubscriptionViewModel that a concrete subclass writes into those views. Callers get an instance
 * from the static inflate or bind factories, which all end in ViewDataBinding's inflateInternal or
 * bind with the same layout id. The caller then supplies the model through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionViewModel;

public abstract class BaseSubscriptionToggleBinding extends ViewDataBinding {
  public final RecyclerView childSubscriptions;

  public final TextView description;

  public final TextView title;

  public final SwitchCompat toggle;

  /**
   * Holds the model that getViewModel returns as is, so it stays null until a subclass assigns it.
   */
  protected SubscriptionViewModel mViewModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
   * subclass tracks; the view arguments are supplied by the subclass from the inflated layout.
   */
  protected BaseSubscriptionToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childSubscriptions, TextView description, TextView title,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childSubscriptions = childSubscriptions;
    this.description = description;
    this.title = title;
    this.toggle = toggle;
  }

  /**
   * Each concrete layout binding decides how the model's values reach the four views and when a
   * rebind runs.
   */
  public abstract void setViewModel(SubscriptionViewModel viewModel);

  public SubscriptionViewModel getViewModel() {
    return mViewModel;
  }

  public static BaseSubscriptionToggleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSubscriptionToggleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id tells the library which layout to inflate and which concrete binding to build;
    // attachToRoot follows LayoutInflater rules, adding the new view to root only when true.
    return ViewDataBinding.<BaseSubscriptionToggleBinding>inflateInternal(inflater, R.layout.compound_subscription_view_layout, root, attachToRoot, component);
  }

  public static BaseSubscriptionToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSubscriptionToggleBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<BaseSubscriptionToggleBinding>inflateInternal(inflater, R.layout.compound_subscription_view_layout, null, false, component);
  }

  public static BaseSubscriptionToggleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSubscriptionToggleBinding bind(View view, Object component) {
    // Binds a view that is already inflated; the cast only holds if that view came from
    // compound_subscription_view_layout.
    return (BaseSubscriptionToggleBinding)bind(component, view, R.layout.compound_subscription_view_layout);
  }
}
