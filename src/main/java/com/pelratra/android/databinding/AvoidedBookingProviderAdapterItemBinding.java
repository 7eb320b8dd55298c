/*
 * Wraps the avoided_booking_provider_adapter_item layout and holds one AvoidedBookingProviderItem
 * as its view model. The class is abstract, and a concrete subclass supplies setViewModel.
 * getViewModel only returns mViewModel, so it shows whatever that subclass stores there. Every
 * static factory ends in inflateInternal or the base bind with this same layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import com.pelratra.android.profile.bookingsites.AvoidedBookingProviderItem;

public abstract class AvoidedBookingProviderAdapterItemBinding extends ViewDataBinding {
    /**
     * Null until a subclass stores an item, so callers of getViewModel must handle null.
     */
    protected AvoidedBookingProviderItem mViewModel;

    protected AvoidedBookingProviderAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so storing the item and any rebinding it causes are left entirely to the subclass.
     */
    public abstract void setViewModel(@Nullable AvoidedBookingProviderItem ViewModel);

    @Nullable
    public AvoidedBookingProviderItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AvoidedBookingProviderAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the four-argument overload, so the row is inflated under root and added to
        // it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvoidedBookingProviderAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvoidedBookingProviderAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.<AvoidedBookingProviderAdapterItemBinding>inflateInternal(inflater, R.layout.avoided_booking_provider_adapter_item, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static AvoidedBookingProviderAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AvoidedBookingProviderAdapterItemBinding>inflateInternal(inflater, R.layout.avoided_booking_provider_adapter_item, root, attachToRoot, bindingComponent);
    }

    public static AvoidedBookingProviderAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidedBookingProviderAdapterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind looks the binding up by this layout id, and the cast assumes the view
        // really came from that layout.
        return (AvoidedBookingProviderAdapterItemBinding)bind(bindingComponent, view, R.layout.avoided_booking_provider_adapter_item);
    }
}
