/*
 * Declares the abstract binding for the change-name layout. It holds the first-name and last-name
 * input layouts and a ChangeRealNameViewModel, and leaves setViewModel to a concrete subclass.
 * Every static bind and inflate entry point ends in ViewDataBinding.bind or inflateInternal with
 * the same layout resource. The overloads that take no component pass DataBindingUtil's default
 * component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.realname.ChangeRealNameViewModel;

public abstract class ChangeNameActivityBinding extends ViewDataBinding {
    public final KayakTextInputLayout firstNameInput;
    public final KayakTextInputLayout lastNameInput;
    protected ChangeRealNameViewModel mViewModel;

    /**
     * The int goes straight to ViewDataBinding. The two input layouts become the final first-name
     * and last-name fields, in that order.
     */
    protected ChangeNameActivityBinding(Object obj, View view, int i, KayakTextInputLayout kayakTextInputLayout, KayakTextInputLayout kayakTextInputLayout2) {
        super(obj, view, i);
        this.firstNameInput = kayakTextInputLayout;
        this.lastNameInput = kayakTextInputLayout2;
    }

    public static ChangeNameActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is the attach-to-root flag, forwarded unchanged through inflateInternal to the inflater.
     */
    public static ChangeNameActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public ChangeRealNameViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The concrete binding implements this; until it stores a model, getViewModel returns null.
     */
    public abstract void setViewModel(ChangeRealNameViewModel changeRealNameViewModel);

    @Deprecated
    public static ChangeNameActivityBinding bind(View view, Object obj) {
        return (ChangeNameActivityBinding) ViewDataBinding.bind(obj, view, R.layout.change_name_activity_names);
    }

    @Deprecated
    public static ChangeNameActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ChangeNameActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.change_name_activity_names, viewGroup, z, obj);
    }

    public static ChangeNameActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeNameActivityBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passes a null parent and attachToParent false, so the root comes back unattached and the
        // caller must add it to a parent.
        return (ChangeNameActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.change_name_activity_names, null, false, obj);
    }
}
