/*
 * Holds typed references to the check logo and policy name views of the car policy item layout,
 * plus an optional CarPolicyItem view model. The static inflate methods create an instance by
 * inflating that layout, and the bind methods create one by attaching to a view already inflated
 * from it. Overloads without a component pass DataBindingUtil's default component, which is null
 * unless one was set.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.CarPolicyItem;

public abstract class CarPolicyItemBinding extends ViewDataBinding {
  /**
   * Read by getViewModel; this class never writes it, so it stays null until a subclass's
   * setViewModel stores a value.
   */
  protected CarPolicyItem mViewModel;

  @NonNull
  public final ImageView checkLogo;

  @NonNull
  public final TextView policyName;

  /**
   * Both views arrive already resolved and go into final fields, so a binding keeps pointing at
   * the same two views for its whole life.
   */
  protected CarPolicyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkLogo, TextView policyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLogo = checkLogo;
    this.policyName = policyName;
  }

  public abstract void setViewModel(@Nullable CarPolicyItem viewModel);

  @Nullable
  public CarPolicyItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarPolicyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; attachToRoot true adds the inflated view to root,
    // while false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarPolicyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarPolicyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for this layout is not a
    // CarPolicyItemBinding.
    return (CarPolicyItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_car_details_provider_policy_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CarPolicyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CarPolicyItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_car_details_provider_policy_item, null, false, component);
  }

  @NonNull
  public static CarPolicyItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarPolicyItemBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (CarPolicyItemBinding) ViewDataBinding.bind(component, root,
        R.layout.streamingsearch_car_details_provider_policy_item);
  }
}
