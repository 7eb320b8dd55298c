/*
 * Ties the flights_horizontal_filter_buttons layout to a binding object that exposes its two
 * button views and holds a view model for them. inflate creates a fresh hierarchy, and bind wraps
 * a view that already exists. Both pass R.layout.flights_horizontal_filter_buttons to
 * ViewDataBinding, and the variants without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to subclasses, while getViewModel
 * just returns the protected field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel;

/**
 * Typed access to flights_horizontal_filter_buttons: the clear and done buttons plus an optional
 * BaseHorizontalFilterViewModel.
 */
public abstract class FlightFilterButtonsBinding extends ViewDataBinding {

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView doneButton;

    /**
     * Protected so a subclass's setViewModel can assign it; it is null until assigned.
     */
    @Nullable
    protected BaseHorizontalFilterViewModel mViewModel;

    /**
     * Both buttons are TextView, so swapping clearButton and doneButton here would compile yet
     * wire the wrong view.
     */
    protected FlightFilterButtonsBinding(Object bindingComponent, View root, int localFieldCount, TextView clearButton, TextView doneButton) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.doneButton = doneButton;
    }

    public abstract void setViewModel(@Nullable BaseHorizontalFilterViewModel viewModel);

    @Nullable
    public BaseHorizontalFilterViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static FlightFilterButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightFilterButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated path where the caller supplies the binding component; the cast relies on the
        // layout id mapping to this class.
        return (FlightFilterButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flights_horizontal_filter_buttons, root, attachToRoot, component);
    }

    @NonNull
    public static FlightFilterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightFilterButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FlightFilterButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flights_horizontal_filter_buttons, null, false, component);
    }

    @Nullable
    public static FlightFilterButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static FlightFilterButtonsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FlightFilterButtonsBinding) ViewDataBinding.bind(component, view, R.layout.flights_horizontal_filter_buttons);
    }
}
