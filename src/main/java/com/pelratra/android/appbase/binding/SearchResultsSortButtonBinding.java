/*
 * Declares the abstract binding for the search_results_sort_button layout, exposing its icon,
 * minimum-price and sort-name views as public fields with no bound variables. Callers get an
 * instance through the static inflate or bind methods. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding so it builds the concrete binding. The view fields are set once in
 * the constructor and are final.
 */
package com.pelratra.android.appbase.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultsSortButtonBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.TextView minPrice;
    public final android.widget.TextView sortName;

    /**
     * Subclasses supply views already found in the inflated tree; _localFieldCount is the number
     * of observable slots the subclass will register.
     */
    protected SearchResultsSortButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView minPrice
        , android.widget.TextView sortName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.minPrice = minPrice;
        this.sortName = sortName;
    }

    @NonNull
    public static SearchResultsSortButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SearchResultsSortButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // A null parent with attachToRoot false yields a detached tree that the caller must place
        // itself.
        return ViewDataBinding.<SearchResultsSortButtonBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.search_results_sort_button, null, false, component);
    }
    @NonNull
    public static SearchResultsSortButtonBinding inflate(@NonNull android.view.LayoutInflater inflater
                ,@NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SearchResultsSortButtonBinding inflate(@NonNull android.view.LayoutInflater inflater
                ,@NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<SearchResultsSortButtonBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.search_results_sort_button, root, attachToRoot, component);
    }
    @NonNull
    public static SearchResultsSortButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static SearchResultsSortButtonBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of a search_results_sort_button layout for the cast to hold.
        return (SearchResultsSortButtonBinding)bind(component, view, com.pelratra.android.appbase.R.layout.search_results_sort_button);
    }
}
