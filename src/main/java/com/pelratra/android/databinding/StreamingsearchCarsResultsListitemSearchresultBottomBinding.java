/*
 * Defines the binding for the bottom part of a car search result card, holding references to its
 * address, fuel policy, hybrid, distance, cleaning, badge and price views and a bindable
 * CarResultViewModel. The pickup and dropoff locations are not plain views but nested
 * CarSearchResultLocationItemBinding objects, each with its own views. All thirteen references are
 * passed into the constructor and stored as final fields, while setModel is left to a subclass.
 * Every inflate and bind factory targets the
 * streamingsearch_cars_results_listitem_searchresult_bottom layout, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel;

public abstract class StreamingsearchCarsResultsListitemSearchresultBottomBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addressInfoContainer;
    @NonNull
    public final TextView carFuelPolicy;
    @NonNull
    public final TextView carHybrid;
    @NonNull
    public final TextView distance;
    /**
     * This holds a nested binding, not a view: code reaches the dropoff location's views through
     * this object's own fields.
     */
    @NonNull
    public final CarSearchResultLocationItemBinding dropoffContainer;
    @NonNull
    public final TextView enhancedCleaning;
    @NonNull
    public final TextView freeCancellationBadge;
    @NonNull
    public final TextView goodOfferBadgeEU;
    @NonNull
    public final TextView goodOfferTextBadgeEU;
    /**
     * Like dropoffContainer, this is a nested binding of the same type, so pickup and dropoff
     * share one layout shape and can be filled the same way.
     */
    @NonNull
    public final CarSearchResultLocationItemBinding pickupContainer;
    /**
     * The three price fields use FitTextView rather than a plain TextView.
     */
    @NonNull
    public final FitTextView price;
    @NonNull
    public final FitTextView priceSubtitle;
    @NonNull
    public final FitTextView strikethroughPrice;
    /**
     * getModel returns this field; it stays null until a subclass's setModel stores a model into
     * it.
     */
    @Bindable
    protected CarResultViewModel mModel;

    /**
     * The parameter order must match the order of the assignments below; every view is passed in
     * already resolved, and the two location arguments are bindings, not views.
     */
    protected StreamingsearchCarsResultsListitemSearchresultBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout addressInfoContainer, TextView carFuelPolicy, TextView carHybrid, TextView distance,
            CarSearchResultLocationItemBinding dropoffContainer, TextView enhancedCleaning,
            TextView freeCancellationBadge, TextView goodOfferBadgeEU, TextView goodOfferTextBadgeEU,
            CarSearchResultLocationItemBinding pickupContainer, FitTextView price, FitTextView priceSubtitle,
            FitTextView strikethroughPrice) {
        // _localFieldCount is passed to the base class as the number of observable fields the
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInfoContainer = addressInfoContainer;
        this.carFuelPolicy = carFuelPolicy;
        this.carHybrid = carHybrid;
        this.distance = distance;
        this.dropoffContainer = dropoffContainer;
        this.enhancedCleaning = enhancedCleaning;
        this.freeCancellationBadge = freeCancellationBadge;
        this.goodOfferBadgeEU = goodOfferBadgeEU;
        this.goodOfferTextBadgeEU = goodOfferTextBadgeEU;
        this.pickupContainer = pickupContainer;
        this.price = price;
        this.priceSubtitle = priceSubtitle;
        this.strikethroughPrice = strikethroughPrice;
    }

    public abstract void setModel(@Nullable CarResultViewModel model);

    @Nullable
    public CarResultViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static StreamingsearchCarsResultsListitemSearchresultBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated card bottom to root; false leaves it detached and uses
     * root only for layout parameters.
     */
    @NonNull
    @Deprecated
    public static StreamingsearchCarsResultsListitemSearchresultBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StreamingsearchCarsResultsListitemSearchresultBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static StreamingsearchCarsResultsListitemSearchresultBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StreamingsearchCarsResultsListitemSearchresultBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root into a hierarchy.
        return (StreamingsearchCarsResultsListitemSearchresultBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_cars_results_listitem_searchresult_bottom, null, false, component);
    }

    @NonNull
    public static StreamingsearchCarsResultsListitemSearchresultBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StreamingsearchCarsResultsListitemSearchresultBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already built from this layout, so the nested location bindings wrap that
        // view's existing children.
        return (StreamingsearchCarsResultsListitemSearchresultBottomBinding)bind(component, view, R.layout.streamingsearch_cars_results_listitem_searchresult_bottom);
    }
}
