/*
 * Defines the binding for the stays amenities section, exposing the iconAmenities RecyclerView and
 * the showAll TextView and carrying a bindable StaysDetailsAmenitiesSectionViewModel. Callers get
 * an instance either by inflating the streamingsearch_stays_details_amenities_section layout or by
 * binding a view already built from it. Both routes pass DataBindingUtil.getDefaultComponent()
 * unless a component is given. Applying the view model is left to the subclass through
 * setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesSectionViewModel;

public abstract class StaysAmenitiesSectionBinding extends ViewDataBinding {
    /**
     * The list view for the amenity icons; this binding only holds the reference, and any adapter
     * or layout manager must be set elsewhere.
     */
    @NonNull
    public final RecyclerView iconAmenities;
    @NonNull
    public final TextView showAll;
    /**
     * getViewModel returns this field, so the subclass's setViewModel must store the value here
     * for the getter to see it.
     */
    @Bindable
    protected StaysDetailsAmenitiesSectionViewModel mViewModel;

    /**
     * Both view references arrive already resolved and are stored as final. _localFieldCount sets
     * how many observable fields the subclass may register.
     */
    protected StaysAmenitiesSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView iconAmenities, TextView showAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconAmenities = iconAmenities;
        this.showAll = showAll;
    }

    public abstract void setViewModel(@Nullable StaysDetailsAmenitiesSectionViewModel viewModel);

    @Nullable
    public StaysDetailsAmenitiesSectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StaysAmenitiesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; when it is false, root only
     * lends layout parameters.
     */
    @NonNull
    @Deprecated
    public static StaysAmenitiesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (StaysAmenitiesSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenities_section, root, attachToRoot, component);
    }

    @NonNull
    public static StaysAmenitiesSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StaysAmenitiesSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent, so the caller has to attach the returned root view to
        // a hierarchy.
        return (StaysAmenitiesSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenities_section, null, false, component);
    }

    @NonNull
    public static StaysAmenitiesSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StaysAmenitiesSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that already exists, so no new views are created and the result reuses
        // that view's children.
        return (StaysAmenitiesSectionBinding)bind(component, view, R.layout.streamingsearch_stays_details_amenities_section);
    }
}
