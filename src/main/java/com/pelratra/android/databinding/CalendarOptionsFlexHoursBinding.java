/*
 * Holds the views of the flex-hours calendar options layout and the FlexHoursCalendarOptions bound
 * to it, on top of ViewDataBinding. Callers get an instance only through the static inflate or
 * bind methods. Each of these resolves a binding component, the default one unless one is passed,
 * and hands this layout's resource to ViewDataBinding. The concrete binding built there passes the
 * two DateOptionViews and the separator to the protected constructor. The selector view model goes
 * in through the abstract setter and comes back out of mSelectorViewModel through the getter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.FlexHoursCalendarOptions;
import com.pelratra.android.dateselector.widgets.DateOptionView;

public abstract class CalendarOptionsFlexHoursBinding extends ViewDataBinding {
  @NonNull
  public final DateOptionView firstDateOptionView;

  @NonNull
  public final DateOptionView secondDateOptionView;

  @NonNull
  public final View separatorView;

  @Bindable
  protected FlexHoursCalendarOptions mSelectorViewModel;

  /**
   * Protected, so instances come from the inflate and bind paths and not from callers;
   * _localFieldCount is the number of observable local fields the base class tracks.
   */
  protected CalendarOptionsFlexHoursBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DateOptionView firstDateOptionView,
      DateOptionView secondDateOptionView, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDateOptionView = firstDateOptionView;
    this.secondDateOptionView = secondDateOptionView;
    this.separatorView = separatorView;
  }

  public abstract void setSelectorViewModel(@Nullable FlexHoursCalendarOptions selectorViewModel);

  @Nullable
  public FlexHoursCalendarOptions getSelectorViewModel() {
    // Returns the stored field directly, so before any model is set the result is null.
    return mSelectorViewModel;
  }

  @NonNull
  public static CalendarOptionsFlexHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarOptionsFlexHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CalendarOptionsFlexHoursBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_calendar_options_flex_hours, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarOptionsFlexHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarOptionsFlexHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached.
    return (CalendarOptionsFlexHoursBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_calendar_options_flex_hours, null, false, component);
  }

  public static CalendarOptionsFlexHoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static CalendarOptionsFlexHoursBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the layout resource named here must be the one this binding type
    // belongs to.
    return (CalendarOptionsFlexHoursBinding)ViewDataBinding.bind(component, view, R.layout.layout_calendar_options_flex_hours);
  }
}
