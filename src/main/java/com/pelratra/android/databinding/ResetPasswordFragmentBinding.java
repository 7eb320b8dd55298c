/*
 * Base binding for the reset_password_fragment layout. It holds five views and a
 * ResetPasswordViewModel, and its static inflate and bind methods produce a concrete subclass
 * through ViewDataBinding; that subclass supplies the views and implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.password.ResetPasswordViewModel;

public abstract class ResetPasswordFragmentBinding extends ViewDataBinding {

    public final com.pelratra.android.appbase.ui.component.KayakTextInputLayout emailInput;
    public final android.widget.TextView error;
    public final android.widget.TextView explanation;
    public final android.widget.TextView sendButton;
    public final android.widget.TextView title;

    /**
     * Set by the subclass's setViewModel; getViewModel returns null until then.
     */
    protected ResetPasswordViewModel mViewModel;

    /**
     * The subclass passes in the views it found in the inflated layout and the number of
     * observable slots it tracks.
     */
    protected ResetPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.ui.component.KayakTextInputLayout emailInput, android.widget.TextView error, android.widget.TextView explanation, android.widget.TextView sendButton, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.error = error;
        this.explanation = explanation;
        this.sendButton = sendButton;
        this.title = title;
    }

    public abstract void setViewModel(ResetPasswordViewModel ViewModel);

    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These three overloads use DataBindingUtil's default binding component and delegate to the
     * deprecated variants below.
     */
    public static ResetPasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ResetPasswordFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ResetPasswordFragmentBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResetPasswordFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates reset_password_fragment into root, attaches it only when
        // attachToRoot is true, and returns its binding.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.reset_password_fragment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ResetPasswordFragmentBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // No parent and no attachment, so the caller must add the root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.reset_password_fragment, null, false, bindingComponent);
    }
    @Deprecated
    public static ResetPasswordFragmentBinding bind(android.view.View view, Object bindingComponent) {
        // Binds to a view that was already inflated from reset_password_fragment instead of
        // inflating a new one.
        return (ResetPasswordFragmentBinding)bind(bindingComponent, view, R.layout.reset_password_fragment);
    }
}
