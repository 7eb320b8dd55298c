/*
 * Ties one location row layout to a CarLocationModel and exposes the row's icon view. Every static
 * factory first picks a binding component, using DataBindingUtil.getDefaultComponent() when the
 * caller passes none. Each factory then ends in inflateInternal or the base bind with the same
 * layout id. What comes back is therefore a concrete subclass that implements setLocationModel,
 * and the caller sets the model after creating the binding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class CarLocationItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView icon;
    /**
     * Holds the model the subclass's setLocationModel last stored; it starts as null, so
     * getLocationModel returns null before any model is set.
     */
    protected com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel mLocationModel;

    public com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel getLocationModel() {
        return mLocationModel;
    }

    protected CarLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public abstract void setLocationModel(@Nullable com.pelratra.android.streamingsearch.results.list.car.card.CarLocationModel LocationModel);

  @Deprecated
    public static CarLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<CarLocationItemBinding>inflateInternal(inflater, R.layout.streamingsearch_car_results_listitem_searchresult_location, root, attachToRoot, bindingComponent);
    }
    public static CarLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false gives a detached row, so the root element's layout
        // params are not resolved against any container.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static CarLocationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from this same layout, because the layout id is
        // what selects the binding type.
        return (CarLocationItemBinding) bind(bindingComponent, view, R.layout.streamingsearch_car_results_listitem_searchresult_location);
    }

    public static CarLocationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CarLocationItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
