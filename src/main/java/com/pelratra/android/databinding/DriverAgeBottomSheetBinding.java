/*
 * Binds the driver-age bottom sheet layout to a CarDriverAgeViewModel and exposes its views as
 * final fields: the two radio choices, the custom-age row with its text input, an error text and
 * an apply button. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal
 * or bind with the driver_age_bottom_sheet layout id. A subclass supplies setViewModel, which
 * fills mViewModel for getViewModel to return.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.CarDriverAgeViewModel;

/**
 * The constructor is protected, so callers get instances only through the static factories below.
 */
public abstract class DriverAgeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton ageRange;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final LinearLayout customAge;

  @NonNull
  public final RadioButton customAgeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText driverAge;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView title;

  @Bindable
  protected CarDriverAgeViewModel mViewModel;

  /**
   * Takes the view references in the order the subclass maps them from the layout;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DriverAgeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton ageRange, TextView applyButton, LinearLayout customAge,
      RadioButton customAgeButton, View divider, EditText driverAge, TextView error,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRange = ageRange;
    this.applyButton = applyButton;
    this.customAge = customAge;
    this.customAgeButton = customAgeButton;
    this.divider = divider;
    this.driverAge = driverAge;
    this.error = error;
    this.title = title;
  }

  /**
   * Implemented by the subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable CarDriverAgeViewModel viewModel);

  @Nullable
  public CarDriverAgeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so adapters registered there apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call; the fixed layout id means this class can only inflate
    // driver_age_bottom_sheet.
    return ViewDataBinding.<DriverAgeBottomSheetBinding>inflateInternal(inflater, R.layout.driver_age_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DriverAgeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DriverAgeBottomSheetBinding>inflateInternal(inflater, R.layout.driver_age_bottom_sheet, null, false, component);
  }

  public static DriverAgeBottomSheetBinding bind(@NonNull View view) {
    // For a view already inflated from driver_age_bottom_sheet, this attaches a binding using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverAgeBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from driver_age_bottom_sheet, because the layout id
    // selects the concrete binding class.
    return (DriverAgeBottomSheetBinding)bind(component, view, R.layout.driver_age_bottom_sheet);
  }
}
