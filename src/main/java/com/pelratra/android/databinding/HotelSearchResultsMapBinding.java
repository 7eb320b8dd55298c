/*
 * Exposes the hotel_search_results_map_fragment layout as typed fields: a map container, a result
 * list, a toolbar, a not-ready overlay and a debug bar. It also holds the binding of a nested
 * search-this-area block, so that block's own views are reached through searchThisAreaBlock rather
 * than directly. An optional HotelsMapViewModel is stored in mViewModel, set by subclasses through
 * setViewModel. Each factory ends in ViewDataBinding with
 * R.layout.hotel_search_results_map_fragment, using DataBindingUtil's default component unless a
 * deprecated overload is given one.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.maprenovation.HotelsMapViewModel;

public abstract class HotelSearchResultsMapBinding extends ViewDataBinding {

    @NonNull
    public final TextView debugbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FrameLayout map;

    @NonNull
    public final TextView mapNotReadyOverlay;

    /**
     * Protected so a subclass's setViewModel can assign it; null until then.
     */
    @Nullable
    protected HotelsMapViewModel mViewModel;

    /**
     * A binding of its own, nested in this one, that gives typed access to the views of that inner
     * block.
     */
    @NonNull
    public final SearchThisAreaButtonBinding searchThisAreaBlock;

    @NonNull
    public final R9Toolbar toolbar;

    /**
     * debugbar and mapNotReadyOverlay are both TextView, so their positions must not be swapped;
     * searchThisAreaBlock arrives as a ready binding, not as a view.
     */
    protected HotelSearchResultsMapBinding(Object bindingComponent, View root, int localFieldCount, TextView debugbar, RecyclerView list, FrameLayout map, TextView mapNotReadyOverlay, SearchThisAreaButtonBinding searchThisAreaBlock, R9Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.debugbar = debugbar;
        this.list = list;
        this.map = map;
        this.mapNotReadyOverlay = mapNotReadyOverlay;
        this.searchThisAreaBlock = searchThisAreaBlock;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable HotelsMapViewModel viewModel);

    @Nullable
    public HotelsMapViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static HotelSearchResultsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelSearchResultsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout id maps to a different binding class.
        return (HotelSearchResultsMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotel_search_results_map_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static HotelSearchResultsMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelSearchResultsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HotelSearchResultsMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotel_search_results_map_fragment, null, false, component);
    }

    @Nullable
    public static HotelSearchResultsMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static HotelSearchResultsMapBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotelSearchResultsMapBinding) ViewDataBinding.bind(component, view, R.layout.hotel_search_results_map_fragment);
    }
}
