/*
 * Gives typed access to a stay dates picker layout, with a dates text, an icon and a subtitle, and
 * holds the HotelDetailsDatesPickerViewModel they show. The inflate overloads create the view and
 * the bind overloads wrap an existing one, both using the same layout id. The short forms delegate
 * with DataBindingUtil's default component. setModel is abstract, while getModel only returns
 * mModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel;

public abstract class StayDatesPickerBinding extends ViewDataBinding {
    public final TextView dates;
    public final ImageView icon;
    public final TextView subtitle;
    /**
     * This class never assigns this field, so getModel returns null until it is set elsewhere.
     */
    protected HotelDetailsDatesPickerViewModel mModel;
    /**
     * dates and subtitle are both TextViews passed by position, so their argument order must match
     * this signature.
     */
    protected StayDatesPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dates, ImageView icon, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dates = dates;
        this.icon = icon;
        this.subtitle = subtitle;
    }
    public abstract void setModel(@Nullable HotelDetailsDatesPickerViewModel Model);
    @Nullable
    public HotelDetailsDatesPickerViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static StayDatesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StayDatesPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StayDatesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StayDatesPickerBinding)inflateInternal(inflater, R.layout.stay_details_dates_picker, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static StayDatesPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StayDatesPickerBinding)inflateInternal(inflater, R.layout.stay_details_dates_picker, null, false, component);
    }
    public static StayDatesPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StayDatesPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view coming from the same layout that inflate uses.
        return (StayDatesPickerBinding)bind(component, view, R.layout.stay_details_dates_picker);
    }
}
