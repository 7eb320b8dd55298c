/*
 * Wraps one RadioButton from the horizontal_filter_stop_item layout and the
 * FlightFilterItemViewModel bound to it. Callers obtain instances from the static inflate and bind
 * methods. The overloads without a component pass DataBindingUtil's default one to deprecated
 * overloads, which give the layout id to ViewDataBinding. The view model is set via the abstract
 * setViewModel and read via getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.FlightFilterItemViewModel;

public abstract class HorizontalFilterStopItemBinding extends ViewDataBinding {
    /**
     * The layout's only named view; this class only references it and never touches its checked
     * state.
     */
    @NonNull
    public final RadioButton radioButton;

    /**
     * Null until assigned; getViewModel returns it unchanged.
     */
    protected FlightFilterItemViewModel mViewModel;

    protected HorizontalFilterStopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    /**
     * Abstract; its effect comes from the implementing subclass, and null is accepted.
     */
    public abstract void setViewModel(@Nullable FlightFilterItemViewModel viewModel);

    @Nullable
    public FlightFilterItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HorizontalFilterStopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout parameters; pass attachToRoot false when a RecyclerView or a similar
        // parent adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HorizontalFilterStopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HorizontalFilterStopItemBinding bind(@NonNull View view) {
        // view must be the root of a horizontal_filter_stop_item layout, the id the overload below
        // binds against.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HorizontalFilterStopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_filter_stop_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HorizontalFilterStopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument inflate with a null root and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_filter_stop_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HorizontalFilterStopItemBinding bind(@NonNull View view, @NonNull Object component) {
        return (HorizontalFilterStopItemBinding)ViewDataBinding.bind(component, view, R.layout.horizontal_filter_stop_item);
    }
}
