/*
 * Binds a checkable property-type filter row to a CheckableOption model. It exposes a check box,
 * three FitTextView fields (title, subtitle, minimum price) and a constraint Barrier. The static
 * inflate and bind methods resolve a binding component, defaulting to
 * DataBindingUtil.getDefaultComponent(), then call inflateInternal or the base bind with the
 * property-types item layout. The concrete subclass they return supplies setModel, which fills the
 * row once a model is set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class HotelPropertyTypeFilterItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CheckBox itemCheck;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView minPrice;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView subtitle;
    /**
     * A Barrier is a ConstraintLayout helper that positions other views rather than showing data
     * itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier subtitleBarrier;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView title;
    /**
     * Null until the subclass's setModel stores a model; getModel hands back that stored field.
     */
    protected com.pelratra.android.streamingsearch.results.filters.hotel.options.CheckableOption mModel;

    public com.pelratra.android.streamingsearch.results.filters.hotel.options.CheckableOption getModel() {
        return mModel;
    }

    /**
     * All five views are located inside _root before this runs and are assigned once into final
     * fields, so the binding's view references never change.
     */
    protected HotelPropertyTypeFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox itemCheck
        , com.pelratra.android.core.uicomponents.FitTextView minPrice
        , com.pelratra.android.core.uicomponents.FitTextView subtitle
        , androidx.constraintlayout.widget.Barrier subtitleBarrier
        , com.pelratra.android.core.uicomponents.FitTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemCheck = itemCheck;
        this.minPrice = minPrice;
        this.subtitle = subtitle;
        this.subtitleBarrier = subtitleBarrier;
        this.title = title;
    }
    public abstract void setModel(@Nullable com.pelratra.android.streamingsearch.results.filters.hotel.options.CheckableOption Model);

  @Deprecated
    public static HotelPropertyTypeFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<HotelPropertyTypeFilterItemBinding>inflateInternal(inflater, R.layout.search_stays_filters_navigation_property_types_item, root, attachToRoot, bindingComponent);
    }
    public static HotelPropertyTypeFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelPropertyTypeFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached row that the caller attaches
        // wherever it is needed.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static HotelPropertyTypeFilterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotelPropertyTypeFilterItemBinding) bind(bindingComponent, view, R.layout.search_stays_filters_navigation_property_types_item);
    }

    public static HotelPropertyTypeFilterItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HotelPropertyTypeFilterItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
