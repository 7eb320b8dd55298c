/*
 * Gives typed access to the flight rating info dialog layout. It holds nine views: the title, the
 * rating, a separator, and the price and duration rows, each with an icon, a value and a
 * difference. It also keeps a FlightRatingInfoViewModel in a protected field. Concrete subclasses
 * implement setViewModel to store the model and refresh the views, and getViewModel returns
 * whatever was stored last. Every static factory ends in inflateInternal or bind with
 * fragment_dialog_flight_rating_info, and the shorter overloads supply DataBindingUtil's default
 * component.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.rating.FlightRatingInfoViewModel;

public abstract class FlightRatingInfoBinding extends ViewDataBinding {
  
    public final TextView durationDifference;
  
    public final ImageView durationIcon;
  
    public final TextView durationValue;
  
    public final TextView priceDifference;
  
    public final ImageView priceIcon;
  
    public final TextView priceValue;
  
    public final TextView rating;
  
    public final android.view.View separator;
  
    public final TextView title;
  
    /**
     * Null until a subclass's setViewModel stores a model; the getter returns it without a check.
     */
    protected FlightRatingInfoViewModel mViewModel;
  
    /**
     * Each view is assigned once and the fields are final, so the references stay fixed for the
     * life of the binding.
     */
    protected FlightRatingInfoBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextView durationDifference
        , final ImageView durationIcon
        , final TextView durationValue
        , final TextView priceDifference
        , final ImageView priceIcon
        , final TextView priceValue
        , final TextView rating
        , final android.view.View separator
        , final TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationDifference = durationDifference;
        this.durationIcon = durationIcon;
        this.durationValue = durationValue;
        this.priceDifference = priceDifference;
        this.priceIcon = priceIcon;
        this.priceValue = priceValue;
        this.rating = rating;
        this.separator = separator;
        this.title = title;
    }
  
    /**
     * Abstract, so the concrete binding for the matching layout decides which views react to the
     * model.
     */
    public abstract void setViewModel(@Nullable FlightRatingInfoViewModel ViewModel);
  
    @Nullable
    public FlightRatingInfoViewModel getViewModel() {
        return mViewModel;
    }
  
    @NonNull
    public static FlightRatingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root; false uses root only for its layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static FlightRatingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null root with attachToRoot false, so the caller must attach the
        // result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static FlightRatingInfoBinding bind(@NonNull View view) {
        // Returns a binding over an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FlightRatingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the overload below, with the layout resource fixed to
        // this dialog layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_flight_rating_info, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static FlightRatingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_flight_rating_info, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static FlightRatingInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FlightRatingInfoBinding)bind(component, view, R.layout.fragment_dialog_flight_rating_info);
    }
}
