/*
 * Abstract binding for the hotel room details layout that exposes no views, only a
 * GuestBedDetailsViewModel variable. Its static inflate and bind methods reach ViewDataBinding
 * with this layout resource, either with a caller's binding component or with DataBindingUtil's
 * default. A concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.GuestBedDetailsViewModel;

public abstract class HotelDetailsRoomsDetailsBinding extends ViewDataBinding {
    protected GuestBedDetailsViewModel mViewModel;

    /**
     * Takes no view arguments; only the root and the observable slot count reach the base class.
     */
    protected HotelDetailsRoomsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation stores the value in mViewModel; getViewModel returns null before it runs.
     */
    public abstract void setViewModel(GuestBedDetailsViewModel viewModel);
    public GuestBedDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in the default binding component and defers to the deprecated overload.
     */
    public static HotelDetailsRoomsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HotelDetailsRoomsDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HotelDetailsRoomsDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelDetailsRoomsDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only contributes layout parameters and the view stays
        // detached.
        return ViewDataBinding.<HotelDetailsRoomsDetailsBinding>inflateInternal(inflater, R.layout.hotel_details_rooms_details, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static HotelDetailsRoomsDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent at all, so the caller attaches the returned root itself.
        return ViewDataBinding.<HotelDetailsRoomsDetailsBinding>inflateInternal(inflater, R.layout.hotel_details_rooms_details, null, false, bindingComponent);
    }
    @Deprecated
    public static HotelDetailsRoomsDetailsBinding bind(View view, Object bindingComponent) {
        // Wraps an already-inflated view of this layout rather than creating one.
        return (HotelDetailsRoomsDetailsBinding)bind(bindingComponent, view, R.layout.hotel_details_rooms_details);
    }
}
