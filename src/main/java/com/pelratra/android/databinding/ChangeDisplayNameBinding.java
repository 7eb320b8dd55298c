/*
 * Declares the views and view-model slot for the display-name change screen, and offers static
 * factories that inflate or bind its layout. Subclasses implement setViewModel; this class only
 * holds the DisplayNameViewModel field that getViewModel returns. Each factory without a component
 * argument passes DataBindingUtil's default component to its deprecated counterpart. That
 * counterpart makes the actual inflateInternal or bind call against
 * R.layout.change_display_name_activity.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.displayname.DisplayNameViewModel;

public abstract class ChangeDisplayNameBinding extends ViewDataBinding {

    @NonNull
    public final KayakTextInputLayout displayNameInput;

    @NonNull
    public final Button save;

    /**
     * Null until assigned; getViewModel returns it as is.
     */
    @Bindable
    protected DisplayNameViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes the observer slots a subclass
     * may register.
     */
    protected ChangeDisplayNameBinding(Object _bindingComponent, View _root, int _localFieldCount, KayakTextInputLayout displayNameInput, Button save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayNameInput = displayNameInput;
        this.save = save;
    }

    public abstract void setViewModel(@Nullable DisplayNameViewModel ViewModel);

    @Nullable
    public DisplayNameViewModel getViewModel() {
        return mViewModel;
    }

    public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChangeDisplayNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object Component) {
        // Inflates the layout with root as parent, attaching it only when attachToRoot is true,
        // and returns the binding that data binding creates for it.
        return ViewDataBinding.<ChangeDisplayNameBinding>inflateInternal(inflater, R.layout.change_display_name_activity, root, attachToRoot, Component);
    }

    public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeDisplayNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object Component) {
        // Passes a null parent and false, so the view is inflated without a parent's layout params
        // and left detached.
        return ViewDataBinding.<ChangeDisplayNameBinding>inflateInternal(inflater, R.layout.change_display_name_activity, null, false, Component);
    }

    @Deprecated
    public static ChangeDisplayNameBinding bind(@NonNull View view, @Nullable Object Component) {
        // The base bind resolves the binding for this layout id. The cast assumes view came from
        // change_display_name_activity.
        return (ChangeDisplayNameBinding)bind(Component, view, R.layout.change_display_name_activity);
    }
}
