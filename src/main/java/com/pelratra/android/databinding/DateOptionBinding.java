/*
 * Wraps one layout holding a spinner and a title text view together with a nullable
 * FlexibleDateOptionViewModel. The four inflate methods and two bind methods all resolve the same
 * layout id through ViewDataBinding, falling back to the default DataBindingComponent when no
 * component is given. The two views are set once in the constructor; getViewModel returns the
 * @Bindable field, whose setter is abstract.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.widgets.FlexibleDateOptionViewModel;

public abstract class DateOptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner itemsSpinner;

  @NonNull
  public final TextView titleTextView;

  @Bindable
  protected FlexibleDateOptionViewModel mViewModel;

  protected DateOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner itemsSpinner, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsSpinner = itemsSpinner;
    this.titleTextView = titleTextView;
  }

  /**
   * Abstract with a nullable parameter, so the signature allows passing null as the view model.
   */
  public abstract void setViewModel(@Nullable FlexibleDateOptionViewModel viewModel);

  @Nullable
  public FlexibleDateOptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DateOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DateOptionBinding>inflateInternal(inflater, R.layout.view_date_option, null, false, component);
  }

  @NonNull
  public static DateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below but with the default component; attachToRoot decides
    // whether root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateOptionBinding>inflateInternal(inflater, R.layout.view_date_option, root, attachToRoot, component);
  }

  @NonNull
  public static DateOptionBinding bind(@NonNull View view) {
    // The view passed here must come from this layout, since the binding is looked up by this
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DateOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DateOptionBinding)bind(component, view, R.layout.view_date_option);
  }
}
