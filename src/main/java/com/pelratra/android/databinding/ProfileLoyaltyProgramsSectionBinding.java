/*
 * Declares the typed view fields and the ProfileViewModel variable for the
 * profile_loyalty_programs_section layout, and leaves setViewModel to a concrete subclass. Every
 * static bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with that
 * layout id. Overloads without a component argument pass DataBindingUtil's default component, and
 * the forms that take only an inflater inflate with no parent and without attaching.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileLoyaltyProgramsSectionBinding extends ViewDataBinding {
    public final ImageView loyaltyProgramsArrow;
    public final Barrier loyaltyProgramsBarrier;
    public final Button loyaltyProgramsButton;
    public final ImageView loyaltyProgramsIcon;
    public final FitTextView loyaltyProgramsLabel;
    public final FitTextView loyaltyProgramsPoints;
    public final CardView loyaltyProgramsSection;
    public final FitTextView loyaltyProgramsValue;
    protected ProfileViewModel mViewModel;

    /**
     * Same as the two-argument bind, called with the default component.
     */
    public static ProfileLoyaltyProgramsSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileLoyaltyProgramsSectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the concrete binding; getViewModel returns mViewModel, so it reflects only
     * what that implementation stores there.
     */
    public abstract void setViewModel(ProfileViewModel profileViewModel);

    /**
     * Called by the concrete binding once the views have been located. localFieldCount is passed
     * through to ViewDataBinding as the number of observable slots.
     */
    protected ProfileLoyaltyProgramsSectionBinding(Object bindingComponent, View view, int localFieldCount, ImageView loyaltyProgramsArrow, Barrier loyaltyProgramsBarrier, Button loyaltyProgramsButton, ImageView loyaltyProgramsIcon, FitTextView loyaltyProgramsLabel, FitTextView loyaltyProgramsPoints, CardView loyaltyProgramsSection, FitTextView loyaltyProgramsValue) {
        super(bindingComponent, view, localFieldCount);
        this.loyaltyProgramsArrow = loyaltyProgramsArrow;
        this.loyaltyProgramsBarrier = loyaltyProgramsBarrier;
        this.loyaltyProgramsButton = loyaltyProgramsButton;
        this.loyaltyProgramsIcon = loyaltyProgramsIcon;
        this.loyaltyProgramsLabel = loyaltyProgramsLabel;
        this.loyaltyProgramsPoints = loyaltyProgramsPoints;
        this.loyaltyProgramsSection = loyaltyProgramsSection;
        this.loyaltyProgramsValue = loyaltyProgramsValue;
    }

    @Deprecated
    public static ProfileLoyaltyProgramsSectionBinding bind(View view, Object bindingComponent) {
        return (ProfileLoyaltyProgramsSectionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.profile_loyalty_programs_section);
    }

    /**
     * Entry point for inflating into a parent container; attachToParent decides whether the root
     * is added to viewGroup right away.
     */
    public static ProfileLoyaltyProgramsSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileLoyaltyProgramsSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast expects the binding that inflateInternal creates for this layout id to be a
        // subclass of this type.
        return (ProfileLoyaltyProgramsSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.profile_loyalty_programs_section, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Returns the stored model without triggering any binding work.
     */
    public ProfileViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static ProfileLoyaltyProgramsSectionBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With no parent and no attaching, the root's XML layout parameters are not applied until
        // the caller places the view in a container.
        return (ProfileLoyaltyProgramsSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.profile_loyalty_programs_section, null, false, bindingComponent);
    }
}
