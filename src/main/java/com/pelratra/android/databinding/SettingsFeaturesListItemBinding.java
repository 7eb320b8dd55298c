/*
 * Connects one row of a settings feature list to a FeatureItemViewModel, keeping its checkbox,
 * name, default value and explanation views as final fields. A binding is made by inflating the
 * row layout or by wrapping an inflated row. The view model is then passed to the abstract
 * setViewModel, implemented in a concrete subclass, and read back through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.features.base.FeatureItemViewModel;

public abstract class SettingsFeaturesListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView defaultValue;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final FitTextView name;

  /**
   * Holds the last view model stored, or null before the first one.
   */
  @Bindable
  protected FeatureItemViewModel mViewModel;

  /**
   * defaultValue and explanation are both TextView, so swapping those two arguments would compile
   * and point each field at the other's view.
   */
  protected SettingsFeaturesListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, TextView defaultValue, TextView explanation,
      FitTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.defaultValue = defaultValue;
    this.explanation = explanation;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable FeatureItemViewModel viewModel);

  @Nullable
  public FeatureItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsFeaturesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFeaturesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SettingsFeaturesListItemBinding>inflateInternal(inflater, R.layout.settings_features_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFeaturesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFeaturesListItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Detached inflation: with no parent, the row's layout parameters stay unresolved until it is
    // added somewhere.
    return ViewDataBinding.<SettingsFeaturesListItemBinding>inflateInternal(inflater, R.layout.settings_features_list_item, null, false, component);
  }

  public static SettingsFeaturesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFeaturesListItemBinding bind(@NonNull View view, Object component) {
    // Wraps an existing row without inflating; the view must come from this layout.
    return (SettingsFeaturesListItemBinding)bind(component, view, R.layout.settings_features_list_item);
  }
}
