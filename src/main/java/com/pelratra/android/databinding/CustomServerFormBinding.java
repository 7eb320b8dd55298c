/*
 * Gives typed access to the views of the sites_admin_custom_server_form layout and to the
 * SitesAdminCustomViewModel behind them. bind wraps a view tree that already exists, while inflate
 * builds a new one. The short overloads add DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones, so each path ends in ViewDataBinding.bind or inflateInternal and a cast to
 * this type. A concrete subclass stores the model in mModel through setModel, and getModel reads
 * it back.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.site.SitesAdminCustomViewModel;

public abstract class CustomServerFormBinding extends ViewDataBinding {
    public final AppCompatSpinner countryValue;
    public final TextInputEditText domainInput;
    public final TextInputLayout domainInputLabel;
    public final AppCompatSpinner legalConfigValue;
    public final Button okButton;
    /**
     * Stays null until an implementation of setModel assigns it, so getModel can return null.
     */
    protected SitesAdminCustomViewModel mModel;

    /**
     * The five view fields are final and set only here; localFieldCount passes straight through to
     * ViewDataBinding.
     */
    protected CustomServerFormBinding(Object bindingComponent, View view, int localFieldCount, AppCompatSpinner countryValue, TextInputEditText domainInput, TextInputLayout domainInputLabel, AppCompatSpinner legalConfigValue, Button okButton) {
        super(bindingComponent, view, localFieldCount);
        this.countryValue = countryValue;
        this.domainInput = domainInput;
        this.domainInputLabel = domainInputLabel;
        this.legalConfigValue = legalConfigValue;
        this.okButton = okButton;
    }

    public static CustomServerFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomServerFormBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from sites_admin_custom_server_form; a view from
        // another layout fails here.
        return (CustomServerFormBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.sites_admin_custom_server_form);
    }

    @NonNull
    public static CustomServerFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static CustomServerFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomServerFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (CustomServerFormBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sites_admin_custom_server_form, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static CustomServerFormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the returned root is detached and
        // gets no layout params from a parent.
        return (CustomServerFormBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sites_admin_custom_server_form, null, false, bindingComponent);
    }

    public SitesAdminCustomViewModel getModel() {
        return this.mModel;
    }

    /**
     * Abstract here; getModel returns only what an implementation stores in mModel.
     */
    public abstract void setModel(@Nullable SitesAdminCustomViewModel sitesAdminCustomViewModel);
}
