/*
 * Binds the upcoming-departures layout to an UpcomingDeparturesViewModel. Unlike sibling bindings,
 * it exposes no views as fields, so callers reach the layout only through the base class's root
 * view and the bound view model. All static bind and inflate overloads supply DataBindingUtil's
 * default component when none is given and end in inflateInternal or bind with this layout's
 * resource id. setViewModel is abstract and is left to a concrete subclass.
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
import com.pelratra.android.explore.details.UpcomingDeparturesViewModel;

public abstract class ExploreUpcomingDeparturesBinding extends ViewDataBinding {
    /**
     * Holds no value until the subclass stores one, so getViewModel returns null beforehand.
     */
    protected UpcomingDeparturesViewModel mViewModel;

    /**
     * Takes no view arguments because the layout exposes no views as fields, so only the base
     * class's fields are set.
     */
    protected ExploreUpcomingDeparturesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ExploreUpcomingDeparturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreUpcomingDeparturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public UpcomingDeparturesViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable UpcomingDeparturesViewModel viewModel);

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreUpcomingDeparturesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from the upcoming-departures layout, whose id is
        // passed here.
        return (ExploreUpcomingDeparturesBinding)bind(bindingComponent, view, R.layout.explore_upcoming_departures_layout);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreUpcomingDeparturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExploreUpcomingDeparturesBinding)inflateInternal(inflater, R.layout.explore_upcoming_departures_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExploreUpcomingDeparturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreUpcomingDeparturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned binding's root is not
        // attached anywhere.
        return (ExploreUpcomingDeparturesBinding)inflateInternal(inflater, R.layout.explore_upcoming_departures_layout, null, false, bindingComponent);
    }
}
