/*
 * Binds the preferred_booking_provider_adapter_item layout, which exposes no separate view fields,
 * to an optional PreferredBookingProviderItem. Instances are created by inflate, which builds the
 * hierarchy, or by bind, which wraps an existing view. Each route ends in ViewDataBinding with
 * R.layout.preferred_booking_provider_adapter_item. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and getViewModel reads the protected field that
 * subclasses set.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.bookingsites.PreferredBookingProviderItem;

public abstract class PreferredBookingProviderItemBinding extends ViewDataBinding {

    /**
     * Protected so a subclass's setViewModel can assign it; null before that.
     */
    @Nullable
    protected PreferredBookingProviderItem mViewModel;

    /**
     * Only the root view and localFieldCount are passed on, since no view references are kept.
     */
    protected PreferredBookingProviderItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable PreferredBookingProviderItem viewModel);

    @Nullable
    public PreferredBookingProviderItem getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static PreferredBookingProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreferredBookingProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if this layout id resolves to another binding class.
        return (PreferredBookingProviderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.preferred_booking_provider_adapter_item, root, attachToRoot, component);
    }

    @NonNull
    public static PreferredBookingProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PreferredBookingProviderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PreferredBookingProviderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.preferred_booking_provider_adapter_item, null, false, component);
    }

    @Nullable
    public static PreferredBookingProviderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static PreferredBookingProviderItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PreferredBookingProviderItemBinding) ViewDataBinding.bind(component, view, R.layout.preferred_booking_provider_adapter_item);
    }
}
