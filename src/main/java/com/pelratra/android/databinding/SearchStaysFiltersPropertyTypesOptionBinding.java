/*
 * Wraps one option row of the search_stays_filters_fragment_property_types_option layout. It
 * exposes the row's checkbox, divider, price text and title view, and holds the PropertyTypeOption
 * shown in that row. A row is created through inflate or recovered with bind from a view already
 * inflated from that layout. The concrete subclass's setModel then stores the option in mModel,
 * where getModel reads it.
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
import com.pelratra.android.streamingsearch.results.filters.hotel.options.PropertyTypeOption;

public abstract class SearchStaysFiltersPropertyTypesOptionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;

    /**
     * Typed only as a plain View, so just the View API is available on it without a cast.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final android.widget.TextView price;

    /**
     * Typed as FitTextView rather than TextView, so callers can use that class's own methods
     * without casting.
     */
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView title;

    /**
     * Null before the first setModel call; getModel is the only public way to read it.
     */
    protected PropertyTypeOption mModel;

    protected SearchStaysFiltersPropertyTypesOptionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
            android.widget.CheckBox checkBox, android.view.View divider, android.widget.TextView price,
            com.pelratra.android.core.uicomponents.FitTextView title) {
        // Stores the bookkeeping for the root view and the observable field count in the base
        // class before the four view references are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
        this.price = price;
        this.title = title;
    }

    /**
     * Implementations assign mModel here; a null model is accepted according to the annotation.
     */
    public abstract void setModel(@Nullable PropertyTypeOption model);

    @Nullable
    public PropertyTypeOption getModel() {
        return mModel;
    }

    /**
     * Supplies the default component, so callers need only the inflater, the parent and the attach
     * flag.
     */
    @NonNull
    public static SearchStaysFiltersPropertyTypesOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchStaysFiltersPropertyTypesOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is passed through to inflation, so the row takes layout parameters from its
        // intended parent even when it is not attached yet.
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_filters_fragment_property_types_option, root, attachToRoot, component);
    }

    @NonNull
    public static SearchStaysFiltersPropertyTypesOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchStaysFiltersPropertyTypesOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row has no parent-derived layout parameters until it is added
        // somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_filters_fragment_property_types_option, null, false, component);
    }

    public static SearchStaysFiltersPropertyTypesOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysFiltersPropertyTypesOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, which holds only for views inflated from this same layout.
        return (SearchStaysFiltersPropertyTypesOptionBinding)ViewDataBinding.bind(component, view, R.layout.search_stays_filters_fragment_property_types_option);
    }
}
