/*
 * Declares the abstract binding for the search_stays_results_listitem_private_deals_teaser layout.
 * It exposes no view references, only a bindable StaysPrivateDealsTeaserViewModel. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * end in ViewDataBinding.bind. DataBindingUtil's default component is filled in where none is
 * passed, and subclasses implement setModel.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysPrivateDealsTeaserViewModel;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class PrivateDealsTeaserBinding extends androidx.databinding.ViewDataBinding {

    // Written by subclass implementations of setModel; getModel returns it as is, and it is null
    // until a model is set.
    @Bindable
    protected StaysPrivateDealsTeaserViewModel mModel;

    // With no view fields to assign, this constructor only forwards its arguments to
    // ViewDataBinding.
    protected PrivateDealsTeaserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PrivateDealsTeaserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component instead of the explicit one that the deprecated overload
        // takes.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivateDealsTeaserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivateDealsTeaserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater: when attachToRoot is false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<PrivateDealsTeaserBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_private_deals_teaser, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static PrivateDealsTeaserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached and with no parent, so the caller must attach the returned binding's
        // root view.
        return androidx.databinding.ViewDataBinding.<PrivateDealsTeaserBinding>inflateInternal(inflater, R.layout.search_stays_results_listitem_private_deals_teaser, null, false, component);
    }

    public static PrivateDealsTeaserBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivateDealsTeaserBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PrivateDealsTeaserBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.search_stays_results_listitem_private_deals_teaser);
    }

    public StaysPrivateDealsTeaserViewModel getModel() {
        return mModel;
    }

    public abstract void setModel(@Nullable StaysPrivateDealsTeaserViewModel model);
}
