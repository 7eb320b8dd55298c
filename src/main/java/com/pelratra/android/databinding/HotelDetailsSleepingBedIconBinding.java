/*
 * Wraps the hotel_details_sleeping_bed_icon layout and the HotelDetailsBedIconViewModel bound to
 * it. The class declares no view fields, so getRoot() is its only handle on the views. Static
 * inflate and bind methods supply instances. The short overloads forward DataBindingUtil's default
 * component to deprecated ones, which pass the layout id to ViewDataBinding.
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
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsBedIconViewModel;

public abstract class HotelDetailsSleepingBedIconBinding extends ViewDataBinding {

    /**
     * Null until assigned; getViewModel returns it unchanged.
     */
    protected HotelDetailsBedIconViewModel mViewModel;

    /**
     * Takes no view arguments because this class declares no view fields.
     */
    protected HotelDetailsSleepingBedIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the effect of a new view model comes from the implementing subclass; null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable HotelDetailsBedIconViewModel viewModel);

    @Nullable
    public HotelDetailsBedIconViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HotelDetailsSleepingBedIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelDetailsSleepingBedIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller must attach getRoot() itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelDetailsSleepingBedIconBinding bind(@NonNull View view) {
        // view must be the root of the bed icon layout that the overload below names.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelDetailsSleepingBedIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the next method.
        return ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_sleeping_bed_icon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HotelDetailsSleepingBedIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_sleeping_bed_icon, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HotelDetailsSleepingBedIconBinding bind(@NonNull View view, @NonNull Object component) {
        return (HotelDetailsSleepingBedIconBinding)ViewDataBinding.bind(component, view, R.layout.hotel_details_sleeping_bed_icon);
    }
}
