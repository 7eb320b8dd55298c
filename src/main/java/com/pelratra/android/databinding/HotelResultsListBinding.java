/*
 * Declares the abstract binding for the search_stays_list_fragment layout. It holds the app bar,
 * the loading indicator, the results RecyclerView and the shimmer frame, plus a bindable
 * StaysResultsViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in ViewDataBinding.bind. Where the caller passes no
 * component, DataBindingUtil's default component is filled in. Subclasses supply setModel, which
 * is what stores the model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StaysResultsViewModel;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class HotelResultsListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout hotelsAppBar;
    @NonNull
    public final com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator progressIndicatorNew;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    @NonNull
    public final android.widget.FrameLayout shimmerLoading;
    // Stored by subclass implementations of setModel and returned unchanged by getModel; it stays
    // null until a model is set.
    @Bindable
    protected StaysResultsViewModel mModel;

    // The view references arrive already found and cast, so this constructor only stores them; the
    // first three arguments go straight to ViewDataBinding, where _localFieldCount sizes the slots
    // for observed fields.
    protected HotelResultsListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout hotelsAppBar,
            com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator progressIndicatorNew, androidx.recyclerview.widget.RecyclerView resultsList,
            android.widget.FrameLayout shimmerLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelsAppBar = hotelsAppBar;
        this.progressIndicatorNew = progressIndicatorNew;
        this.resultsList = resultsList;
        this.shimmerLoading = shimmerLoading;
    }

    @NonNull
    public static HotelResultsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers do not need the deprecated
        // overload that takes one explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelResultsListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelResultsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater: when attachToRoot is false, root only
        // supplies layout parameters and the view is not added to it.
        return androidx.databinding.ViewDataBinding.<HotelResultsListBinding>inflateInternal(inflater, R.layout.search_stays_list_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HotelResultsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<HotelResultsListBinding>inflateInternal(inflater, R.layout.search_stays_list_fragment, null, false, component);
    }

    public static HotelResultsListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelResultsListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (HotelResultsListBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.search_stays_list_fragment);
    }

    public StaysResultsViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable StaysResultsViewModel model);
}
