/*
 * Inflates or attaches the layout settings_cookie_management_add_edit_regular_cookie_fragment,
 * keeps six of its views as final fields and holds a CookieAddEditViewModel. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * ends in ViewDataBinding.bind. The shorter overloads only add DataBindingUtil's default
 * component. A caller first gets an instance from inflate or bind, then hands it a view model
 * through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.cookies.v2.management.CookieAddEditViewModel;

/**
 * Abstract: a concrete subclass implements setViewModel, while this class holds the view
 * references and the ways to create an instance.
 */
public abstract class CookieManagementAddEditRegularCookieBinding extends ViewDataBinding {
    public final TextView cancelButton;
    public final TextInputLayout cookieExpiration;
    public final TextInputLayout cookieName;
    public final TextInputLayout cookieValue;
    public final TextView dialogTitle;
    public final TextView saveButton;
    /**
     * Nothing in this class writes this field, so getViewModel returns null until a subclass's
     * setViewModel stores a value.
     */
    protected CookieAddEditViewModel mViewModel;

    protected CookieManagementAddEditRegularCookieBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView cancelButton, TextInputLayout cookieExpiration,
            TextInputLayout cookieName, TextInputLayout cookieValue, TextView dialogTitle,
            TextView saveButton) {
        // _localFieldCount goes to ViewDataBinding unchanged, which uses it to size its tracking
        // of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.cookieExpiration = cookieExpiration;
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
        this.dialogTitle = dialogTitle;
        this.saveButton = saveButton;
    }

    public abstract void setViewModel(@Nullable CookieAddEditViewModel viewModel);

    public @Nullable CookieAddEditViewModel getViewModel() {
        return mViewModel;
    }

    public static CookieManagementAddEditRegularCookieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookieManagementAddEditRegularCookieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root. With
        // false, root only supplies layout parameters, following LayoutInflater's rules.
        return ViewDataBinding.<CookieManagementAddEditRegularCookieBinding>inflateInternal(inflater, R.layout.settings_cookie_management_add_edit_regular_cookie_fragment, root, attachToRoot, component);
    }

    public static CookieManagementAddEditRegularCookieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookieManagementAddEditRegularCookieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and no attach, the inflated view gets no parent layout parameters, so a
        // caller that adds it to a parent later must supply them.
        return ViewDataBinding.<CookieManagementAddEditRegularCookieBinding>inflateInternal(inflater, R.layout.settings_cookie_management_add_edit_regular_cookie_fragment, null, false, component);
    }

    public static CookieManagementAddEditRegularCookieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CookieManagementAddEditRegularCookieBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view that has already been inflated instead of creating one, and the cast
        // narrows ViewDataBinding's return type to this class.
        return (CookieManagementAddEditRegularCookieBinding)bind(component, view, R.layout.settings_cookie_management_add_edit_regular_cookie_fragment);
    }
}
