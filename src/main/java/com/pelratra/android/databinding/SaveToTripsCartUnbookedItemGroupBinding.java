/*
 * Holds the menu button, the title view and the UnbookedItemsGroup model for the
 * save_to_trips_cart_unbooked_item_group layout. setModel is left to a concrete subclass, and
 * getModel returns the stored value. Each bind and inflate overload ends in ViewDataBinding.bind
 * or inflateInternal for that layout, using DataBindingUtil's default component when none is
 * given.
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
import com.pelratra.android.trips.cars2.UnbookedItemsGroup;

public abstract class SaveToTripsCartUnbookedItemGroupBinding extends ViewDataBinding {
    public final ImageView menuButton;
    protected UnbookedItemsGroup mModel;
    public final TextView title;

    /**
     * Same as the two-argument bind, called with the default component.
     */
    public static SaveToTripsCartUnbookedItemGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SaveToTripsCartUnbookedItemGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the concrete binding decides how the model reaches the two views.
     */
    public abstract void setModel(UnbookedItemsGroup unbookedItemsGroup);

    /**
     * Keeps only the two views that have fields; localFieldCount is passed through to
     * ViewDataBinding.
     */
    protected SaveToTripsCartUnbookedItemGroupBinding(Object bindingComponent, View view, int localFieldCount, ImageView menuButton, TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.menuButton = menuButton;
        this.title = title;
    }

    @Deprecated
    public static SaveToTripsCartUnbookedItemGroupBinding bind(View view, Object bindingComponent) {
        return (SaveToTripsCartUnbookedItemGroupBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.save_to_trips_cart_unbooked_item_group);
    }

    /**
     * Use this to inflate into a list or other parent; attachToParent decides whether the root is
     * added to viewGroup immediately.
     */
    public static SaveToTripsCartUnbookedItemGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsCartUnbookedItemGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast expects the binding created for this layout id to be a subclass of this type.
        return (SaveToTripsCartUnbookedItemGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.save_to_trips_cart_unbooked_item_group, viewGroup, attachToParent, bindingComponent);
    }

    public UnbookedItemsGroup getModel() {
        return this.mModel;
    }

    @Deprecated
    public static SaveToTripsCartUnbookedItemGroupBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates detached from any parent, the same path the single-argument inflate takes.
        return (SaveToTripsCartUnbookedItemGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.save_to_trips_cart_unbooked_item_group, null, false, bindingComponent);
    }
}
