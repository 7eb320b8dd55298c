/*
 * Declares the binding for the enter-phone-number screen. It exposes the error, explanation, extra
 * explanation, title and send-code text views, the phone input and the terms-of-use checkbox, and
 * it holds the PhoneNumberViewModel. setViewModel is left to a subclass that fills mViewModel. The
 * static inflate and bind overloads all pass through the defaulting versions to the calls tied to
 * R.layout.enter_phone_number_fragment.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.phone.PhoneNumberViewModel;

public abstract class EnterPhoneNumberFragmentBinding extends ViewDataBinding {
    public final TextView error;
    public final TextView explanation;
    public final TextView extraExplanation;
    public final TextInputEditText phoneInput;
    public final TextView sendCodeButton;
    public final CheckBox termsOfUse;
    public final TextView title;
    /**
     * Stays null until the subclass's setViewModel stores a model.
     */
    protected PhoneNumberViewModel mViewModel;

    protected EnterPhoneNumberFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView error, TextView explanation, TextView extraExplanation,
            TextInputEditText phoneInput, TextView sendCodeButton, CheckBox termsOfUse,
            TextView title) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        // The five TextView parameters are next to one another, so swapping two of them compiles
        // but stores the wrong view in a field.
        this.error = error;
        this.explanation = explanation;
        this.extraExplanation = extraExplanation;
        this.phoneInput = phoneInput;
        this.sendCodeButton = sendCodeButton;
        this.termsOfUse = termsOfUse;
        this.title = title;
    }

    /**
     * Implementations are expected to set mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(PhoneNumberViewModel viewModel);

    public PhoneNumberViewModel getViewModel() {
        // Returns whatever model was last set, or null before the first call.
        return mViewModel;
    }

    public static EnterPhoneNumberFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EnterPhoneNumberFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload with the component registered through
        // DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterPhoneNumberFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // When attachToRoot is false, root only supplies the layout parameters and the caller must
        // add the view.
        return ViewDataBinding.<EnterPhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.enter_phone_number_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static EnterPhoneNumberFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the returned root is detached and has no parent-supplied layout
        // parameters.
        return ViewDataBinding.<EnterPhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.enter_phone_number_fragment, null, false, component);
    }

    public static EnterPhoneNumberFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterPhoneNumberFragmentBinding bind(View view, Object component) {
        // The view must be the root of an enter_phone_number_fragment layout for the cast to hold.
        return (EnterPhoneNumberFragmentBinding)bind(component, view, R.layout.enter_phone_number_fragment);
    }
}
