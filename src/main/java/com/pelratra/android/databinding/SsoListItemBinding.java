/*
 * Binds the sso_list_item layout to an SsoListItem view model, with no view fields of its own. The
 * static inflate and bind methods produce an instance, the concrete setViewModel stores the item
 * in mViewModel, and getViewModel reads it back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.sso.SsoListItem;

public abstract class SsoListItemBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel is called on the concrete class.
     */
    protected SsoListItem mViewModel;

    /**
     * Only forwards to the base constructor; there are no views to capture.
     */
    protected SsoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A null item is allowed by the annotation; the effect depends on the implementation.
     */
    public abstract void setViewModel(@Nullable SsoListItem viewModel);

    @Nullable
    public SsoListItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SsoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.sso_list_item, root, attachToRoot, component);
    }

    /**
     * Delegates with the default component to the two-argument inflate.
     */
    @NonNull
    public static SsoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.sso_list_item, null, false, component);
    }

    public static SsoListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The unqualified bind call has three arguments, so it resolves to the inherited static
     * ViewDataBinding.bind, not to this class's two-argument overload. That is why it does not
     * recurse.
     */
    @Deprecated
    public static SsoListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SsoListItemBinding)bind(component, view, R.layout.sso_list_item);
    }
}
