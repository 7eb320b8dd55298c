/*
 * Declares the three bound TextViews and the inflate and bind entry points for the reset password
 * confirmation fragment layout. setViewModel is abstract, so a concrete subclass performs the
 * binding and keeps the view model that getViewModel returns.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.password.ResetPasswordConfirmationViewModel;

public abstract class ResetPasswordConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView explanation;
    @NonNull
    public final TextView title;
    /**
     * Null until the subclass's setViewModel stores a value.
     */
    protected ResetPasswordConfirmationViewModel mViewModel;

    protected ResetPasswordConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView backButton, TextView explanation, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.explanation = explanation;
        this.title = title;
    }

    @NonNull
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and delegates to the overload that takes one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // No parent and no attachment, so the caller adds the returned root to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.reset_password_confirmation_fragment, null, false, component);
    }

    @NonNull
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResetPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.reset_password_confirmation_fragment, root, attachToRoot, component);
    }

    public static ResetPasswordConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ResetPasswordConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view through the reset_password_confirmation_fragment layout
        // id and casts the result to this type.
        return (ResetPasswordConfirmationBinding) bind(component, view, R.layout.reset_password_confirmation_fragment);
    }

    /**
     * Implementations should keep the argument in mViewModel for getViewModel.
     */
    public abstract void setViewModel(@Nullable ResetPasswordConfirmationViewModel viewModel);

    @Nullable
    public ResetPasswordConfirmationViewModel getViewModel() {
        return mViewModel;
    }
}
