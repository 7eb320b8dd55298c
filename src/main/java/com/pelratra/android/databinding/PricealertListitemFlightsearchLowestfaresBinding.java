/*
 * Base type for the lowest-fares flight price-alert list item. It holds final references to the
 * item's thirteen views and a bindable FlightsLowestFaresPriceAlertListItem model that subclasses
 * store through setModel. The static inflate methods create the layout
 * pricealert_listitem_flightsearch_lowestfares, and the bind methods attach to a view that already
 * holds it. The overloads without a component use DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsLowestFaresPriceAlertListItem;

public abstract class PricealertListitemFlightsearchLowestfaresBinding extends ViewDataBinding {

    /**
     * The view fields are final and are set once in the constructor from the views the subclass
     * found in the inflated layout.
     */
    @NonNull
    public final SwitchCompat alertsSwitch;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final FitTextView departDate;

    @NonNull
    public final ConstraintLayout frameForeground;

    @NonNull
    public final TextView info;

    @NonNull
    public final FitTextView maxPrice;

    @NonNull
    public final FitTextView nonstop;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceChange;

    @NonNull
    public final FitTextView returnDate;

    @NonNull
    public final TextView searchLocation;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final View topDivider;

    /**
     * Written by the subclass in setModel and read back by getModel; it stays null until a model
     * is set.
     */
    @Bindable
    protected FlightsLowestFaresPriceAlertListItem mModel;

    protected PricealertListitemFlightsearchLowestfaresBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 SwitchCompat alertsSwitch, View bottomDivider, FitTextView departDate, ConstraintLayout frameForeground, TextView info, FitTextView maxPrice, FitTextView nonstop, TextView price, TextView priceChange, FitTextView returnDate, TextView searchLocation, ImageView thumbnail, View topDivider) {
        // _localFieldCount is the number of observable fields the subclass watches and is passed
        // on unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertsSwitch = alertsSwitch;
        this.bottomDivider = bottomDivider;
        this.departDate = departDate;
        this.frameForeground = frameForeground;
        this.info = info;
        this.maxPrice = maxPrice;
        this.nonstop = nonstop;
        this.price = price;
        this.priceChange = priceChange;
        this.returnDate = returnDate;
        this.searchLocation = searchLocation;
        this.thumbnail = thumbnail;
        this.topDivider = topDivider;
    }

    /**
     * Subclasses store the model in mModel and schedule the views to be refreshed from it.
     */
    public abstract void setModel(@Nullable FlightsLowestFaresPriceAlertListItem model);

    @Nullable
    public FlightsLowestFaresPriceAlertListItem getModel() {
        return mModel;
    }

    @NonNull
    public static PricealertListitemFlightsearchLowestfaresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under the given parent, which supplies layout parameters; attachToRoot decides
        // whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PricealertListitemFlightsearchLowestfaresBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the root view
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PricealertListitemFlightsearchLowestfaresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here, with the layout resource fixed to
        // pricealert_listitem_flightsearch_lowestfares.
        return ViewDataBinding.<PricealertListitemFlightsearchLowestfaresBinding>inflateInternal(inflater, com.pelratra.android.checkfelix.R.layout.pricealert_listitem_flightsearch_lowestfares, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static PricealertListitemFlightsearchLowestfaresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PricealertListitemFlightsearchLowestfaresBinding>inflateInternal(inflater, com.pelratra.android.checkfelix.R.layout.pricealert_listitem_flightsearch_lowestfares, null, false, component);
    }
    public static PricealertListitemFlightsearchLowestfaresBinding bind(@NonNull View view) {
        // For a view that already holds this layout, for example a recycled list row, instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PricealertListitemFlightsearchLowestfaresBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because bind is asked for this layout's binding.
        return (PricealertListitemFlightsearchLowestfaresBinding)bind(component, view, com.pelratra.android.checkfelix.R.layout.pricealert_listitem_flightsearch_lowestfares);
    }
}
