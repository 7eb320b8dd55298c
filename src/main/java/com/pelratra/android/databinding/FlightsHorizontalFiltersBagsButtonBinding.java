/*
 * Connects a bags filter button layout to a BagsFilterViewModel. A static bind or inflate call
 * produces the instance, setViewModel supplies the model, and the two TextView fields give direct
 * access to the views. Every overload resolves to the same layout id. Those without a component
 * argument pass DataBindingUtil's default and forward to a deprecated overload.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.bags.BagsFilterViewModel;

public abstract class FlightsHorizontalFiltersBagsButtonBinding extends ViewDataBinding {

    /**
     * Both view fields are final and marked non-null, and the constructor fixes them.
     */
    @NonNull
    public final TextView feesCount;

    @NonNull
    public final TextView horizontalFilterBagsButton;

    @Bindable
    protected BagsFilterViewModel mViewModel;

    protected FlightsHorizontalFiltersBagsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView feesCount, TextView horizontalFilterBagsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feesCount = feesCount;
        this.horizontalFilterBagsButton = horizontalFilterBagsButton;
    }

    @NonNull
    public static FlightsHorizontalFiltersBagsButtonBinding bind(@NonNull View view) {
        // Example: bind(view) becomes bind(view, getDefaultComponent()), which calls the library
        // bind with the bags button layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightsHorizontalFiltersBagsButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public BagsFilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BagsFilterViewModel viewModel);

    @Deprecated
    @NonNull
    public static FlightsHorizontalFiltersBagsButtonBinding bind(@NonNull View view,
                                                                 @Nullable Object component) {
        // Throws ClassCastException if the library returns a binding of another class for this
        // view.
        return (FlightsHorizontalFiltersBagsButtonBinding)ViewDataBinding.bind(component, view, R.layout.streamingsearch_flights_horizontal_filters_bags_button);
    }

    @Deprecated
    @NonNull
    public static FlightsHorizontalFiltersBagsButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is true the inflated view is added to root, and the
        // returned binding still refers to the inflated layout's root rather than to root.
        return (FlightsHorizontalFiltersBagsButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_bags_button, root, attachToRoot, component);
    }

    @NonNull
    public static FlightsHorizontalFiltersBagsButtonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightsHorizontalFiltersBagsButtonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FlightsHorizontalFiltersBagsButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_flights_horizontal_filters_bags_button, null, false, component);
    }
}
