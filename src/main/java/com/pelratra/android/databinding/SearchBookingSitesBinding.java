/*
 * Binds the search_booking_sites_activity layout to a SearchBookingSitesViewModel: a toolbar, a
 * search EditText with a clear ImageView, the bookingSites RecyclerView and the transitionContents
 * container. bind wraps an existing view tree and inflate creates a new one. The convenience
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which delegate to ViewDataBinding and cast. The view model sits in mViewModel; a subclass's
 * setViewModel writes it and getViewModel reads it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel;

public abstract class SearchBookingSitesBinding extends ViewDataBinding {
    public final RecyclerView bookingSites;
    public final ImageView searchClear;
    public final EditText searchText;
    public final R9Toolbar toolbar;
    public final LinearLayout transitionContents;
    /**
     * Null before the first setViewModel call.
     */
    protected SearchBookingSitesViewModel mViewModel;

    /**
     * Each view reference is assigned once here, and the fields are final, so they cannot be
     * replaced after construction.
     */
    protected SearchBookingSitesBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView bookingSites, ImageView searchClear, EditText searchText, R9Toolbar toolbar, LinearLayout transitionContents) {
        super(bindingComponent, view, localFieldCount);
        this.bookingSites = bookingSites;
        this.searchClear = searchClear;
        this.searchText = searchText;
        this.toolbar = toolbar;
        this.transitionContents = transitionContents;
    }

    public static SearchBookingSitesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBookingSitesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from search_booking_sites_activity.
        return (SearchBookingSitesBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.search_booking_sites_activity);
    }

    @NonNull
    public static SearchBookingSitesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBookingSitesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component as the last argument.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBookingSitesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SearchBookingSitesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_booking_sites_activity, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static SearchBookingSitesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Nothing is attached and no parent supplies layout params; the caller must add the
        // returned root to a container.
        return (SearchBookingSitesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_booking_sites_activity, null, false, bindingComponent);
    }

    public SearchBookingSitesViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Abstract here; getViewModel returns only what an implementation stores in mViewModel.
     */
    public abstract void setViewModel(@Nullable SearchBookingSitesViewModel searchBookingSitesViewModel);
}
