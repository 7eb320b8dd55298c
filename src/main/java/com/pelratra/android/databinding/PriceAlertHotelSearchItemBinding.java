/*
 * Abstract data binding for a hotel exact-dates price-alert list item. It holds final references
 * to its switch, dividers, date and guest texts, price and change texts, location, info text,
 * thumbnail and foreground frame, plus a protected HotelsExactDatesPriceAlertListItem model set
 * through the abstract setModel. Factories without a component argument use DataBindingUtil's
 * default component and reach the deprecated overloads. Those bind or inflate
 * R.layout.pricealert_listitem_hotelsearch and cast the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.HotelsExactDatesPriceAlertListItem;

public abstract class PriceAlertHotelSearchItemBinding extends ViewDataBinding {
    public final SwitchCompat alertsSwitch;
    public final View bottomDivider;
    public final FitTextView checkinDate;
    public final FitTextView checkoutDate;
    public final ConstraintLayout frameForeground;
    public final TextView info;
    protected HotelsExactDatesPriceAlertListItem mModel;
    public final TextView price;
    public final TextView priceChange;
    public final FitTextView roomsGuests;
    public final TextView searchLocation;
    public final ImageView thumbnail;
    public final View topDivider;

    /**
     * Twelve views arrive in a fixed order that matches the assignments below, with plain View
     * parameters for the two dividers. Several parameters share a type, so swapping two of them
     * compiles but stores the wrong view.
     */
    protected PriceAlertHotelSearchItemBinding(Object obj, View view, int i, SwitchCompat switchCompat, View view2, FitTextView fitTextView, FitTextView fitTextView2, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, FitTextView fitTextView3, TextView textView4, ImageView imageView, View view3) {
        super(obj, view, i);
        this.alertsSwitch = switchCompat;
        this.bottomDivider = view2;
        this.checkinDate = fitTextView;
        this.checkoutDate = fitTextView2;
        this.frameForeground = constraintLayout;
        this.info = textView;
        this.price = textView2;
        this.priceChange = textView3;
        this.roomsGuests = fitTextView3;
        this.searchLocation = textView4;
        this.thumbnail = imageView;
        this.topDivider = view3;
    }

    public static PriceAlertHotelSearchItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PriceAlertHotelSearchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public HotelsExactDatesPriceAlertListItem getModel() {
        return this.mModel;
    }

    public abstract void setModel(HotelsExactDatesPriceAlertListItem hotelsExactDatesPriceAlertListItem);

    @Deprecated
    public static PriceAlertHotelSearchItemBinding bind(View view, Object obj) {
        // Wraps views already inflated from the price-alert layout instead of creating new ones.
        return (PriceAlertHotelSearchItemBinding) ViewDataBinding.bind(obj, view, R.layout.pricealert_listitem_hotelsearch);
    }

    @Deprecated
    public static PriceAlertHotelSearchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // attachToParent decides whether the root is added to viewGroup. A non-null viewGroup
        // still supplies layout params when it is false.
        return (PriceAlertHotelSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pricealert_listitem_hotelsearch, viewGroup, z, obj);
    }

    public static PriceAlertHotelSearchItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceAlertHotelSearchItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root comes back unattached and without parent layout params.
        return (PriceAlertHotelSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pricealert_listitem_hotelsearch, null, false, obj);
    }
}
