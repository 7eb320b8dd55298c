/*
 * Exposes the views of one preferred-airline row, a logo, a name, a close button and a divider,
 * plus a bindable PreferredAirlineItem. Despite the field name mViewModel, the bound object is
 * that item type. The bind and inflate overloads target preferred_airline_adapter_item and fill in
 * the default component when none is given. The concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airlines.PreferredAirlineItem;

public abstract class PreferredAirlineAdapterItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView airlineLogo;
    @NonNull
    public final TextView airlineName;
    /**
     * An ImageView with no listener attached here; any click handling must come from outside this
     * class.
     */
    @NonNull
    public final ImageView closeButton;
    /**
     * Typed as a plain View, so only generic View methods are available on it.
     */
    @NonNull
    public final View divider1;
    /**
     * Holds a PreferredAirlineItem, not a view model class; it stays null until setViewModel runs.
     */
    @Bindable
    protected PreferredAirlineItem mViewModel;

    /**
     * The four mapped views are assigned once to final fields.
     */
    protected PreferredAirlineAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView airlineLogo, TextView airlineName, ImageView closeButton, View divider1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.airlineLogo = airlineLogo;
        this.airlineName = airlineName;
        this.closeButton = closeButton;
        this.divider1 = divider1;
    }

    public static PreferredAirlineAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreferredAirlineAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from preferred_airline_adapter_item.
        return (PreferredAirlineAdapterItemBinding)bind(component, view, R.layout.preferred_airline_adapter_item);
    }

    public static PreferredAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PreferredAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreferredAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached, with no parent layout params.
        return (PreferredAirlineAdapterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.preferred_airline_adapter_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PreferredAirlineAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the list's parent with attachToRoot false gives the row correct layout params
        // without adding it to the parent.
        return (PreferredAirlineAdapterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.preferred_airline_adapter_item, root, attachToRoot, component);
    }

    /**
     * Body supplied by the concrete binding; accepts null per the annotation.
     */
    public abstract void setViewModel(@Nullable PreferredAirlineItem arg0);

    @Nullable
    public PreferredAirlineItem getViewModel() {
        return this.mViewModel;
    }
}
