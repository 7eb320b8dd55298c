/*
 * Binds the stay map item layout to a StayResultItemViewModel through the model property. It
 * exposes text views, a thumbnail, a FrameLayout, a ConstraintLayout Barrier and a nested price
 * binding. Static bind and inflate overloads all use the map item layout id and cast the library's
 * result, and the short ones pass DataBindingUtil's default component. After construction the view
 * references stay fixed, while setModel and getModel exchange the model.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel;

public abstract class StaysResultsMapItemStayBinding extends ViewDataBinding {

    /**
     * A FrameLayout container, not a TextView like most of the other fields.
     */
    @NonNull
    public final FrameLayout businessTripBadge;

    /**
     * A ConstraintLayout Barrier is a layout helper rather than visible content; other views
     * constrain against the edge it computes from the views it references.
     */
    @NonNull
    public final Barrier businessTripBadgeBarrier;

    @NonNull
    public final TextView discountCouponBadge;

    @NonNull
    public final TextView hackerStayBadge;

    @NonNull
    public final TextView hotelIdForDebugging;

    /**
     * Held as a binding object rather than a View, so the views inside it are reached through that
     * binding, not directly from this class.
     */
    @NonNull
    public final StaysMapPriceBinding hotelPriceLayout;

    @NonNull
    public final TextView mobileBadge;

    @NonNull
    public final TextView previouslyBookedTag;

    @NonNull
    public final TextView pricePredictionVerdict;

    @NonNull
    public final TextView privateBadge;

    @NonNull
    public final FitTextView referenceLocation;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Starts null because the constructor does not assign it; getModel passes that null through.
     */
    @Bindable
    protected StayResultItemViewModel mModel;

    /**
     * Twelve view arguments are copied to fields in the order shown. With so many TextView
     * parameters, a reordered call would still compile and bind the wrong views.
     */
    protected StaysResultsMapItemStayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout businessTripBadge, Barrier businessTripBadgeBarrier, TextView discountCouponBadge, TextView hackerStayBadge, TextView hotelIdForDebugging, StaysMapPriceBinding hotelPriceLayout, TextView mobileBadge, TextView previouslyBookedTag, TextView pricePredictionVerdict, TextView privateBadge, FitTextView referenceLocation, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessTripBadge = businessTripBadge;
        this.businessTripBadgeBarrier = businessTripBadgeBarrier;
        this.discountCouponBadge = discountCouponBadge;
        this.hackerStayBadge = hackerStayBadge;
        this.hotelIdForDebugging = hotelIdForDebugging;
        this.hotelPriceLayout = hotelPriceLayout;
        this.mobileBadge = mobileBadge;
        this.previouslyBookedTag = previouslyBookedTag;
        this.pricePredictionVerdict = pricePredictionVerdict;
        this.privateBadge = privateBadge;
        this.referenceLocation = referenceLocation;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public static StaysResultsMapItemStayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StaysResultsMapItemStayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Leaves root and attachToRoot as given and supplies the default component, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public StayResultItemViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable StayResultItemViewModel model);

    @Deprecated
    @NonNull
    public static StaysResultsMapItemStayBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // The cast throws ClassCastException when the library returns a binding of another class.
        return (StaysResultsMapItemStayBinding)ViewDataBinding.bind(component, view, R.layout.search_stays_results_mapitem_stay);
    }

    @Deprecated
    @NonNull
    public static StaysResultsMapItemStayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StaysResultsMapItemStayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_mapitem_stay, root, attachToRoot, component);
    }

    @NonNull
    public static StaysResultsMapItemStayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StaysResultsMapItemStayBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Example: inflate(inflater) reaches here with the default component, and root null with
        // attachToRoot false gives back a detached item view.
        return (StaysResultsMapItemStayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_stays_results_mapitem_stay, null, false, component);
    }
}
