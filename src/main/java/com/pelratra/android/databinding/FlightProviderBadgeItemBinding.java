/*
 * An abstract binding for the flight provider badge item layout that exposes no view fields, only
 * a FlightProviderBadgeItem model which subclasses store in setViewModel. The bind and inflate
 * overloads fill in the default component and bind or inflate
 * R.layout.flight_provider_badge_adapter_item, casting the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FlightProviderBadgeItem;

public abstract class FlightProviderBadgeItemBinding extends ViewDataBinding {
    /**
     * Null until setViewModel stores an item; getViewModel returns it unchanged.
     */
    protected FlightProviderBadgeItem mViewModel;

    /**
     * The int is the count of observable local fields, handed straight to ViewDataBinding.
     */
    protected FlightProviderBadgeItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static FlightProviderBadgeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout parameters and the caller adds
     * the root.
     */
    public static FlightProviderBadgeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public FlightProviderBadgeItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(FlightProviderBadgeItem flightProviderBadgeItem);

    @Deprecated
    public static FlightProviderBadgeItemBinding bind(View view, Object obj) {
        return (FlightProviderBadgeItemBinding) ViewDataBinding.bind(obj, view, R.layout.flight_provider_badge_adapter_item);
    }

    @Deprecated
    public static FlightProviderBadgeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (FlightProviderBadgeItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.flight_provider_badge_adapter_item, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with no parent and no attachment, using the default component.
     */
    public static FlightProviderBadgeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightProviderBadgeItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FlightProviderBadgeItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.flight_provider_badge_adapter_item, null, false, obj);
    }
}
