/*
 * Abstract binding for the car-type item layout: it keeps final references to its carType, price
 * and resultsCount TextViews and its image CardView, plus a bindable CarTypeResultItem that a
 * concrete subclass applies in setModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, using DataBindingUtil's default
 * component when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.CarTypeResultItem;

public abstract class CarTypeItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView carType;
    @NonNull
    public final CardView image;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView resultsCount;
    /**
     * Written only by the subclass's setModel; it stays null until a model is set, and getModel
     * returns whatever was stored last.
     */
    @Bindable
    protected CarTypeResultItem mModel;

    /**
     * The four views are assigned once here and cannot change; _localFieldCount is passed on to
     * the base class for the subclass's observed slots.
     */
    protected CarTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView carType, CardView image, TextView price, TextView resultsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carType = carType;
        this.image = image;
        this.price = price;
        this.resultsCount = resultsCount;
    }

    public abstract void setModel(@Nullable CarTypeResultItem model);

    @Nullable
    public CarTypeResultItem getModel() {
        return mModel;
    }

    public static CarTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    public static CarTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_by_car_type_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CarTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_by_car_type_item, root, attachToRoot, bindingComponent);
    }

    /**
     * The view must be the root of this same layout, because the base result is cast to this type.
     */
    public static CarTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarTypeItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CarTypeItemBinding)bind(bindingComponent, view, R.layout.front_door_by_car_type_item);
    }
}
