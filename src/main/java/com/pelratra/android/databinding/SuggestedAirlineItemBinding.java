/*
 * Declares the binding for a suggested-airline list item holding the airline logo, airline name, a
 * close button and a divider, plus a protected SuggestedAirlineItem slot. Each static bind and
 * inflate overload hands the suggested_airline_adapter_item layout id to ViewDataBinding and casts
 * the returned binding to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view model setter is left abstract for a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airlines.SuggestedAirlineItem;

public abstract class SuggestedAirlineItemBinding extends ViewDataBinding {
    public final ImageView airlineLogo;
    public final TextView airlineName;
    public final ImageView closeButton;
    public final View divider1;
    protected SuggestedAirlineItem mViewModel;

    /**
     * Stores the four views found in the inflated item; localFieldCount is passed up to
     * ViewDataBinding unchanged.
     */
    protected SuggestedAirlineItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView airlineLogo, TextView airlineName, ImageView closeButton, View divider1) {
        super(bindingComponent, root, localFieldCount);
        this.airlineLogo = airlineLogo;
        this.airlineName = airlineName;
        this.closeButton = closeButton;
        this.divider1 = divider1;
    }

    public static SuggestedAirlineItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SuggestedAirlineItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public SuggestedAirlineItem getViewModel() {
        // Returns the stored SuggestedAirlineItem, which stays null until something assigns it.
        return mViewModel;
    }

    public abstract void setViewModel(SuggestedAirlineItem suggestedAirlineItem);

    @Deprecated
    public static SuggestedAirlineItemBinding bind(View view, Object component) {
        // Attaches a binding to an item view that was already inflated from
        // suggested_airline_adapter_item.
        return (SuggestedAirlineItemBinding) ViewDataBinding.bind(component, view, R.layout.suggested_airline_adapter_item);
    }

    @Deprecated
    public static SuggestedAirlineItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        // No parent is given and nothing is attached, so the item root comes back detached.
        return (SuggestedAirlineItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.suggested_airline_adapter_item, null, false, component);
    }

    public static SuggestedAirlineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SuggestedAirlineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // With attachToParent true the item is added to viewGroup immediately; with false,
        // viewGroup only provides layout params.
        return (SuggestedAirlineItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.suggested_airline_adapter_item, viewGroup, attachToParent, component);
    }
}
