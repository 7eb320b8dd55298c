/*
 * Gives typed access to the car provider rating bottom sheet in the
 * streamingsearch_car_details_provider_rating_bottomsheet layout, bound to a CarRatingViewModel.
 * Its views are a close image, the provider logo, price and booking controls, the rating, scale
 * and sentiment texts, a divider and a list of rating categories. Instances come from inflate, or
 * from bind on a view already inflated from that layout. The concrete class implements
 * setViewModel, which stores the model in mViewModel for getViewModel to return. The view
 * references are final and are fixed when the binding is constructed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.car.CarRatingViewModel;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemPrice;

public abstract class StreamingsearchCarDetailsProviderRatingBottomsheetBinding extends ViewDataBinding {
    /**
     * Typed as the custom ProviderListItemBookButton, so its own methods are available without
     * casting.
     */
    @NonNull
    public final ProviderListItemBookButton bookingButton;

    /**
     * An ImageView rather than a Button, so any click handling has to be attached to it
     * explicitly.
     */
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView providerLogo;

    /**
     * Typed as the custom ProviderListItemPrice rather than a plain TextView.
     */
    @NonNull
    public final ProviderListItemPrice providerPrice;

    @NonNull
    public final TextView providerRating;

    /**
     * Rating categories come through a RecyclerView adapter, so their count is not fixed by the
     * layout.
     */
    @NonNull
    public final RecyclerView providerRatingCategories;

    @NonNull
    public final TextView providerRatingScale;

    @NonNull
    public final TextView providerRatingSentiment;

    /**
     * Null until setViewModel runs; getViewModel returns this reference as is.
     */
    protected CarRatingViewModel mViewModel;

    protected StreamingsearchCarDetailsProviderRatingBottomsheetBinding(Object _bindingComponent,
            View _root, int _localFieldCount, ProviderListItemBookButton bookingButton,
            ImageView closeButton, View divider, ImageView providerLogo,
            ProviderListItemPrice providerPrice, TextView providerRating,
            RecyclerView providerRatingCategories, TextView providerRatingScale,
            TextView providerRatingSentiment) {
        // Hands the root view and the observable field count to the base class, then stores the
        // nine view references in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingButton = bookingButton;
        this.closeButton = closeButton;
        this.divider = divider;
        this.providerLogo = providerLogo;
        this.providerPrice = providerPrice;
        this.providerRating = providerRating;
        this.providerRatingCategories = providerRatingCategories;
        this.providerRatingScale = providerRatingScale;
        this.providerRatingSentiment = providerRatingSentiment;
    }

    /**
     * Implementations assign mViewModel; null is permitted by the annotation.
     */
    public abstract void setViewModel(@Nullable CarRatingViewModel viewModel);

    @Nullable
    public CarRatingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies the default component and delegates to the four-argument form.
     */
    @NonNull
    public static StreamingsearchCarDetailsProviderRatingBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The call inflates with the given parent and attach flag, so when
     * attachToRoot is true the sheet's root is added to that parent.
     */
    @NonNull
    @Deprecated
    public static StreamingsearchCarDetailsProviderRatingBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_car_details_provider_rating_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    public static StreamingsearchCarDetailsProviderRatingBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment; the caller places the returned root.
     */
    @NonNull
    @Deprecated
    public static StreamingsearchCarDetailsProviderRatingBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_car_details_provider_rating_bottomsheet, null, false, component);
    }

    /**
     * Recovers the binding for an existing view using the default component.
     */
    public static StreamingsearchCarDetailsProviderRatingBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this same layout and fails otherwise.
     */
    @Deprecated
    public static StreamingsearchCarDetailsProviderRatingBottomsheetBinding bind(
            @NonNull View view, @Nullable Object component) {
        return (StreamingsearchCarDetailsProviderRatingBottomsheetBinding)ViewDataBinding.bind(component, view, R.layout.streamingsearch_car_details_provider_rating_bottomsheet);
    }
}
