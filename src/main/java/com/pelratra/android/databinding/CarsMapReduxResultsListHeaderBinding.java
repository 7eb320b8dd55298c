/*
 * Wraps the list-header layout for a ListHeader. Every static bind and inflate overload ends in
 * the library's bind or inflateInternal call with the same layout id, and casts the result to this
 * type. The short overloads supply DataBindingUtil's default component and delegate to the
 * deprecated ones that take it explicitly. The view references stay fixed after construction,
 * while the ListHeader is swapped through setViewModel and read back by getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.car.map.redux.ListHeader;

/**
 * Binds streamingsearch_cars_map_redux_results_list_header to a ListHeader. The
 * concrete subclass implements setViewModel and pushes values into the four views.
 */
public abstract class CarsMapReduxResultsListHeaderBinding extends ViewDataBinding {

    /**
     * Final and set only by the constructor, so it keeps pointing at the view handed in at
     * construction for the binding's lifetime.
     */
    @NonNull
    public final FitTextView address;

    @NonNull
    public final TextView agency;

    @NonNull
    public final TextView offers;

    @NonNull
    public final ImageView pin;

    /**
     * Starts null because the constructor never assigns it, so getViewModel may return null before
     * a model is set.
     */
    @Bindable
    protected ListHeader mViewModel;

    /**
     * _localFieldCount is handed unchanged to the superclass; the four views are stored in
     * parameter order.
     */
    protected CarsMapReduxResultsListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView address, TextView agency, TextView offers, ImageView pin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.agency = agency;
        this.offers = offers;
        this.pin = pin;
    }

    @NonNull
    public static CarsMapReduxResultsListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarsMapReduxResultsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ListHeader getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ListHeader viewModel);

    @Deprecated
    @NonNull
    public static CarsMapReduxResultsListHeaderBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // The cast assumes the view came from this layout; if the library returns a binding of
        // another class, it throws ClassCastException.
        return (CarsMapReduxResultsListHeaderBinding)ViewDataBinding.bind(component, view, R.layout.streamingsearch_cars_map_redux_results_list_header);
    }

    @Deprecated
    @NonNull
    public static CarsMapReduxResultsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CarsMapReduxResultsListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_cars_map_redux_results_list_header, root, attachToRoot, component);
    }

    @NonNull
    public static CarsMapReduxResultsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CarsMapReduxResultsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // Trace from inflate(inflater): the default component is added, then root is null and
        // attachToRoot is false, so the new view has no parent and the caller must add it.
        return (CarsMapReduxResultsListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_cars_map_redux_results_list_header, null, false, component);
    }
}
