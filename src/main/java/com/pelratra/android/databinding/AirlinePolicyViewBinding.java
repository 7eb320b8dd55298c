/*
 * Provides the abstract data binding for the airline_policy_view layout. It exposes the layout's
 * RecyclerView and stores an AirlinePolicyGroupViewModel, while a concrete subclass implements
 * setViewModel and does the actual view updates. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.airline_policy_view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Callers
 * either inflate a new view tree or attach to an existing one, and then supply the view model.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyGroupViewModel;

public abstract class AirlinePolicyViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    /**
     * Only the subclass's setViewModel writes this field, and getViewModel reads it back. It stays
     * null until a model is set.
     */
    @Bindable
    protected AirlinePolicyGroupViewModel mViewModel;

    public abstract void setViewModel(@Nullable AirlinePolicyGroupViewModel airlinePolicyGroupViewModel);

    protected AirlinePolicyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list2;
    }

    @Nullable
    public AirlinePolicyGroupViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static AirlinePolicyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirlinePolicyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds because inflating this layout through data binding yields a subclass of
        // this type.
        return (AirlinePolicyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.airline_policy_view, parent, attachToParent, component);
    }

    @NonNull
    public static AirlinePolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AirlinePolicyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated with a null parent and attachToParent false, so it is not added to
        // any ViewGroup.
        return (AirlinePolicyViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.airline_policy_view, null, false, component);
    }

    public static AirlinePolicyViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AirlinePolicyViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (AirlinePolicyViewBinding) ViewDataBinding.bind(component, view, R.layout.airline_policy_view);
    }
}
