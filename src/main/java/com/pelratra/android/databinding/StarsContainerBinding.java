/*
 * Holds the search_stays_results_listitem_stars_container layout together with a StarRatingState
 * model, and exposes no view fields. bind wraps an existing view tree and inflate creates one. The
 * short overloads forward DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * call ViewDataBinding and cast. setModel is left to a subclass, which stores into mModel for
 * getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StarRatingState;

public abstract class StarsContainerBinding extends ViewDataBinding {
    /**
     * Null until setModel runs, so callers of getModel must handle null.
     */
    protected StarRatingState mModel;

    protected StarsContainerBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static StarsContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StarsContainerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Fails at the cast when the view does not come from the stars container layout.
        return (StarsContainerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.search_stays_results_listitem_stars_container);
    }

    @NonNull
    public static StarsContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static StarsContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Forwards with the default component; attachToParent decides whether the root is added to
        // viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StarsContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (StarsContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_stars_container, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static StarsContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // The root comes back detached, with no parent layout params.
        return (StarsContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_stars_container, null, false, bindingComponent);
    }

    public StarRatingState getModel() {
        return this.mModel;
    }

    public abstract void setModel(@Nullable StarRatingState starRatingState);
}
