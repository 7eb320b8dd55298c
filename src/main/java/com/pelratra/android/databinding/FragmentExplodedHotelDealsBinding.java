/*
 * Abstract binding for the exploded hotel deals fragment layout: it holds typed references to the
 * dates picker, item list, price alert toggle and shimmer loading views, plus the current view
 * model. The static inflate and bind methods create or attach an instance for that layout, and
 * subclasses implement setModel to store the model and schedule a rebind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.DetailsPriceAlertsToggleView;
import com.pelratra.android.streamingsearch.results.details.hotel.deals.ExplodedHotelDealsViewModel;

public abstract class FragmentExplodedHotelDealsBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel and returned by getModel; it is null until a model is
     * set.
     */
    protected ExplodedHotelDealsViewModel mModel;
    @NonNull
    public final StayDatesPickerBinding datesPicker;
    @NonNull
    public final RecyclerView itemContainer;
    @NonNull
    public final DetailsPriceAlertsToggleView priceAlertToggleContainer;
    @NonNull
    public final ShimmerLoadingView shimmerLoading;
    @NonNull
    public final LinearLayout shimmerLoadingContainer;
    /**
     * The subclass passes in views already resolved from the layout, along with its count of
     * observed fields; they are kept as final public fields so callers can reach them directly.
     */
    protected FragmentExplodedHotelDealsBinding(Object _bindingComponent, View _root, int _localFieldCount, StayDatesPickerBinding datesPicker, RecyclerView itemContainer, DetailsPriceAlertsToggleView priceAlertToggleContainer, ShimmerLoadingView shimmerLoading, LinearLayout shimmerLoadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datesPicker = datesPicker;
        this.itemContainer = itemContainer;
        this.priceAlertToggleContainer = priceAlertToggleContainer;
        this.shimmerLoading = shimmerLoading;
        this.shimmerLoadingContainer = shimmerLoadingContainer;
    }
    public abstract void setModel(@Nullable ExplodedHotelDealsViewModel model);
    @Nullable
    public ExplodedHotelDealsViewModel getModel() {
        return mModel;
    }
    /**
     * Inflates the layout with the app's default binding component; when attachToRoot is true, the
     * new views are added to the given parent.
     */
    @NonNull
    public static FragmentExplodedHotelDealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExplodedHotelDealsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExplodedHotelDealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout resource fixes which binding subclass inflateInternal creates, so the cast to
        // this type holds.
        return ViewDataBinding.inflateInternal(inflater,  R.layout.fragment_exploded_hotel_deals, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentExplodedHotelDealsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, so layout params from a container are
        // not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exploded_hotel_deals, null, false, bindingComponent);
    }
    /**
     * Binds an existing view that was inflated from fragment_exploded_hotel_deals, using the
     * default component.
     */
    public static FragmentExplodedHotelDealsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentExplodedHotelDealsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder which binding type to create for the given view.
        return (FragmentExplodedHotelDealsBinding)bind(bindingComponent, view, R.layout.fragment_exploded_hotel_deals);
    }
}
