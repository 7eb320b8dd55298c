/*
 * Binds the front_door_travel_tool_item_view layout, which exposes no individual view fields, to
 * an optional TravelToolItemViewModel. Instances come from inflate or bind, and every one of these
 * ends in ViewDataBinding with R.layout.front_door_travel_tool_item_view. Overloads lacking a
 * component argument use DataBindingUtil's default component. setViewModel is implemented by
 * subclasses, and getViewModel returns the protected field.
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
import com.pelratra.android.frontdoor.v1.traveltools.TravelToolItemViewModel;

public abstract class TravelToolItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    @Nullable
    protected TravelToolItemViewModel mViewModel;

    /**
     * Passes only the root view and localFieldCount on, since no view references are stored.
     */
    protected TravelToolItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable TravelToolItemViewModel viewModel);

    @Nullable
    public TravelToolItemViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static TravelToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TravelToolItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.front_door_travel_tool_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static TravelToolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TravelToolItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.front_door_travel_tool_item_view, null, false, component);
    }

    @Nullable
    public static TravelToolItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static TravelToolItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (TravelToolItemBinding) ViewDataBinding.bind(component, view, R.layout.front_door_travel_tool_item_view);
    }
}
