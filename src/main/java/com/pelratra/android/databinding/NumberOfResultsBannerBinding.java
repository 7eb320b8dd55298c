/*
 * Connects the number-of-results banner layout to a StaysNumberOfResultsBannerViewModel and
 * exposes the summary text view. The static factories resolve a binding component, defaulting to
 * the one from DataBindingUtil. They then call inflateInternal or the base bind with the banner's
 * layout id, returning a subclass that implements setModel. A caller creates the binding first and
 * then sets the model so the summary can be filled.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class NumberOfResultsBannerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView searchSummaryText;
    /**
     * Stays null until the subclass stores a model through setModel; getModel returns the stored
     * reference as is.
     */
    protected com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysNumberOfResultsBannerViewModel mModel;

    public com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysNumberOfResultsBannerViewModel getModel() {
        return mModel;
    }

    protected NumberOfResultsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.pelratra.android.core.uicomponents.FitTextView searchSummaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchSummaryText = searchSummaryText;
    }
    public abstract void setModel(@Nullable com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysNumberOfResultsBannerViewModel Model);

  @Deprecated
    public static NumberOfResultsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<NumberOfResultsBannerBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_number_of_results_banner, root, attachToRoot, bindingComponent);
    }
    public static NumberOfResultsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NumberOfResultsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false gives a detached banner that the caller must add
        // to a container.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static NumberOfResultsBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only for a view inflated from this banner layout, since the layout id selects the
        // binding type that the cast expects.
        return (NumberOfResultsBannerBinding) bind(bindingComponent, view, R.layout.search_stays_results_listitem_number_of_results_banner);
    }

    public static NumberOfResultsBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NumberOfResultsBannerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
