/*
 * Gives typed access to the no_matching_adapter_item layout, whose one bound view is an error
 * TextView, and holds an optional NoMatchingItem. Callers either inflate the layout or bind an
 * existing view, and both paths end in ViewDataBinding with R.layout.no_matching_adapter_item. The
 * overloads without a component argument pass DataBindingUtil's default component. getViewModel
 * returns the protected field that subclasses assign in setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.bookingsites.search.items.NoMatchingItem;

public abstract class NoMatchingAdapterItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorTextView;

    /**
     * Null until a subclass's setViewModel stores an item.
     */
    @Nullable
    protected NoMatchingItem mViewModel;

    /**
     * Stores the error TextView; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected NoMatchingAdapterItemBinding(Object bindingComponent, View root, int localFieldCount, TextView errorTextView) {
        super(bindingComponent, root, localFieldCount);
        this.errorTextView = errorTextView;
    }

    public abstract void setViewModel(@Nullable NoMatchingItem viewModel);

    @Nullable
    public NoMatchingItem getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static NoMatchingAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoMatchingAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated path with a caller-supplied component; the cast relies on the layout id
        // resolving to this class.
        return (NoMatchingAdapterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_matching_adapter_item, root, attachToRoot, component);
    }

    @NonNull
    public static NoMatchingAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoMatchingAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NoMatchingAdapterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_matching_adapter_item, null, false, component);
    }

    @Nullable
    public static NoMatchingAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static NoMatchingAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NoMatchingAdapterItemBinding) ViewDataBinding.bind(component, view, R.layout.no_matching_adapter_item);
    }
}
