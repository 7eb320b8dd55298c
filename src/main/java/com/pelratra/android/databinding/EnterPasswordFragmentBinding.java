/*
 * Abstract binding for a password entry screen with an error text, an explanation text, a password
 * input layout, a sign-in button text and a title text. A subclass implements setViewModel,
 * storing the EnterPasswordViewModel in mViewModel and refreshing the views. The static inflate
 * overloads build the enter_password_fragment layout, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component use the default DataBindingComponent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.password.EnterPasswordViewModel;

public abstract class EnterPasswordFragmentBinding extends ViewDataBinding {

    public final TextView error;
    public final TextView explanation;
    public final KayakTextInputLayout passwordInput;
    public final TextView signInButton;
    public final TextView title;
    protected EnterPasswordViewModel mViewModel;

    /**
     * Only keeps the view references; the base constructor receives the root view and the count of
     * observed local fields.
     */
    protected EnterPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView error, TextView explanation, KayakTextInputLayout passwordInput, TextView signInButton,
        TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.explanation = explanation;
        this.passwordInput = passwordInput;
        this.signInButton = signInButton;
        this.title = title;
    }

    /**
     * Concrete bindings must store the model in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(EnterPasswordViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    public EnterPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    public static EnterPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<EnterPasswordFragmentBinding>inflateInternal(inflater, R.layout.enter_password_fragment, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false for attachToRoot, so the new root view starts detached.
     */
    public static EnterPasswordFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterPasswordFragmentBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<EnterPasswordFragmentBinding>inflateInternal(inflater, R.layout.enter_password_fragment, null, false, component);
    }

    /**
     * Binds an existing view, which must have been inflated from enter_password_fragment for the
     * cast to succeed.
     */
    public static EnterPasswordFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterPasswordFragmentBinding bind(View view, Object component) {
        return (EnterPasswordFragmentBinding)bind(component, view, R.layout.enter_password_fragment);
    }
}
