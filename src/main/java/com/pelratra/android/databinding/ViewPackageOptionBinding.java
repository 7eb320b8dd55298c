/*
 * Binds view_package_option to a FlexDatesViewModel held in mViewModel. It exposes an
 * AppCompatCheckBox checkbox, a TextView duration and an AppCompatSpinner itemsSpinner as final
 * fields. Every inflate and bind factory targets R.layout.view_package_option and casts the
 * ViewDataBinding result to this type. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.widgets.FlexDatesViewModel;

public abstract class ViewPackageOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView duration;

  /**
   * This class sets no adapter or selection listener on the spinner.
   */
  @NonNull
  public final AppCompatSpinner itemsSpinner;

  /**
   * The bindable property is viewModel, so its accessors are setViewModel and getViewModel.
   */
  @Bindable
  protected FlexDatesViewModel mViewModel;

  protected ViewPackageOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, TextView duration, AppCompatSpinner itemsSpinner) {
    // Each view argument has a distinct type here, so a misordered call fails to compile rather
    // than miswiring the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.duration = duration;
    this.itemsSpinner = itemsSpinner;
  }

  public abstract void setViewModel(@Nullable FlexDatesViewModel viewModel);

  @Nullable
  public FlexDatesViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static ViewPackageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static ViewPackageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, a non-null root only provides
    // layout params.
    return ViewDataBinding.<ViewPackageOptionBinding>inflateInternal(inflater, R.layout.view_package_option, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPackageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static ViewPackageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the view to a container.
    return ViewDataBinding.<ViewPackageOptionBinding>inflateInternal(inflater, R.layout.view_package_option, null, false, component);
  }

  @NonNull
  public static ViewPackageOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static ViewPackageOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this class.
    return (ViewPackageOptionBinding)bind(component, view, R.layout.view_package_option);
  }
}
