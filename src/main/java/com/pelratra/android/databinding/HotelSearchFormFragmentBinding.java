/*
 * Exposes the views of the hotel search form, a location field, dates, option texts, a business
 * trip switch, a close icon and a RecyclerView, plus a bindable HotelSearchFormViewModel. Every
 * bind and inflate overload ends in a library call for hotel_search_form_fragment, with the
 * default component filled in when none is passed. The concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel;

public abstract class HotelSearchFormFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat businessTripSwitch;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView dates;
    /**
     * The only EditText in this form, so text typed by the user is read from this field.
     */
    @NonNull
    public final EditText location;
    @NonNull
    public final TextView optionsTitle;
    @NonNull
    public final TextView propertyTypeOptions;
    @NonNull
    public final TextView searchOptions;
    @NonNull
    public final RecyclerView smarty;
    /**
     * Typed as a plain View, which leaves callers only generic View methods on it.
     */
    @NonNull
    public final View transitionTarget;
    /**
     * Null until the subclass's setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected HotelSearchFormViewModel mViewModel;

    /**
     * Views arrive already mapped from the inflated layout, and _localFieldCount is the number of
     * observed fields the subclass tracks.
     */
    protected HotelSearchFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat businessTripSwitch, ImageView close, TextView dates, EditText location, TextView optionsTitle, TextView propertyTypeOptions, TextView searchOptions, RecyclerView smarty, View transitionTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessTripSwitch = businessTripSwitch;
        this.close = close;
        this.dates = dates;
        this.location = location;
        this.optionsTitle = optionsTitle;
        this.propertyTypeOptions = propertyTypeOptions;
        this.searchOptions = searchOptions;
        this.smarty = smarty;
        this.transitionTarget = transitionTarget;
    }

    public static HotelSearchFormFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelSearchFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of hotel_search_form_fragment; the result is cast to this type.
        return (HotelSearchFormFragmentBinding)bind(component, view, R.layout.hotel_search_form_fragment);
    }

    public static HotelSearchFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HotelSearchFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelSearchFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached, with no parent, so adding the view to a hierarchy is left to the
        // caller.
        return (HotelSearchFormFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hotel_search_form_fragment, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HotelSearchFormFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent, if given, supplies layout params, and attachToRoot decides whether the view
        // is also added to it.
        return (HotelSearchFormFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hotel_search_form_fragment, root, attachToRoot, component);
    }

    /**
     * Concrete body lives in the layout's subclass.
     */
    public abstract void setViewModel(@Nullable HotelSearchFormViewModel arg0);

    @Nullable
    public HotelSearchFormViewModel getViewModel() {
        return this.mViewModel;
    }
}
