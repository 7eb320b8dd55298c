/*
 * Declares the view fields of a saved-hotel price alert list item. Its static factories either
 * inflate pricealert_listitem_savedhotel or bind an existing view to it. Each factory delegates to
 * the data binding library and casts the result to this type. The model is held in mModel, which a
 * concrete subclass writes in setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedHotelItem;

public abstract class ListItemSavedHotelBinding extends ViewDataBinding {
    public final SwitchCompat alertsSwitch;
    public final View bottomDivider;
    public final FitTextView checkinDate;
    public final FitTextView checkoutDate;
    public final ConstraintLayout frameForeground;
    public final TextView info;
    public final FitTextView location;
    public final TextView name;
    public final TextView price;
    public final TextView priceChange;
    public final FitTextView roomsGuests;
    public final View starsContainer;
    public final ImageView thumbnail;
    public final View topDivider;
    public final Button viewTrip;
    /**
     * Protected so the concrete subclass can assign it in setModel; getModel returns it as it is.
     */
    protected SavedHotelItem mModel;

    protected ListItemSavedHotelBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat alertsSwitch, View bottomDivider, FitTextView checkinDate, FitTextView checkoutDate, ConstraintLayout frameForeground, TextView info, FitTextView location, TextView name, TextView price, TextView priceChange, FitTextView roomsGuests, View starsContainer, ImageView thumbnail, View topDivider, Button viewTrip) {
        // The view arguments are stored once in final fields, so the references cannot be replaced
        // after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertsSwitch = alertsSwitch;
        this.bottomDivider = bottomDivider;
        this.checkinDate = checkinDate;
        this.checkoutDate = checkoutDate;
        this.frameForeground = frameForeground;
        this.info = info;
        this.location = location;
        this.name = name;
        this.price = price;
        this.priceChange = priceChange;
        this.roomsGuests = roomsGuests;
        this.starsContainer = starsContainer;
        this.thumbnail = thumbnail;
        this.topDivider = topDivider;
        this.viewTrip = viewTrip;
    }

    public static ListItemSavedHotelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads that take no component use the library's default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemSavedHotelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemSavedHotelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (ListItemSavedHotelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pricealert_listitem_savedhotel, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ListItemSavedHotelBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is inflated but not
        // attached to any parent.
        return (ListItemSavedHotelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pricealert_listitem_savedhotel, null, false, _bindingComponent);
    }

    public static ListItemSavedHotelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemSavedHotelBinding bind(View view, Object _bindingComponent) {
        // The view must come from the pricealert_listitem_savedhotel layout, because the result is
        // cast to this type.
        return (ListItemSavedHotelBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.pricealert_listitem_savedhotel);
    }

    public SavedHotelItem getModel() {
        return this.mModel;
    }

    public abstract void setModel(SavedHotelItem savedHotelItem);
}
