/*
 * Declares the view fields and factory methods for the profile sign-out section layout, leaving
 * setViewModel to a concrete subclass that binds a ProfileViewModel. The bind and inflate
 * overloads that take no component use the default DataBindingComponent and delegate to their
 * deprecated counterparts. Those counterparts pass R.layout.profile_logout_section to
 * ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileLogoutSectionBinding extends ViewDataBinding {
    public final ConstraintLayout logoutSection;
    /**
     * Read through getViewModel; only subclasses can assign it, and it stays null until one does.
     */
    protected ProfileViewModel mViewModel;
    public final FitTextView tvEmailBottom;
    public final FitTextView tvSignOut;

    /**
     * The int is the local field count passed on to ViewDataBinding; the three views are stored as
     * given.
     */
    protected ProfileLogoutSectionBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, FitTextView fitTextView, FitTextView fitTextView2) {
        super(obj, view, i);
        this.logoutSection = constraintLayout;
        this.tvEmailBottom = fitTextView;
        this.tvSignOut = fitTextView2;
    }

    /**
     * Binds a view that is already inflated from this layout, using the default component.
     */
    public static ProfileLogoutSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileLogoutSectionBinding bind(View view, Object obj) {
        return (ProfileLogoutSectionBinding) ViewDataBinding.bind(obj, view, R.layout.profile_logout_section);
    }

    /**
     * z is attachToParent: when true, the inflated view is added to viewGroup.
     */
    public static ProfileLogoutSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileLogoutSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ProfileLogoutSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.profile_logout_section, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent, so the view is never attached.
     */
    public static ProfileLogoutSectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileLogoutSectionBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ProfileLogoutSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.profile_logout_section, null, false, obj);
    }

    public ProfileViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(ProfileViewModel profileViewModel);
}
