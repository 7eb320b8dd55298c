/*
 * Abstract data binding for the white star-rating container used in stays result items. It keeps
 * no view fields, only a protected StarRatingState model that subclasses apply in setModel. The
 * static factories route through DataBindingUtil's default component to the deprecated overloads,
 * which bind or inflate R.layout.search_stays_results_listitem_stars_container_white.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState;

public abstract class HotelStarsContainerBinding extends ViewDataBinding {
    protected StarRatingState mModel;

    /**
     * Only the component, root view and int reach ViewDataBinding, because this class exposes no
     * child views.
     */
    protected HotelStarsContainerBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static HotelStarsContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotelStarsContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public StarRatingState getModel() {
        return this.mModel;
    }

    public abstract void setModel(StarRatingState starRatingState);

    @Deprecated
    public static HotelStarsContainerBinding bind(View view, Object obj) {
        // Wraps an existing view tree; use inflate when the views have not been created yet.
        return (HotelStarsContainerBinding) ViewDataBinding.bind(obj, view, R.layout.search_stays_results_listitem_stars_container_white);
    }

    @Deprecated
    public static HotelStarsContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (HotelStarsContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_stars_container_white, viewGroup, z, obj);
    }

    public static HotelStarsContainerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelStarsContainerBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Same as the ViewGroup overload with a null parent and attachToParent false.
        return (HotelStarsContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_stars_container_white, null, false, obj);
    }
}
