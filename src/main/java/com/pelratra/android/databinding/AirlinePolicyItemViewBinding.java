/*
 * Declares the data-binding base type for the airline_policy_item_view layout, holding the
 * AirlinePolicyItemViewModel that a concrete subclass receives through setViewModel. Its static
 * factories either inflate the layout or bind a view that was already inflated from it. Each
 * factory without a binding component passes DataBindingUtil's default component to its deprecated
 * twin, which does the work and casts the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.policies.AirlinePolicyItemViewModel;

public abstract class AirlinePolicyItemViewBinding extends ViewDataBinding {



    /**
     * Written only by the subclass's setViewModel and read back by getViewModel, so it is null
     * until a view model is set.
     */
    protected AirlinePolicyItemViewModel mViewModel;

    protected AirlinePolicyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(AirlinePolicyItemViewModel viewModel);

    public AirlinePolicyItemViewModel getViewModel() {
        return mViewModel;
    }
    public static AirlinePolicyItemViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AirlinePolicyItemViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding class chosen for this layout id extends this type;
        // otherwise it throws ClassCastException.
        return (AirlinePolicyItemViewBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.airline_policy_item_view, root, attachToRoot, bindingComponent);
    }
    public static AirlinePolicyItemViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AirlinePolicyItemViewBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null root with attachToRoot false returns the inflated view unattached, so the caller
        // must add it to a parent.
        return (AirlinePolicyItemViewBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.airline_policy_item_view, null, false, bindingComponent);
    }
    public static AirlinePolicyItemViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AirlinePolicyItemViewBinding bind(android.view.View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (AirlinePolicyItemViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.airline_policy_item_view);
    }
}
