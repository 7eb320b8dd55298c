/*
 * Abstract binding for the currencies screen: a RecyclerView list, an error explanation view, a
 * loading view and a FrameLayout container. A concrete subclass implements setModel and writes the
 * CurrencyViewModel into mModel. The static inflate and bind methods create or attach an instance
 * for the currencies_fragment layout, and the shorter overloads fill in the default
 * DataBindingComponent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.currency2.CurrencyViewModel;

public abstract class CurrenciesFragmentBinding extends ViewDataBinding {

    public final RecyclerView currencyList;
    public final EmptyExplanationLayout error;
    public final LoadingLayout loadingView;
    public final FrameLayout transitionContents;
    protected CurrencyViewModel mModel;

    /**
     * Stores the views that the subclass pulled from the layout; _localFieldCount tells the base
     * class how many observable slots the subclass will register.
     */
    protected CurrenciesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView currencyList, EmptyExplanationLayout error, LoadingLayout loadingView,
        FrameLayout transitionContents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyList = currencyList;
        this.error = error;
        this.loadingView = loadingView;
        this.transitionContents = transitionContents;
    }

    /**
     * Implemented by the concrete binding, which stores the model in mModel and schedules a
     * rebind.
     */
    public abstract void setModel(CurrencyViewModel model);

    /**
     * Returns whatever model was last set, or null before setModel has run.
     */
    public CurrencyViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates currencies_fragment into root, attaching it only when attachToRoot is true.
     */
    public static CurrenciesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrenciesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CurrenciesFragmentBinding>inflateInternal(inflater, R.layout.currencies_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
     * hierarchy itself.
     */
    public static CurrenciesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrenciesFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<CurrenciesFragmentBinding>inflateInternal(inflater, R.layout.currencies_fragment, null, false, component);
    }

    /**
     * The view passed in is cast to this type, so it must be the root of a currencies_fragment
     * layout.
     */
    public static CurrenciesFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrenciesFragmentBinding bind(View view, Object component) {
        return (CurrenciesFragmentBinding)bind(component, view, R.layout.currencies_fragment);
    }
}
