/*
 * Binds the travel policy list item layout to a TravelPolicyListItem without exposing any child
 * views as fields, so callers work through the model and the binding's root. Every bind and
 * inflate overload uses the same layout id and casts the library's result. The overloads without a
 * component argument supply DataBindingUtil's default.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyListItem;

public abstract class TravelPolicyListItemBinding extends ViewDataBinding {

    /**
     * The only state this class adds; it is null until a model is set, because the constructor
     * leaves it unassigned.
     */
    @Bindable
    protected TravelPolicyListItem mViewModel;

    /**
     * Takes no view arguments, matching the absence of view fields; only the superclass arguments
     * are forwarded.
     */
    protected TravelPolicyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TravelPolicyListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TravelPolicyListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TravelPolicyListItem getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TravelPolicyListItem viewModel);

    @Deprecated
    @NonNull
    public static TravelPolicyListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the library returns a binding of another class for this
        // view.
        return (TravelPolicyListItemBinding)ViewDataBinding.bind(component, view, R.layout.travel_policy_list_item);
    }

    @Deprecated
    @NonNull
    public static TravelPolicyListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TravelPolicyListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.travel_policy_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static TravelPolicyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the default component to inflateInternal with root null and attachToRoot
        // false, returning an unattached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TravelPolicyListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return (TravelPolicyListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.travel_policy_list_item, null, false, component);
    }
}
