/*
 * Binds the hotel_details_member_rate layout, which exposes no individual view fields, to an
 * optional HotelDetailsMemberRateItem. The binding is reached through inflate, for a new
 * hierarchy, or bind, for an existing view, and each path ends in ViewDataBinding with
 * R.layout.hotel_details_member_rate. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setViewModel is implemented by subclasses, and
 * getViewModel reads the protected field.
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
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsMemberRateItem;

public abstract class HotelMemberRateBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    @Nullable
    protected HotelDetailsMemberRateItem mViewModel;

    /**
     * Only the root view and localFieldCount reach ViewDataBinding, since this class keeps no view
     * references.
     */
    protected HotelMemberRateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable HotelDetailsMemberRateItem viewModel);

    @Nullable
    public HotelDetailsMemberRateItem getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static HotelMemberRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelMemberRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HotelMemberRateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_member_rate, root, attachToRoot, component);
    }

    @NonNull
    public static HotelMemberRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelMemberRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HotelMemberRateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotel_details_member_rate, null, false, component);
    }

    @Nullable
    public static HotelMemberRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static HotelMemberRateBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotelMemberRateBinding) ViewDataBinding.bind(component, view, R.layout.hotel_details_member_rate);
    }
}
