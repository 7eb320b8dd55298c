package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.subscriptions.viewmodel.ChildSubscriptionViewModel;

/**
 * Binding class for the compound_subscription_child_view_layout layout.
 */
public abstract class CompoundSubscriptionChildViewBinding extends ViewDataBinding {

    /**
     * Set by the concrete subclass's setViewModel. It is null until then, and getViewModel returns
     * it as is.
     */
    protected ChildSubscriptionViewModel mViewModel;

    /**
     * Creates the binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     * @param localFieldCount  the local field count
     */
    protected CompoundSubscriptionChildViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflate compound subscription child view binding.
     *
     * @param inflater  the inflater
     * @param root      the root
     * @param attachToRoot   attachToRoot
     * @return the compound subscription child view binding
     */
    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a binding component use DataBindingUtil's default component. The
        // overloads that take one explicitly are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate compound subscription child view binding.
     *
     * @param inflater the inflater
     * @return the compound subscription child view binding
     */
    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate compound subscription child view binding.
     *
     * @param inflater           the inflater
     * @param root               the root
     * @param attachToRoot       attachToRoot
     * @param bindingComponent the binding component
     * @return the compound subscription child view binding
     */
    @Deprecated
    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.compound_subscription_child_view_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflate compound subscription child view binding.
     *
     * @param inflater      the inflater
     * @param bindingComponent the binding component
     * @return the compound subscription child view binding
     */
    @Deprecated
    public static CompoundSubscriptionChildViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the inflated view is not attached to
        // any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.compound_subscription_child_view_layout, null, false, bindingComponent);
    }

    /**
     * Bind compound subscription child view binding.
     *
     * @param view the view
     * @return the compound subscription child view binding
     */
    public static CompoundSubscriptionChildViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind compound subscription child view binding.
     *
     * @param view      the view
     * @param bindingComponent the binding component
     * @return the compound subscription child view binding
     */
    @Deprecated
    public static CompoundSubscriptionChildViewBinding bind(View view, Object bindingComponent) {
        // The view must belong to compound_subscription_child_view_layout, since the result is
        // cast to this binding type.
        return (CompoundSubscriptionChildViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.compound_subscription_child_view_layout);
    }

    /**
     * Gets view model.
     *
     * @return the view model
     */
    public ChildSubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public abstract void setViewModel(ChildSubscriptionViewModel viewModel);
}
