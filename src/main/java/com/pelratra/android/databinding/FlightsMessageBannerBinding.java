/*
 * Connects the message banner layout to a FlightMessageBanner view model. It declares no view
 * fields, so the banner's views are reached only through the root that the base class keeps. Every
 * static factory picks a binding component, using the DataBindingUtil default when none is given.
 * Each then lands in inflateInternal or the base bind with the same layout id, returning a
 * subclass that implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class FlightsMessageBannerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Starts as null, and getViewModel returns it as stored, so callers should expect null before
     * a view model is assigned.
     */
    protected com.pelratra.android.streamingsearch.results.details.flight.FlightMessageBanner mViewModel;

    public com.pelratra.android.streamingsearch.results.details.flight.FlightMessageBanner getViewModel() {
        return mViewModel;
    }

    /**
     * Only the component, root and local field count are forwarded, because this layout exposes no
     * named child views.
     */
    protected FlightsMessageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.pelratra.android.streamingsearch.results.details.flight.FlightMessageBanner ViewModel);

  @Deprecated
    public static FlightsMessageBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FlightsMessageBannerBinding>inflateInternal(inflater, R.layout.streamingsearch_flights_display_message_banner, root, attachToRoot, bindingComponent);
    }
    public static FlightsMessageBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FlightsMessageBannerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static FlightsMessageBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only for a view that was inflated from this banner layout.
        return (FlightsMessageBannerBinding) bind(bindingComponent, view, R.layout.streamingsearch_flights_display_message_banner);
    }

    public static FlightsMessageBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FlightsMessageBannerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
