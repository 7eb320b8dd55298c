/*
 * Declares the binding for the currencies_header layout. It exposes its one TextView and holds the
 * CurrencyHeaderItem bound to it, while a subclass supplies setViewModel. Every static inflate and
 * bind overload fills in the default component and reaches the inflateInternal or bind call tied
 * to R.layout.currencies_header.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.currency2.CurrencyHeaderItem;

public abstract class CurrenciesHeaderBinding extends ViewDataBinding {
    public final TextView currencyHeader;
    /**
     * Written by the subclass's setViewModel; it stays null until a model is set.
     */
    protected CurrencyHeaderItem mViewModel;

    protected CurrenciesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currencyHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyHeader = currencyHeader;
    }

    /**
     * Implementations are expected to store the model in mViewModel and request a rebind.
     */
    public abstract void setViewModel(CurrencyHeaderItem viewModel);

    public CurrencyHeaderItem getViewModel() {
        return mViewModel;
    }

    public static CurrenciesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only laid out with
        // root's parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CurrenciesHeaderBinding inflate(LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which can be null
        // when none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrenciesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.<CurrenciesHeaderBinding>inflateInternal(inflater, R.layout.currencies_header, root, attachToRoot, component);
    }

    @Deprecated
    public static CurrenciesHeaderBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent, so the root view is not attached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<CurrenciesHeaderBinding>inflateInternal(inflater, R.layout.currencies_header, null, false, component);
    }

    public static CurrenciesHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrenciesHeaderBinding bind(View view, Object component) {
        // The view passed in must be the root of a currencies_header layout for the cast to match.
        return (CurrenciesHeaderBinding)bind(component, view, R.layout.currencies_header);
    }
}
