/*
 * Abstract base for the binding of layout view_date_hour. It holds the layout's spinner and title
 * views, plus a TimeSelectorViewModel that subclasses set through setViewModel. Static inflate and
 * bind overloads create a binding from the layout or attach one to an existing view. The overloads
 * without a binding component use DataBindingUtil's default component, and the deprecated ones
 * pass the given component straight through.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.widgets.TimeSelectorViewModel;

public abstract class ViewDateHourBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatSpinner itemsSpinner;

    @NonNull
    public final TextView titleTextView;

    /**
     * Written by a subclass's setViewModel; null until it is set.
     */
    protected TimeSelectorViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class as the number of observable slots that the subclass
     * uses.
     */
    protected ViewDateHourBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatSpinner itemsSpinner, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsSpinner = itemsSpinner;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable TimeSelectorViewModel viewModel);

    @Nullable
    public TimeSelectorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root.
     */
    public static ViewDateHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDateHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewDateHourBinding>inflateInternal(inflater, R.layout.view_date_hour, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, inflateInternal receives a null root and false for attaching.
     */
    public static ViewDateHourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDateHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewDateHourBinding>inflateInternal(inflater, R.layout.view_date_hour, null, false, bindingComponent);
    }

    public static ViewDateHourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDateHourBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts whatever the base class returns for this view and layout id to this type.
        return (ViewDateHourBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_date_hour);
    }
}
