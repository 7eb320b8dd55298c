/*
 * Binds the country-destinations fragment layout to an ExploreListManager view model and exposes
 * the layout's RecyclerView to callers. Every static bind and inflate overload ends in one of the
 * deprecated Object-component overloads, which pass this layout's resource id to the data binding
 * base class and cast the result. Overloads without a component argument supply DataBindingUtil's
 * default component. The view model sits in a protected field that getViewModel reads, and
 * setViewModel is left abstract for a concrete subclass to store it and schedule a rebind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.ExploreListManager;

public abstract class ExploreCountryDestinationsBinding extends ViewDataBinding {
    /**
     * Starts as null, so getViewModel returns null until a subclass stores a view model here.
     */
    protected ExploreListManager mViewModel;
    public final RecyclerView rvExploreCountryDestinations;

    /**
     * The RecyclerView arrives already looked up from the inflated layout, so the field is final
     * and set once here.
     */
    protected ExploreCountryDestinationsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvExploreCountryDestinations) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvExploreCountryDestinations = rvExploreCountryDestinations;
    }

    @NonNull
    public static ExploreCountryDestinationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ExploreListManager getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ExploreListManager viewModel);

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreCountryDestinationsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id names the layout the view must have been inflated from, and the cast
        // relies on that layout being bound to this type.
        return (ExploreCountryDestinationsBinding)bind(bindingComponent, view, R.layout.explore_country_destinations_fragment);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExploreCountryDestinationsBinding)inflateInternal(inflater, R.layout.explore_country_destinations_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ExploreCountryDestinationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated root stays detached, and the caller
        // must add it to a view hierarchy itself.
        return (ExploreCountryDestinationsBinding)inflateInternal(inflater, R.layout.explore_country_destinations_fragment, null, false, bindingComponent);
    }
}
