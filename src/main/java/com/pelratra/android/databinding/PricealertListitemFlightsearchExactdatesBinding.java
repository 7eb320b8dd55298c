/*
 * Exposes the twelve bound views of the pricealert_listitem_flightsearch_exactdates row and holds
 * an optional FlightsExactDatesPriceAlertListItem. The row has a foreground ConstraintLayout, a
 * switch, a thumbnail, price and price-change texts, location and date texts, and dividers above
 * and below. Here the variable is named model, so the accessors are setModel and getModel, with
 * subclasses implementing setModel. Every factory ends in ViewDataBinding with
 * R.layout.pricealert_listitem_flightsearch_exactdates. The non-deprecated overloads add
 * DataBindingUtil's default component, and the deprecated ones take a caller's component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.FlightsExactDatesPriceAlertListItem;

public abstract class PricealertListitemFlightsearchExactdatesBinding extends ViewDataBinding {

    /**
     * Exposed as a plain field; any listener or checked state is set by whoever holds the binding
     * or by subclasses.
     */
    @NonNull
    public final SwitchCompat alertsSwitch;

    /**
     * Typed as View, so only generic view operations are available without a cast.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final FitTextView departDate;

    @NonNull
    public final ConstraintLayout frameForeground;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceChange;

    @NonNull
    public final FitTextView returnDate;

    @NonNull
    public final FitTextView searchDetails;

    @NonNull
    public final TextView searchLocation;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final View topDivider;

    /**
     * Protected so a subclass's setModel can assign it; getModel returns it, null until assigned.
     */
    @Nullable
    protected FlightsExactDatesPriceAlertListItem mModel;

    /**
     * The arguments are positional, and several share a type: four TextView, three FitTextView and
     * two plain View. Reordering any of those would compile yet bind, for example, departDate to
     * the return date view. Keep this order in step with the subclass that calls it.
     */
    protected PricealertListitemFlightsearchExactdatesBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat alertsSwitch, View bottomDivider, FitTextView departDate, ConstraintLayout frameForeground, TextView info, TextView price, TextView priceChange, FitTextView returnDate, FitTextView searchDetails, TextView searchLocation, ImageView thumbnail, View topDivider) {
        super(bindingComponent, root, localFieldCount);
        this.alertsSwitch = alertsSwitch;
        this.bottomDivider = bottomDivider;
        this.departDate = departDate;
        this.frameForeground = frameForeground;
        this.info = info;
        this.price = price;
        this.priceChange = priceChange;
        this.returnDate = returnDate;
        this.searchDetails = searchDetails;
        this.searchLocation = searchLocation;
        this.thumbnail = thumbnail;
        this.topDivider = topDivider;
    }

    public abstract void setModel(@Nullable FlightsExactDatesPriceAlertListItem model);

    @Nullable
    public FlightsExactDatesPriceAlertListItem getModel() {
        return this.mModel;
    }

    @NonNull
    public static PricealertListitemFlightsearchExactdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PricealertListitemFlightsearchExactdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout id maps to a different binding type.
        return (PricealertListitemFlightsearchExactdatesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_exactdates, root, attachToRoot, component);
    }

    @NonNull
    public static PricealertListitemFlightsearchExactdatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PricealertListitemFlightsearchExactdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PricealertListitemFlightsearchExactdatesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pricealert_listitem_flightsearch_exactdates, null, false, component);
    }

    @Nullable
    public static PricealertListitemFlightsearchExactdatesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static PricealertListitemFlightsearchExactdatesBinding bind(@NonNull View view, @Nullable Object component) {
        return (PricealertListitemFlightsearchExactdatesBinding) ViewDataBinding.bind(component, view, R.layout.pricealert_listitem_flightsearch_exactdates);
    }
}
