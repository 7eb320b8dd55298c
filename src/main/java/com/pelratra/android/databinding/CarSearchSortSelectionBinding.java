/*
 * Abstract data binding for the car sort selection layout. It keeps the three sort buttons and
 * their container as final fields, and a protected CarSortViewModel slot that subclasses fill
 * through setModel. The static bind and inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding.bind
 * or inflateInternal with R.layout.search_cars_sort_selection and cast the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.common.sort.SearchResultsSortButton;
import com.pelratra.android.streamingsearch.results.list.car.sort.CarSortViewModel;

public abstract class CarSearchSortSelectionBinding extends ViewDataBinding {
    public final SearchResultsSortButton cheapest;
    public final SearchResultsSortButton closest;
    protected CarSortViewModel mModel;
    public final SearchResultsSortButton recommended;
    public final LinearLayout sortOptionsContainer;

    /**
     * The int is passed unchanged to ViewDataBinding's constructor. The three buttons are assigned
     * as cheapest, closest, recommended, so callers must pass them in that order, since a swap
     * still compiles.
     */
    protected CarSearchSortSelectionBinding(Object obj, View view, int i, SearchResultsSortButton searchResultsSortButton, SearchResultsSortButton searchResultsSortButton2, SearchResultsSortButton searchResultsSortButton3, LinearLayout linearLayout) {
        super(obj, view, i);
        this.cheapest = searchResultsSortButton;
        this.closest = searchResultsSortButton2;
        this.recommended = searchResultsSortButton3;
        this.sortOptionsContainer = linearLayout;
    }

    public static CarSearchSortSelectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CarSearchSortSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public CarSortViewModel getModel() {
        return this.mModel;
    }

    public abstract void setModel(CarSortViewModel carSortViewModel);

    @Deprecated
    public static CarSearchSortSelectionBinding bind(View view, Object obj) {
        // Binds views that already exist instead of creating new ones. The component object
        // becomes the first argument of ViewDataBinding.bind.
        return (CarSearchSortSelectionBinding) ViewDataBinding.bind(obj, view, R.layout.search_cars_sort_selection);
    }

    @Deprecated
    public static CarSearchSortSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CarSearchSortSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_cars_sort_selection, viewGroup, z, obj);
    }

    public static CarSearchSortSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarSearchSortSelectionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with a null parent and attachToParent false, so the returned root is attached
        // to no ViewGroup and gets no parent layout params.
        return (CarSearchSortSelectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_cars_sort_selection, null, false, obj);
    }
}
