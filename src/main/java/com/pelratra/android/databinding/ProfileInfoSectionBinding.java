/*
 * Declares the bound views and the inflate and bind entry points for the profile info section
 * layout. The layout consists of a CardView holding ten included profile item bindings.
 * setViewModel is abstract, so a concrete subclass supplies the actual binding logic and stores
 * the value that getViewModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileInfoSectionBinding extends ViewDataBinding {
    @NonNull
    public final ProfileItemBinding about;
    @NonNull
    public final ProfileItemBinding doNotSellMyInformation;
    @NonNull
    public final ProfileItemBinding helpAndFeedback;
    @NonNull
    public final ProfileItemBinding howMomondoWorks;
    @NonNull
    public final ProfileItemBinding impressum;
    @NonNull
    public final CardView infoSection;
    @NonNull
    public final ProfileItemBinding legalNotices;
    @NonNull
    public final ProfileItemBinding openSourceLicenses;
    @NonNull
    public final ProfileItemBinding privacyPolicy;
    @NonNull
    public final ProfileItemBinding sendFeedback;
    @NonNull
    public final ProfileItemBinding termsAndConditions;
    /**
     * Filled by the subclass's setViewModel; it stays null until that method is called.
     */
    protected ProfileViewModel mViewModel;

    protected ProfileInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ProfileItemBinding about, ProfileItemBinding doNotSellMyInformation,
                                        ProfileItemBinding helpAndFeedback, ProfileItemBinding howMomondoWorks,
                                        ProfileItemBinding impressum, CardView infoSection,
                                        ProfileItemBinding legalNotices, ProfileItemBinding openSourceLicenses,
                                        ProfileItemBinding privacyPolicy, ProfileItemBinding sendFeedback,
                                        ProfileItemBinding termsAndConditions) {
        // _localFieldCount is the number of observable slots the subclass reserves for its own
        // bindings.
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.doNotSellMyInformation = doNotSellMyInformation;
        this.helpAndFeedback = helpAndFeedback;
        this.howMomondoWorks = howMomondoWorks;
        this.impressum = impressum;
        this.infoSection = infoSection;
        this.legalNotices = legalNotices;
        this.openSourceLicenses = openSourceLicenses;
        this.privacyPolicy = privacyPolicy;
        this.sendFeedback = sendFeedback;
        this.termsAndConditions = termsAndConditions;
    }

    @NonNull
    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Each default overload fills in DataBindingUtil's default component and delegates to the
        // overload that takes an explicit component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root has no layout parameters
        // from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_info_section, null, false, component);
    }

    @NonNull
    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root as well.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_info_section, root, attachToRoot, component);
    }

    public static ProfileInfoSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileInfoSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view using the profile_info_section layout id and casts the
        // result to this type.
        return (ProfileInfoSectionBinding) bind(component, view, R.layout.profile_info_section);
    }

    /**
     * Implementations should store the value in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
