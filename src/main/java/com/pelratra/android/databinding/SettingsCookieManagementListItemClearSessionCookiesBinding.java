/*
 * Binds the settings_cookie_management_list_item_clear_session_cookies layout to a
 * ClearSessionCookiesItem. It declares no view fields, so the layout's content is reached only
 * through the root view or through what the concrete setViewModel binds. Callers inflate or bind
 * the layout through the static methods, then pass the item to setViewModel. getViewModel returns
 * whatever was last stored in mViewModel.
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
import com.pelratra.android.setting.cookies.v2.management.ClearSessionCookiesItem;

public abstract class SettingsCookieManagementListItemClearSessionCookiesBinding
        extends ViewDataBinding {

    /**
     * Null until the concrete setViewModel stores an item; getViewModel returns it unchanged.
     */
    protected ClearSessionCookiesItem mViewModel;

    /**
     * Passes straight to the base class, because this binding has no view references to keep.
     */
    protected SettingsCookieManagementListItemClearSessionCookiesBinding(Object _bindingComponent,
            View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the item in mViewModel; the annotation permits null.
     */
    public abstract void setViewModel(@Nullable ClearSessionCookiesItem viewModel);

    @Nullable
    public ClearSessionCookiesItem getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in the default component and delegates to the four-argument overload below.
     */
    @NonNull
    public static SettingsCookieManagementListItemClearSessionCookiesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The call still inflates through inflateInternal with the caller's
     * component, root and attach flag.
     */
    @NonNull
    @Deprecated
    public static SettingsCookieManagementListItemClearSessionCookiesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(
                        inflater,
                        R.layout.settings_cookie_management_list_item_clear_session_cookies, root,
                        attachToRoot, component);
    }

    @NonNull
    public static SettingsCookieManagementListItemClearSessionCookiesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment, leaving placement entirely to the caller.
     */
    @NonNull
    @Deprecated
    public static SettingsCookieManagementListItemClearSessionCookiesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.settings_cookie_management_list_item_clear_session_cookies, null, false,
                component);
    }

    /**
     * Uses the default component so callers need only the view.
     */
    public static SettingsCookieManagementListItemClearSessionCookiesBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The returned binding is cast, which succeeds only for views inflated from this layout.
     */
    @Deprecated
    public static SettingsCookieManagementListItemClearSessionCookiesBinding bind(
            @NonNull View view, @Nullable Object component) {
        return (SettingsCookieManagementListItemClearSessionCookiesBinding)ViewDataBinding.bind(
                component, view, R.layout.settings_cookie_management_list_item_clear_session_cookies);
    }
}
