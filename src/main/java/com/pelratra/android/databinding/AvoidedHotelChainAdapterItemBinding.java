/*
 * Gives typed access to the views of the avoided_hotel_chain_adapter_item layout and holds one
 * AvoidedHotelChainItem as its view model. Every static bind and inflate helper ends in a
 * ViewDataBinding call that passes this layout's id. The shorter overloads add DataBindingUtil's
 * default component. A concrete subclass supplies setViewModel, and getViewModel returns whatever
 * was last stored in mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.hotelchains.AvoidedHotelChainItem;

public abstract class AvoidedHotelChainAdapterItemBinding extends ViewDataBinding {
    /**
     * Null until assigned, and getViewModel returns it as is, so callers must handle null.
     */
    protected AvoidedHotelChainItem mViewModel;

    protected AvoidedHotelChainAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static AvoidedHotelChainAdapterItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static AvoidedHotelChainAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public AvoidedHotelChainItem getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static AvoidedHotelChainAdapterItemBinding bind(View root, Object bindingComponent) {
        // The cast assumes root was inflated from avoided_hotel_chain_adapter_item.
        return (AvoidedHotelChainAdapterItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.avoided_hotel_chain_adapter_item);
    }

    @Deprecated
    public static AvoidedHotelChainAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AvoidedHotelChainAdapterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.avoided_hotel_chain_adapter_item, root, attachToRoot, bindingComponent);
    }

    public static AvoidedHotelChainAdapterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvoidedHotelChainAdapterItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a view hierarchy itself.
        return (AvoidedHotelChainAdapterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.avoided_hotel_chain_adapter_item, null, false, bindingComponent);
    }

    public abstract void setViewModel(AvoidedHotelChainItem viewModel);
}
