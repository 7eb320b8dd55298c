/*
 * Abstract data-binding class for the booking_site_adapter_item layout, holding a BookingSiteItem
 * as its view model and no view references of its own. The bind and inflate overloads mirror each
 * other: the ones without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which cast the binding that ViewDataBinding creates for that layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.bookingsites.search.items.BookingSiteItem;

public abstract class BookingSiteItemBinding extends ViewDataBinding {
    /**
     * Protected so a concrete subclass's setViewModel can store the item; it is null until then.
     */
    protected BookingSiteItem mViewModel;

    protected BookingSiteItemBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static BookingSiteItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingSiteItemBinding bind(View view, Object bindingComponent) {
        return (BookingSiteItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.booking_site_adapter_item);
    }

    public static BookingSiteItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingSiteItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (BookingSiteItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.booking_site_adapter_item, viewGroup, attachToParent, bindingComponent);
    }

    public static BookingSiteItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingSiteItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With a null parent and attachToParent false, the caller must add the returned root view
        // to a container itself.
        return (BookingSiteItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.booking_site_adapter_item, null, false, bindingComponent);
    }

    public BookingSiteItem getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(BookingSiteItem viewModel);
}
