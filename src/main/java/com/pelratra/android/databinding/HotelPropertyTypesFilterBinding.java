/*
 * Binds the property types filter layout to an OptionSectionState model. It exposes no view
 * fields, so callers reach the layout only through the model passed to the abstract setModel. The
 * inflate and bind factories all resolve the same layout, and the short forms pass
 * DataBindingUtil's default component.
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
import com.pelratra.android.streamingsearch.results.filters.hotel.options.OptionSectionState;

public abstract class HotelPropertyTypesFilterBinding extends ViewDataBinding {
    /**
     * getModel returns this field unchanged; this class never writes it.
     */
    protected OptionSectionState mModel;
    /**
     * No views are passed in, which matches the absence of view fields.
     */
    protected HotelPropertyTypesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable OptionSectionState Model);
    @Nullable
    public OptionSectionState getModel() {
        return mModel;
    }
    @NonNull
    public static HotelPropertyTypesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HotelPropertyTypesFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HotelPropertyTypesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HotelPropertyTypesFilterBinding)inflateInternal(inflater, R.layout.search_stays_filters_navigation_property_types, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static HotelPropertyTypesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HotelPropertyTypesFilterBinding)inflateInternal(inflater, R.layout.search_stays_filters_navigation_property_types, null, false, component);
    }
    public static HotelPropertyTypesFilterBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelPropertyTypesFilterBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotelPropertyTypesFilterBinding)bind(component, view, R.layout.search_stays_filters_navigation_property_types);
    }
}
