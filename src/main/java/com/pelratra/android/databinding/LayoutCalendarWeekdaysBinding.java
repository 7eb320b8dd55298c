/*
 * Binds the layout_calendar_weekdays layout, exposing its weekday row as weekDaysLayout and
 * storing a BaseCalendarSelector as the model. Each inflate or bind overload resolves to
 * ViewDataBinding with R.layout.layout_calendar_weekdays, using DataBindingUtil's default
 * component when the caller omits one. The constructor stores the row once, so the field never
 * changes after construction.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;

public abstract class LayoutCalendarWeekdaysBinding extends ViewDataBinding {
  /**
   * A LinearLayout container; this class adds no children to it.
   */
  public final LinearLayout weekDaysLayout;

  /**
   * Stays null until a subclass's setViewModel stores a selector.
   */
  protected BaseCalendarSelector mViewModel;

  protected LayoutCalendarWeekdaysBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout weekDaysLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weekDaysLayout = weekDaysLayout;
  }

  public abstract void setViewModel(BaseCalendarSelector viewModel);

  public BaseCalendarSelector getViewModel() {
    return mViewModel;
  }

  public static LayoutCalendarWeekdaysBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCalendarWeekdaysBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCalendarWeekdaysBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only for layout parameters.
    return ViewDataBinding.<LayoutCalendarWeekdaysBinding>inflateInternal(inflater, R.layout.layout_calendar_weekdays, root, attachToRoot, component);
  }

  @Deprecated
  public static LayoutCalendarWeekdaysBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutCalendarWeekdaysBinding>inflateInternal(inflater, R.layout.layout_calendar_weekdays, null, false, component);
  }

  public static LayoutCalendarWeekdaysBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCalendarWeekdaysBinding bind(View view, Object component) {
    // The cast relies on view being the root of a layout_calendar_weekdays tree.
    return (LayoutCalendarWeekdaysBinding)bind(component, view, R.layout.layout_calendar_weekdays);
  }
}
