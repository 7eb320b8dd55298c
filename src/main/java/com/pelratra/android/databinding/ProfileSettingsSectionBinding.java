/*
 * Declares the typed view fields and the bindable profile view model for the profile settings
 * card, and provides static factories that inflate or bind R.layout.profile_settings_section. A
 * concrete subclass returned by the data binding library supplies setViewModel and the actual
 * binding logic. Callers either inflate a new view tree or bind an existing one, then set the view
 * model.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileSettingsSectionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout currencyRow;
    @NonNull
    public final FitTextView currencyRowValue;
    @NonNull
    public final LinearLayout darkModeRow;
    @NonNull
    public final SwitchCompat darkModeSwitcher;
    /**
     * The notifications and trips rows are included layouts, so they are exposed as their own
     * bindings rather than as plain views.
     */
    @NonNull
    public final ProfileItemBinding notifications;
    @NonNull
    public final LinearLayout regionRow;
    @NonNull
    public final CardView settingsSection;
    @NonNull
    public final ProfileItemBinding trips;
    /**
     * Set by the subclass in setViewModel and read back through getViewModel.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    protected ProfileSettingsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout currencyRow, FitTextView currencyRowValue, LinearLayout darkModeRow, SwitchCompat darkModeSwitcher, ProfileItemBinding notifications, LinearLayout regionRow, CardView settingsSection, ProfileItemBinding trips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyRow = currencyRow;
        this.currencyRowValue = currencyRowValue;
        this.darkModeRow = darkModeRow;
        this.darkModeSwitcher = darkModeSwitcher;
        this.notifications = notifications;
        this.regionRow = regionRow;
        this.settingsSection = settingsSection;
        this.trips = trips;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProfileSettingsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. The deprecated overload below takes an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileSettingsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_settings_section, null, false, component);
    }

    @NonNull
    public static ProfileSettingsSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileSettingsSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from profile_settings_section.
        return (ProfileSettingsSectionBinding) ViewDataBinding.bind(component, view, R.layout.profile_settings_section);
    }

    @NonNull
    @Deprecated
    public static ProfileSettingsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_settings_section, root, attachToRoot, component);
    }
}
