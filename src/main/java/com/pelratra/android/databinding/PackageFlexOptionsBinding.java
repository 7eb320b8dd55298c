/*
 * Connects the layout_calendar_options_packages_flex_options layout to a
 * PackageOptionsCalendarOptions object, which this class calls the selector view model. The one
 * view it exposes is a PackageOptionView, kept in the final field named view. Instances are
 * created only through the static methods. The short ones supply the default component and call
 * the deprecated overloads, which name the layout id and let ViewDataBinding inflate or bind it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions;
import com.pelratra.android.dateselector.widgets.PackageOptionView;

public abstract class PackageFlexOptionsBinding extends ViewDataBinding {
  @NonNull
  public final PackageOptionView view;

  /**
   * Read by getSelectorViewModel and written only by subclass code, since setSelectorViewModel is
   * abstract; it is null until then.
   */
  protected PackageOptionsCalendarOptions mSelectorViewModel;

  protected PackageFlexOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PackageOptionView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  public abstract void setSelectorViewModel(@Nullable PackageOptionsCalendarOptions selectorViewModel);

  @Nullable
  public PackageOptionsCalendarOptions getSelectorViewModel() {
    return mSelectorViewModel;
  }

  @NonNull
  public static PackageFlexOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PackageFlexOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PackageFlexOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageFlexOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PackageFlexOptionsBinding>inflateInternal(inflater, R.layout.layout_calendar_options_packages_flex_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PackageFlexOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view is built without a parent, so it carries no layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<PackageFlexOptionsBinding>inflateInternal(inflater, R.layout.layout_calendar_options_packages_flex_options, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PackageFlexOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PackageFlexOptionsBinding)bind(component, view, R.layout.layout_calendar_options_packages_flex_options);
  }
}
