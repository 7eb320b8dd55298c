/*
 * Abstract binding for a registration screen layout. It exposes a button, an email deals check
 * box, and explanation, terms of use and title views, plus a RegisterViewModel read through
 * getViewModel. Static inflate and bind overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which inflate or bind
 * register_fragment through ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.register.RegisterViewModel;

public abstract class RegisterFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView button;
    @NonNull
    public final CheckBox emailDeals;
    @NonNull
    public final TextView explanation;
    @NonNull
    public final TextView termsOfUse;
    @NonNull
    public final TextView title;
    /**
     * Never assigned in this class; getViewModel returns null until something sets it.
     */
    @Bindable
    protected RegisterViewModel mViewModel;
    protected RegisterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button
        , CheckBox emailDeals
        , TextView explanation
        , TextView termsOfUse
        , TextView title
        ) {
        // _localFieldCount tells the base class how many observation slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.emailDeals = emailDeals;
        this.explanation = explanation;
        this.termsOfUse = termsOfUse;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
    @Nullable
    public RegisterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as calling the four-argument form with the default component; with attachToRoot
        // false, root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.register_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is not attached and gets no parent layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.register_fragment, null, false, component);
    }
    @NonNull
    @Deprecated
    public static RegisterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from register_fragment.
        return (RegisterFragmentBinding)bind(component, view, R.layout.register_fragment);
    }
}
