/*
 * Gives typed access to the views of the fragment_calendar layout and to a BaseCalendarSelector
 * model, on top of the data binding runtime in ViewDataBinding. Callers get instances only from
 * the static inflate and bind methods. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the component-taking overloads, which ask
 * the runtime to inflate or bind this one layout. Because the class is abstract, what comes back
 * is an instance of a concrete subclass, whose constructor receives each view already located. The
 * view fields are final and set once there; the model field starts null and is written only
 * through the abstract setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.widgets.DragSelectRecyclerView;

public abstract class CalendarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View cccLegend;

  @NonNull
  public final TextView doneTextView;

  @NonNull
  public final ViewStubProxy optionsView;

  @NonNull
  public final DragSelectRecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final View shadow;

  @NonNull
  public final FrameLayout stubContainer;

  /**
   * Typed as another binding class rather than a View, so the weekday views are reached through
   * that object's own fields.
   */
  @NonNull
  public final LayoutCalendarWeekdaysBinding weekDayLayout;

  /**
   * Read by getViewModel; Java starts it at null, and being protected it can be written only from
   * subclasses or this package.
   */
  protected BaseCalendarSelector mViewModel;

  protected CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cccLegend, TextView doneTextView, ViewStubProxy optionsView,
      DragSelectRecyclerView recyclerView, View separator, View shadow, FrameLayout stubContainer,
      LayoutCalendarWeekdaysBinding weekDayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cccLegend = cccLegend;
    this.doneTextView = doneTextView;
    this.optionsView = optionsView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.shadow = shadow;
    this.stubContainer = stubContainer;
    this.weekDayLayout = weekDayLayout;
  }

  public abstract void setViewModel(@Nullable BaseCalendarSelector viewModel);

  @Nullable
  public BaseCalendarSelector getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarFragmentBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CalendarFragmentBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CalendarFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CalendarFragmentBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
