/*
 * Declares the binding for the traveler form screen. Most form rows are held as
 * TravelersPwcFormFieldBinding objects rather than bare views, and they sit beside the delete
 * action, save button, toolbar, divider, and the passport-and-visa and reward-program sections,
 * each with a title, an item list and an actions container. The form state is a
 * TravelerFormViewModel kept in mModel and exposed through setModel and getModel, where other
 * bindings here use a view-model field. The static inflate and bind overloads all pass, with the
 * default component filled in when missing, to calls tied to R.layout.travelers_pwc_form_fragment.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelerFormViewModel;

public abstract class TravelersPwcFormFragmentBinding extends ViewDataBinding {
    /**
     * Each form row is its own TravelersPwcFormFieldBinding, so its inner views are reached
     * through that binding, for example addressLineOneField and then its own fields.
     */
    public final TravelersPwcFormFieldBinding addressLineOneField;
    public final TravelersPwcFormFieldBinding addressLineTwoField;
    public final TravelersPwcFormFieldBinding cityField;
    public final TravelersPwcFormFieldBinding countryCodeField;
    public final TravelersPwcFormFieldBinding dateOfBirthField;
    /**
     * One of the few entries in the form that is a direct view rather than a row binding.
     */
    public final TextView deleteTravellerAction;
    public final TravelersPwcFormFieldBinding emailAddressField;
    public final View finalDivider;
    public final TravelersPwcFormFieldBinding firstNameField;
    public final TravelersPwcFormFieldBinding genderField;
    public final TravelersPwcFormFieldBinding knownTravelerNumberField;
    public final TravelersPwcFormFieldBinding lastNameField;
    public final TravelersPwcFormFieldBinding middleNameField;
    /**
     * The two list sections use different container types, a LinearLayout here and a FrameLayout
     * for reward programs, so code that adds actions to one cannot assume the other's type.
     */
    public final LinearLayout passportAndVisaActions;
    /**
     * passportAndVisaItems and rewardProgramItems are RecyclerViews, so their rows come from
     * whatever adapter the caller attaches.
     */
    public final RecyclerView passportAndVisaItems;
    public final TextView passportAndVisaSectionTitle;
    public final TravelersPwcFormFieldBinding phoneCountryCodeField;
    public final TravelersPwcFormFieldBinding phoneNumberField;
    public final TravelersPwcFormFieldBinding postalCodeField;
    public final FrameLayout rewardProgramActions;
    public final RecyclerView rewardProgramItems;
    public final TextView rewardProgramsSectionTitle;
    public final Button saveButton;
    public final TravelersPwcFormFieldBinding stateField;
    public final TravelersPwcFormFieldBinding suffixField;
    public final TravelersPwcFormFieldBinding titleField;
    /**
     * The toolbar is held in its own R9ToolbarFrameLayout container type.
     */
    public final R9ToolbarFrameLayout toolbarFragment;
    public final TravelersPwcFormFieldBinding tsaRedressField;
    /**
     * Named mModel rather than mViewModel, matching setModel and getModel; it stays null until
     * setModel is called.
     */
    protected TravelerFormViewModel mModel;

    /**
     * Most of these arguments share the type TravelersPwcFormFieldBinding. Passing two of them in swapped
     * order still compiles, but the wrong views end up in the wrong fields.
     */
    protected TravelersPwcFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TravelersPwcFormFieldBinding addressLineOneField, TravelersPwcFormFieldBinding addressLineTwoField,
            TravelersPwcFormFieldBinding cityField, TravelersPwcFormFieldBinding countryCodeField,
            TravelersPwcFormFieldBinding dateOfBirthField, TextView deleteTravellerAction,
            TravelersPwcFormFieldBinding emailAddressField, View finalDivider, TravelersPwcFormFieldBinding firstNameField,
            TravelersPwcFormFieldBinding genderField, TravelersPwcFormFieldBinding knownTravelerNumberField,
            TravelersPwcFormFieldBinding lastNameField, TravelersPwcFormFieldBinding middleNameField,
            LinearLayout passportAndVisaActions, RecyclerView passportAndVisaItems,
            TextView passportAndVisaSectionTitle, TravelersPwcFormFieldBinding phoneCountryCodeField,
            TravelersPwcFormFieldBinding phoneNumberField, TravelersPwcFormFieldBinding postalCodeField,
            FrameLayout rewardProgramActions, RecyclerView rewardProgramItems,
            TextView rewardProgramsSectionTitle, Button saveButton, TravelersPwcFormFieldBinding stateField,
            TravelersPwcFormFieldBinding suffixField, TravelersPwcFormFieldBinding titleField,
            R9ToolbarFrameLayout toolbarFragment, TravelersPwcFormFieldBinding tsaRedressField) {
        // Every parameter is stored in the field of the same name with no checks, so a null
        // argument becomes a null field.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLineOneField = addressLineOneField;
        this.addressLineTwoField = addressLineTwoField;
        this.cityField = cityField;
        this.countryCodeField = countryCodeField;
        this.dateOfBirthField = dateOfBirthField;
        this.deleteTravellerAction = deleteTravellerAction;
        this.emailAddressField = emailAddressField;
        this.finalDivider = finalDivider;
        this.firstNameField = firstNameField;
        this.genderField = genderField;
        this.knownTravelerNumberField = knownTravelerNumberField;
        this.lastNameField = lastNameField;
        this.middleNameField = middleNameField;
        this.passportAndVisaActions = passportAndVisaActions;
        this.passportAndVisaItems = passportAndVisaItems;
        this.passportAndVisaSectionTitle = passportAndVisaSectionTitle;
        this.phoneCountryCodeField = phoneCountryCodeField;
        this.phoneNumberField = phoneNumberField;
        this.postalCodeField = postalCodeField;
        this.rewardProgramActions = rewardProgramActions;
        this.rewardProgramItems = rewardProgramItems;
        this.rewardProgramsSectionTitle = rewardProgramsSectionTitle;
        this.saveButton = saveButton;
        this.stateField = stateField;
        this.suffixField = suffixField;
        this.titleField = titleField;
        this.toolbarFragment = toolbarFragment;
        this.tsaRedressField = tsaRedressField;
    }

    /**
     * Implementations are expected to store the model in mModel and request a rebind.
     */
    public abstract void setModel(TravelerFormViewModel model);

    public TravelerFormViewModel getModel() {
        // Returns the model from the last setModel call, or null before it.
        return mModel;
    }

    public static TravelersPwcFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TravelersPwcFormFragmentBinding inflate(LayoutInflater inflater) {
        // The default component is whichever one was set through DataBindingUtil; it may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelersPwcFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // When attachToRoot is false the form is built with root's layout parameters but not added
        // to it.
        return ViewDataBinding.<TravelersPwcFormFragmentBinding>inflateInternal(inflater, R.layout.travelers_pwc_form_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static TravelersPwcFormFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Built with no parent, so the caller must attach the returned root.
        return ViewDataBinding.<TravelersPwcFormFragmentBinding>inflateInternal(inflater, R.layout.travelers_pwc_form_fragment, null, false, component);
    }

    public static TravelersPwcFormFragmentBinding bind(View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelersPwcFormFragmentBinding bind(View view, Object component) {
        // The cast assumes the view is the root of a travelers_pwc_form_fragment layout.
        return (TravelersPwcFormFragmentBinding)bind(component, view, R.layout.travelers_pwc_form_fragment);
    }
}
