/*
 * Ties the cookie list fragment layout to a CookieListViewModel through Android data binding,
 * keeping no view references, only the model variable. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the shorter overloads only
 * add the default binding component from DataBindingUtil.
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
import com.pelratra.android.setting.cookies.v2.CookieListViewModel;

public abstract class CookieListFragmentBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel; it stays null until a subclass's setViewModel stores a model, and
     * the Bindable mark lets data binding track changes to it.
     */
    @Bindable
    protected CookieListViewModel mViewModel;

    /**
     * Only hands the component, root view and local observable count to the base class; there are
     * no views to keep here.
     */
    protected CookieListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CookieListViewModel ViewModel);

    @Nullable
    public CookieListViewModel getViewModel() {
        return mViewModel;
    }

    public static CookieListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; root and attachToRoot go
        // through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CookieListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookieListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CookieListFragmentBinding>inflateInternal(inflater, R.layout.settings_cookie_management_cookie_list_fragment, null, false, bindingComponent);
    }

    @Deprecated
    public static CookieListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CookieListFragmentBinding>inflateInternal(inflater, R.layout.settings_cookie_management_cookie_list_fragment, root, attachToRoot, bindingComponent);
    }

    public static CookieListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookieListFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from this layout instead of inflating a new one; the
        // base result is cast back to this type.
        return (CookieListFragmentBinding)bind(bindingComponent, view, R.layout.settings_cookie_management_cookie_list_fragment);
    }
}
