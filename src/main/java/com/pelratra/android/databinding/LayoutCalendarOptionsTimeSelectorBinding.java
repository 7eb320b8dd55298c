/*
 * Abstract binding for the calendar time selector layout. It holds a DateHourView and the
 * constraint layout around the time selection, plus a CalendarTimeSelectorViewModel variable named
 * selectorViewModel rather than viewModel. Each static factory reaches ViewDataBinding with this
 * layout resource, using the given binding component or DataBindingUtil's default. A concrete
 * subclass locates the views and implements the setter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.calendar.CalendarTimeSelectorViewModel;
import com.pelratra.android.dateselector.widgets.DateHourView;

public abstract class LayoutCalendarOptionsTimeSelectorBinding extends ViewDataBinding {
    public final DateHourView firstDateTimeView;
    public final ConstraintLayout timeSelectionLayout;
    protected CalendarTimeSelectorViewModel mSelectorViewModel;

    /**
     * Keeps the two view references a subclass has already found; the slot count goes to the base
     * class first.
     */
    protected LayoutCalendarOptionsTimeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DateHourView firstDateTimeView
        , ConstraintLayout timeSelectionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDateTimeView = firstDateTimeView;
        this.timeSelectionLayout = timeSelectionLayout;
    }
    /**
     * The concrete binding writes the value to mSelectorViewModel; the getter returns null until
     * this is called.
     */
    public abstract void setSelectorViewModel(CalendarTimeSelectorViewModel selectorViewModel);
    public CalendarTimeSelectorViewModel getSelectorViewModel() {
        return mSelectorViewModel;
    }

    /**
     * Supplies the default binding component and forwards to the deprecated overload.
     */
    public static LayoutCalendarOptionsTimeSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is passed, so the returned root view is not attached.
     */
    public static LayoutCalendarOptionsTimeSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCalendarOptionsTimeSelectorBinding bind(View view) {
        // Binds an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutCalendarOptionsTimeSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot true inserts the new view under root; false borrows root only for layout
        // parameters.
        return ViewDataBinding.<LayoutCalendarOptionsTimeSelectorBinding>inflateInternal(inflater, R.layout.layout_calendar_options_time_selector, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static LayoutCalendarOptionsTimeSelectorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Returns a detached root, so the caller adds it to a hierarchy.
        return ViewDataBinding.<LayoutCalendarOptionsTimeSelectorBinding>inflateInternal(inflater, R.layout.layout_calendar_options_time_selector, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutCalendarOptionsTimeSelectorBinding bind(View view, Object bindingComponent) {
        // Looks up or creates the binding for a view already inflated from this layout and casts
        // it to this type.
        return (LayoutCalendarOptionsTimeSelectorBinding)bind(bindingComponent, view, R.layout.layout_calendar_options_time_selector);
    }
}
