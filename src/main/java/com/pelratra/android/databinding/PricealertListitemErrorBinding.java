/*
 * Binding for the price alert error list item layout, which exposes no view fields and carries
 * only a bindable ErrorPriceAlertListItem model. The bind and inflate overloads target
 * pricealert_listitem_error, filling in DataBindingUtil's default component when none is passed.
 * The concrete subclass implements setModel, and getModel reads the stored value back.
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
import com.pelratra.android.pricealerts.newpricealerts.listitems.ErrorPriceAlertListItem;

public abstract class PricealertListitemErrorBinding extends ViewDataBinding {
    /**
     * The only bindable value in this binding; it is null until setModel is called.
     */
    @Bindable
    protected ErrorPriceAlertListItem mModel;

    /**
     * No view fields are taken, so the layout's views are reached only through the root.
     */
    protected PricealertListitemErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static PricealertListitemErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PricealertListitemErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from pricealert_listitem_error.
        return (PricealertListitemErrorBinding)bind(component, view, R.layout.pricealert_listitem_error);
    }

    public static PricealertListitemErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PricealertListitemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PricealertListitemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root.
        return (PricealertListitemErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pricealert_listitem_error, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PricealertListitemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot chooses whether the root is added to the parent or the parent only supplies
        // layout params.
        return (PricealertListitemErrorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pricealert_listitem_error, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding; getModel returns what it stores in mModel.
     */
    public abstract void setModel(@Nullable ErrorPriceAlertListItem arg0);

    @Nullable
    public ErrorPriceAlertListItem getModel() {
        return this.mModel;
    }
}
