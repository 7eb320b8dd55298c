/*
 * Abstract base for the binding of the profile_admin_section layout. It holds the layout's admin
 * row, the included settings item binding, the settings card and the toggle, plus the view model
 * that a subclass stores through setViewModel. The static inflate and bind factories get a binding
 * from ViewDataBinding and cast it to this type; overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileAdminSectionBinding extends ViewDataBinding {

    /**
     * getViewModel returns whatever a subclass last stored here, or null if nothing has been
     * stored.
     */
    protected ProfileViewModel mViewModel;

    public final FitTextView adminModeRow;

    /**
     * This is the binding of an included layout rather than a view, so its own views are reached
     * through it.
     */
    public final ProfileItemBinding adminSettings;

    public final CardView adminSettingsSection;

    public final SwitchCompat adminToggle;

    protected ProfileAdminSectionBinding(Object bindingComponent, View root, int localFieldCount,
                                         FitTextView adminModeRow,
                                         ProfileItemBinding adminSettings,
                                         CardView adminSettingsSection,
                                         SwitchCompat adminToggle) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.adminModeRow = adminModeRow;
        this.adminSettings = adminSettings;
        this.adminSettingsSection = adminSettingsSection;
        this.adminToggle = adminToggle;
    }

    public abstract void setViewModel(ProfileViewModel ViewModel);

    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public static ProfileAdminSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileAdminSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot, Object bindingComponent) {
        return (ProfileAdminSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_admin_section, root,
                attachToRoot, bindingComponent);
    }

    public static ProfileAdminSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileAdminSectionBinding inflate(LayoutInflater inflater,
                                                     Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return (ProfileAdminSectionBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.profile_admin_section, null, false, bindingComponent);
    }

    public static ProfileAdminSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileAdminSectionBinding bind(View view, Object bindingComponent) {
        // Binds to an already inflated profile_admin_section view instead of inflating a new one.
        return (ProfileAdminSectionBinding) ViewDataBinding
                .bind(bindingComponent, view, R.layout.profile_admin_section);
    }
}
