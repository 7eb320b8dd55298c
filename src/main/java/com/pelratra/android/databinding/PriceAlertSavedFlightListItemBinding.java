/*
 * Binds one saved-flight row of the price alerts list to a SavedFlightItem. Eleven view references
 * are kept as public final fields: airline, info, price and price-change text, the alerts switch,
 * top and bottom dividers, a foreground ConstraintLayout, a list of legs, a stack of logos and a
 * view-trip button. The item sits in mModel and is set only by a subclass's setModel. bind and
 * inflate resolve the binding component, defaulting to DataBindingUtil's, and hand
 * pricealert_listitem_savedflight to ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.StackImageView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedFlightItem;

public abstract class PriceAlertSavedFlightListItemBinding extends ViewDataBinding {
    public final TextView airline;
    public final SwitchCompat alertsSwitch;
    public final View bottomDivider;
    public final ConstraintLayout frameForeground;
    public final TextView info;
    public final RecyclerView legsWrapper;
    public final StackImageView logos;
    public final TextView price;
    public final TextView priceChange;
    public final View topDivider;
    protected SavedFlightItem mModel;
    /**
     * Declared after mModel, but filled last in the constructor from the final Button argument.
     */
    public final Button viewTrip;

    /**
     * Arguments follow the field names in alphabetical order, not declaration order, so viewTrip's
     * Button comes last. The two plain View parameters map to bottomDivider and then topDivider,
     * so swapping them would swap the dividers silently.
     */
    protected PriceAlertSavedFlightListItemBinding(Object obj, View view, int i, TextView textView, SwitchCompat switchCompat, View view2, ConstraintLayout constraintLayout, TextView textView2, RecyclerView recyclerView, StackImageView stackImageView, TextView textView3, TextView textView4, View view3, Button button) {
        super(obj, view, i);
        this.airline = textView;
        this.alertsSwitch = switchCompat;
        this.bottomDivider = view2;
        this.frameForeground = constraintLayout;
        this.info = textView2;
        this.legsWrapper = recyclerView;
        this.logos = stackImageView;
        this.price = textView3;
        this.priceChange = textView4;
        this.topDivider = view3;
        this.viewTrip = button;
    }

    public static PriceAlertSavedFlightListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PriceAlertSavedFlightListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public SavedFlightItem getModel() {
        return this.mModel;
    }

    @Deprecated
    public static PriceAlertSavedFlightListItemBinding bind(View view, Object obj) {
        // The layout name differs from the class name, so the view must come from the layout whose
        // id is passed here.
        return (PriceAlertSavedFlightListItemBinding) bind(obj, view, R.layout.pricealert_listitem_savedflight);
    }

    public static PriceAlertSavedFlightListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceAlertSavedFlightListItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (PriceAlertSavedFlightListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pricealert_listitem_savedflight, null, false, obj);
    }

    @Deprecated
    public static PriceAlertSavedFlightListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PriceAlertSavedFlightListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pricealert_listitem_savedflight, viewGroup, z, obj);
    }

    public abstract void setModel(SavedFlightItem savedFlightItem);
}
