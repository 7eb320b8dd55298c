/*
 * Ties the hotel sleeping-arrangements layout to a view model. The layout's list view is kept as a
 * public final field, and the current view model is kept in a protected field that only a
 * subclass's setViewModel writes. Callers get an instance from bind, for a view already inflated
 * from that layout, or from inflate, which builds the view tree. Both short forms supply
 * DataBindingUtil's default component and reach ViewDataBinding with this layout's resource id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsSleepingArrangementsViewModel;

public abstract class HotelDetailsSleepingArrangementsBinding extends ViewDataBinding {
    public final RecyclerView bedroomArrangements;
    protected HotelDetailsSleepingArrangementsViewModel mViewModel;

    /**
     * The int is passed unchanged to ViewDataBinding, whose constructor takes it as the count of
     * locally observed fields.
     */
    protected HotelDetailsSleepingArrangementsBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.bedroomArrangements = recyclerView;
    }

    public static HotelDetailsSleepingArrangementsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotelDetailsSleepingArrangementsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public HotelDetailsSleepingArrangementsViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static HotelDetailsSleepingArrangementsBinding bind(View view, Object obj) {
        // The cast assumes the view's root came from hotel_details_sleeping_arrangements, because
        // the layout id tells ViewDataBinding which binding to build.
        return (HotelDetailsSleepingArrangementsBinding) bind(obj, view, R.layout.hotel_details_sleeping_arrangements);
    }

    public static HotelDetailsSleepingArrangementsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsSleepingArrangementsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach set to false, the root is not added to any ViewGroup and
        // gets no layout parameters from a parent.
        return (HotelDetailsSleepingArrangementsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hotel_details_sleeping_arrangements, null, false, obj);
    }

    @Deprecated
    public static HotelDetailsSleepingArrangementsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (HotelDetailsSleepingArrangementsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.hotel_details_sleeping_arrangements, viewGroup, z, obj);
    }

    public abstract void setViewModel(HotelDetailsSleepingArrangementsViewModel viewModel);
}
