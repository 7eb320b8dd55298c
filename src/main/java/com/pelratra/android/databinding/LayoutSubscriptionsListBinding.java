/*
 * Abstract binding for the subscriptions list layout. It exposes a SwipeRefreshLayout, a
 * NestedScrollView and the RecyclerView of subscriptions, plus a SubscriptionListViewModel
 * variable. All inflate and bind overloads end in ViewDataBinding with this layout resource, using
 * a supplied binding component or DataBindingUtil's default. A concrete subclass provides the
 * views and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.subscriptions.viewmodel.SubscriptionListViewModel;

public abstract class LayoutSubscriptionsListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final NestedScrollView scroll;
    public final RecyclerView subscriptionsList;
    protected SubscriptionListViewModel mViewModel;

    /**
     * Stores the three views located by the subclass after the base class has set up its
     * observable slots.
     */
    protected LayoutSubscriptionsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRefreshLayout refreshLayout
        , NestedScrollView scroll
        , RecyclerView subscriptionsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.scroll = scroll;
        this.subscriptionsList = subscriptionsList;
    }
    /**
     * The implementation assigns mViewModel, so getViewModel returns null before the first call.
     */
    public abstract void setViewModel(SubscriptionListViewModel viewModel);
    public SubscriptionListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Convenience form that adds the default component and calls the deprecated overload.
     */
    public static LayoutSubscriptionsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation, so the returned root is not attached and has no parent layout
     * parameters.
     */
    public static LayoutSubscriptionsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptionsListBinding bind(View view) {
        // Binds a view that already holds this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSubscriptionsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is true the new view becomes a child of root; otherwise root only
        // shapes its layout parameters.
        return ViewDataBinding.<LayoutSubscriptionsListBinding>inflateInternal(inflater, R.layout.layout_subscriptions_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static LayoutSubscriptionsListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false.
        return ViewDataBinding.<LayoutSubscriptionsListBinding>inflateInternal(inflater, R.layout.layout_subscriptions_list, null, false, bindingComponent);
    }
    @Deprecated
    public static LayoutSubscriptionsListBinding bind(View view, Object bindingComponent) {
        // Gets the binding for an already-inflated view of this layout and casts it to this
        // abstract type.
        return (LayoutSubscriptionsListBinding)bind(bindingComponent, view, R.layout.layout_subscriptions_list);
    }
}
