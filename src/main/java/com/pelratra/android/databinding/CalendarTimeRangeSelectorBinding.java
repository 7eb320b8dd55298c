/*
 * Binds the time-range selector layout to a TimeRangeCalendarOptions model. It holds fixed
 * references to two DateHourView widgets, a separator view and the ConstraintLayout around them,
 * and keeps the current model in a protected field that concrete subclasses fill from
 * setSelectorViewModel. Callers get an instance from the static inflate or bind methods. The short
 * overloads supply DataBindingUtil's default component and end in the component-taking versions,
 * which pass layout_calendar_options_time_range_selector to ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.TimeRangeCalendarOptions;
import com.pelratra.android.dateselector.widgets.DateHourView;

public abstract class CalendarTimeRangeSelectorBinding extends ViewDataBinding {
  
    public final DateHourView firstDateTimeView;
  
    public final DateHourView secondDateTimeView;
  
    public final android.view.View separatorView;
  
    public final ConstraintLayout timeSelectionLayout;
  
    /**
     * Only the subclass setter writes this field, so it stays null until a model is set, and
     * getSelectorViewModel returns it without a check.
     */
    protected TimeRangeCalendarOptions mSelectorViewModel;
  
    /**
     * The views arrive already resolved from the inflated hierarchy, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected CalendarTimeRangeSelectorBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final DateHourView firstDateTimeView
        , final DateHourView secondDateTimeView
        , final android.view.View separatorView
        , final ConstraintLayout timeSelectionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDateTimeView = firstDateTimeView;
        this.secondDateTimeView = secondDateTimeView;
        this.separatorView = separatorView;
        this.timeSelectionLayout = timeSelectionLayout;
    }
  
    /**
     * Abstract, so the concrete binding decides how storing the model leads to a rebind of the
     * views.
     */
    public abstract void setSelectorViewModel(@Nullable TimeRangeCalendarOptions SelectorViewModel);
  
    @Nullable
    public TimeRangeCalendarOptions getSelectorViewModel() {
        return mSelectorViewModel;
    }
  
    @NonNull
    public static CalendarTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static CalendarTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static CalendarTimeRangeSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static CalendarTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_calendar_options_time_range_selector, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static CalendarTimeRangeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_calendar_options_time_range_selector, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static CalendarTimeRangeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind result is cast to this type, so view must come from this binding's
        // layout.
        return (CalendarTimeRangeSelectorBinding)bind(component, view, R.layout.layout_calendar_options_time_range_selector);
    }
}
