/*
 * Abstract binding for the white star-row layout, holding the StarRatingDisplay model that a
 * subclass applies to the views. The static bind and inflate overloads all end in
 * ViewDataBinding's bind or inflateInternal with R.layout.hotel_stars_row_white_data_binding and
 * cast the result to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.appbase.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.R;

public abstract class HotelStarsRowWhiteBinding extends ViewDataBinding {

    @Nullable
    protected com.pelratra.android.appbase.ui.StarRatingDisplay mViewModel;
    protected HotelStarsRowWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // _localFieldCount is the number of observable fields the subclass watches;
        // HotelStarsRowWhiteBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static HotelStarsRowWhiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HotelStarsRowWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public com.pelratra.android.appbase.ui.StarRatingDisplay getViewModel() {
        return mViewModel;
    }
    /**
     * HotelStarsRowWhiteBindingImpl implements this by storing the model, marking it dirty and
     * requesting a rebind.
     */
    public abstract void setViewModel(@Nullable com.pelratra.android.appbase.ui.StarRatingDisplay ViewModel);

    @Deprecated
    @NonNull
    public static HotelStarsRowWhiteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HotelStarsRowWhiteBinding)bind(bindingComponent, view, R.layout.hotel_stars_row_white_data_binding);
    }
    @Deprecated
    @NonNull
    public static HotelStarsRowWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HotelStarsRowWhiteBinding)inflateInternal(inflater, R.layout.hotel_stars_row_white_data_binding, root, attachToRoot, component);
    }
    @NonNull
    public static HotelStarsRowWhiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HotelStarsRowWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the root view comes back detached and its layout
        // params are not resolved against any parent.
        return (HotelStarsRowWhiteBinding)inflateInternal(inflater, R.layout.hotel_stars_row_white_data_binding, null, false, component);
    }

}
