/*
 * Defines the binding for an autocomplete form field on the traveler profile screen. It holds a
 * TextInputLayout, a label TextView and a mandatory-marker TextView, and carries a bindable
 * LoyaltyProgramSelectorViewModel. The constructor stores the view references, and setModel is
 * left to a subclass, which should put the value in mModel so getModel can return it. The static
 * inflate and bind methods all resolve to the travelers_pwc_autocomplete_form_field layout, using
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.LoyaltyProgramSelectorViewModel;

public abstract class TravelersAutocompleteFormFieldBinding extends ViewDataBinding {
    /**
     * This is the TextInputLayout wrapper around the input, not the editable view itself; the text
     * field has to be reached through it.
     */
    @NonNull
    public final TextInputLayout autoCompleteTextInputLayout;
    @NonNull
    public final TextView autocompleteLabel;
    @NonNull
    public final TextView autocompleteMandatory;
    /**
     * getModel returns this field; it is null until a subclass's setModel stores a value.
     */
    @Bindable
    protected LoyaltyProgramSelectorViewModel mModel;

    /**
     * The three views are passed in already resolved and are kept as final fields.
     * _localFieldCount tells the base class how many observable fields the subclass may register.
     */
    protected TravelersAutocompleteFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextInputLayout autoCompleteTextInputLayout, TextView autocompleteLabel, TextView autocompleteMandatory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteTextInputLayout = autoCompleteTextInputLayout;
        this.autocompleteLabel = autocompleteLabel;
        this.autocompleteMandatory = autocompleteMandatory;
    }

    public abstract void setModel(@Nullable LoyaltyProgramSelectorViewModel model);

    @Nullable
    public LoyaltyProgramSelectorViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static TravelersAutocompleteFormFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the field to root, while false keeps it detached and only borrows
     * root's layout parameters.
     */
    @NonNull
    @Deprecated
    public static TravelersAutocompleteFormFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TravelersAutocompleteFormFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.travelers_pwc_autocomplete_form_field, root, attachToRoot, component);
    }

    @NonNull
    public static TravelersAutocompleteFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TravelersAutocompleteFormFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned view is detached, and placing it
        // in a hierarchy is up to the caller.
        return (TravelersAutocompleteFormFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.travelers_pwc_autocomplete_form_field, null, false, component);
    }

    @NonNull
    public static TravelersAutocompleteFormFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TravelersAutocompleteFormFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes a view already inflated from this layout and casts the base result to this type,
        // so no views are created.
        return (TravelersAutocompleteFormFieldBinding)bind(component, view, R.layout.travelers_pwc_autocomplete_form_field);
    }
}
