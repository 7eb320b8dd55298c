/*
 * Binds a dates-picker layout that can show an unavailable-hotel message to a
 * HotelDetailsDatesPickerViewModel. It exposes a divider, an info icon and a text view for the
 * unavailable-for-selected-dates message. Callers use the static inflate or bind methods, which
 * choose a binding component (the DataBindingUtil default if none is passed). Each then reaches
 * inflateInternal or the base bind with this layout id. The subclass they return implements
 * setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class StayDetailsDatesPickerWithUnavailableHotelDisplayBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView tvUnavailableForSelectedDates;
    /**
     * Null until the subclass stores a model via setModel; getModel returns the stored reference
     * unchanged.
     */
    protected com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel mModel;

    public com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel getModel() {
        return mModel;
    }

    /**
     * The three views come already located in _root and stay fixed in final fields.
     */
    protected StayDetailsDatesPickerWithUnavailableHotelDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ImageView infoIcon
        , TextView tvUnavailableForSelectedDates
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.infoIcon = infoIcon;
        this.tvUnavailableForSelectedDates = tvUnavailableForSelectedDates;
    }
    public abstract void setModel(@Nullable com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel Model);

  @Deprecated
    public static StayDetailsDatesPickerWithUnavailableHotelDisplayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<StayDetailsDatesPickerWithUnavailableHotelDisplayBinding>inflateInternal(inflater, R.layout.stay_details_dates_picker_with_unavailable_hotel_display, root, attachToRoot, bindingComponent);
    }
    public static StayDetailsDatesPickerWithUnavailableHotelDisplayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Chains to the component overload, which passes a null parent and attachToRoot false, so
        // the view comes back detached from any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StayDetailsDatesPickerWithUnavailableHotelDisplayBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static StayDetailsDatesPickerWithUnavailableHotelDisplayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from this same layout.
        return (StayDetailsDatesPickerWithUnavailableHotelDisplayBinding) bind(bindingComponent, view, R.layout.stay_details_dates_picker_with_unavailable_hotel_display);
    }

    public static StayDetailsDatesPickerWithUnavailableHotelDisplayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static StayDetailsDatesPickerWithUnavailableHotelDisplayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
