/*
 * Abstract binding for a price-change section with a title text and two LinearLayout containers,
 * one for the titles and one for the explanation. The subclass implements setViewModel to take a
 * PriceTrendGraph, storing it in mViewModel for the bound expressions. Instances come from the
 * static inflate methods for explore_price_change_layout, or from bind on an existing view.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.PriceTrendGraph;

public abstract class ExplorePriceChangeLayoutBinding extends ViewDataBinding {

    public final LinearLayout priceChangeExplanation;
    public final TextView priceChangeTitle;
    public final LinearLayout priceChangeTitles;
    protected PriceTrendGraph mViewModel;

    /**
     * Stores the three views once; since they are final, a binding is tied to a single inflated
     * layout for its whole life.
     */
    protected ExplorePriceChangeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout priceChangeExplanation, TextView priceChangeTitle,
        LinearLayout priceChangeTitles) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceChangeExplanation = priceChangeExplanation;
        this.priceChangeTitle = priceChangeTitle;
        this.priceChangeTitles = priceChangeTitles;
    }

    /**
     * Implemented by the concrete binding, which keeps the graph model and schedules a refresh.
     */
    public abstract void setViewModel(PriceTrendGraph viewModel);

    /**
     * Returns the graph last set, or null before any set.
     */
    public PriceTrendGraph getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates explore_price_change_layout into root with the default component, attaching it only
     * when attachToRoot is true.
     */
    public static ExplorePriceChangeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExplorePriceChangeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ExplorePriceChangeLayoutBinding>inflateInternal(inflater, R.layout.explore_price_change_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, leaving the caller to attach the returned root view.
     */
    public static ExplorePriceChangeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExplorePriceChangeLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ExplorePriceChangeLayoutBinding>inflateInternal(inflater, R.layout.explore_price_change_layout, null, false, component);
    }

    /**
     * Wraps an existing view; the cast fails if the view was not inflated from
     * explore_price_change_layout.
     */
    public static ExplorePriceChangeLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExplorePriceChangeLayoutBinding bind(View view, Object component) {
        return (ExplorePriceChangeLayoutBinding)bind(component, view, R.layout.explore_price_change_layout);
    }
}
