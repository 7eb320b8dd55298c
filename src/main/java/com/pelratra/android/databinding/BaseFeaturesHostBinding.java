/*
 * Keeps typed references to the views of the features host layout (app bar, explanation text,
 * loading layout, view pager and tab layout) together with the bound view model, and offers static
 * factories that inflate or bind that layout. Overloads without a component argument pass the data
 * binding library's default component on to the overloads that take one. As a result every inflate
 * path ends in inflateInternal, and every bind path ends in the library's bind, with the same
 * layout resource. setViewModel is abstract, so the objects these factories return are subclasses
 * that implement it; this class only holds the field that getViewModel reads.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFeaturesHostBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView featuresExplanation;
    @NonNull
    public final com.pelratra.android.appbase.views.LoadingLayout loading;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pagerFeatures;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabsFeatures;
    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged, so
     * callers must allow for null.
     */
    protected com.pelratra.android.features.base.BaseFeaturesViewModel mViewModel;

    protected BaseFeaturesHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.TextView featuresExplanation
        , com.pelratra.android.appbase.views.LoadingLayout loading
        , androidx.viewpager.widget.ViewPager pagerFeatures
        , com.google.android.material.tabs.TabLayout tabsFeatures
    ) {
        // _localFieldCount is handed to ViewDataBinding as the number of observable slots the
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.featuresExplanation = featuresExplanation;
        this.loading = loading;
        this.pagerFeatures = pagerFeatures;
        this.tabsFeatures = tabsFeatures;
    }
    public abstract void setViewModel(@Nullable com.pelratra.android.features.base.BaseFeaturesViewModel viewModel);
    @Nullable
    public com.pelratra.android.features.base.BaseFeaturesViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static BaseFeaturesHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseFeaturesHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BaseFeaturesHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the layout's root is returned
        // detached from any container.
        return (BaseFeaturesHostBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.checkfelix.R.layout.base_features_host_fragment, null, false, _bindingComponent);
    }
    @Deprecated
    @NonNull
    public static BaseFeaturesHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true the inflated layout is added to root, and the binding still wraps
        // the inflated layout rather than root.
        return (BaseFeaturesHostBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.pelratra.android.checkfelix.R.layout.base_features_host_fragment, root, attachToRoot, _bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static BaseFeaturesHostBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseFeaturesHostBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (BaseFeaturesHostBinding)bind(_bindingComponent, view, com.pelratra.android.checkfelix.R.layout.base_features_host_fragment);
    }
}
