/*
 * Binds the horizontal filter view layout to an ExploreFiltersViewModel and exposes its
 * LinearLayout as rootView. Each bind and inflate overload without a component argument fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload passes
 * the filter layout's resource id to the base class and casts the binding it returns. setViewModel
 * is abstract, so a concrete subclass decides how a new view model reaches the views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;

public abstract class ExploreHorizontalFilterBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores a value, so getViewModel can return null.
     */
    protected ExploreFiltersViewModel mViewModel;
    public final LinearLayout rootView;

    /**
     * The LinearLayout comes in already resolved from the inflated layout, so later code can use
     * rootView without another lookup.
     */
    protected ExploreHorizontalFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @NonNull
    public static ExploreHorizontalFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ExploreFiltersViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ExploreFiltersViewModel viewModel);

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreHorizontalFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the filter layout's id lets the base class bind the view against that layout,
        // and the cast to this abstract type relies on it.
        return (ExploreHorizontalFilterBinding)bind(bindingComponent, view, R.layout.explore_horizontal_filter_view);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExploreHorizontalFilterBinding)inflateInternal(inflater, R.layout.explore_horizontal_filter_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExploreHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreHorizontalFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means layout parameters from the layout's root are not resolved against
        // any container until the caller attaches the view.
        return (ExploreHorizontalFilterBinding)inflateInternal(inflater, R.layout.explore_horizontal_filter_view, null, false, bindingComponent);
    }
}
