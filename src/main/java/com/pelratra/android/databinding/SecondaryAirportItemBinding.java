/*
 * Abstract data binding for a secondary airport adapter row. It keeps no view fields, only a
 * protected AirportRowItem set through the abstract setViewModel. Its static factories either
 * supply DataBindingUtil's default component, or bind and inflate
 * R.layout.secondary_airport_adapter_item through ViewDataBinding and cast the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airports.AirportRowItem;

public abstract class SecondaryAirportItemBinding extends ViewDataBinding {
    /**
     * The accessors here are getViewModel and setViewModel, not getModel and setModel as in the
     * sibling bindings.
     */
    protected AirportRowItem mViewModel;

    protected SecondaryAirportItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static SecondaryAirportItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SecondaryAirportItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public AirportRowItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(AirportRowItem airportRowItem);

    @Deprecated
    public static SecondaryAirportItemBinding bind(View view, Object obj) {
        // Binds views that already exist; the component object is handed unchanged to
        // ViewDataBinding.bind.
        return (SecondaryAirportItemBinding) ViewDataBinding.bind(obj, view, R.layout.secondary_airport_adapter_item);
    }

    @Deprecated
    public static SecondaryAirportItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SecondaryAirportItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.secondary_airport_adapter_item, viewGroup, z, obj);
    }

    public static SecondaryAirportItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecondaryAirportItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates a detached root, with no parent and attach set to false.
        return (SecondaryAirportItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.secondary_airport_adapter_item, null, false, obj);
    }
}
