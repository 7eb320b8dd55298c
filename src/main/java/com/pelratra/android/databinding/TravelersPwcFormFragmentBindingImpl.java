/*
 * Binds a traveler form view model to a layout built from eighteen included input-field layouts,
 * three included profile-item rows, two item lists, a delete action, a save button and a toolbar
 * title. setModel or invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits under the lock, reads only the parts of the model that the bits
 * call for, pushes them to the views in fixed sections, and last runs each included binding. Model
 * LiveData and the included field bindings are observed under local ids 0 to 25, and onFieldChange
 * turns each change into one dirty bit so the next pass touches only the views that depend on it.
 * Clicks go back to the model: the save button through a callback that reads mModel at click time,
 * and the delete action through a cached listener that holds the model.
 */
package com.pelratra.android.databinding;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.profile.ProfileActionItem;
import com.pelratra.android.profile.travelers.TravelerFormViewModel;
import com.pelratra.android.profile.travelers.ValidatedInputField;
import com.pelratra.android.travelers.Gender;

import java.time.LocalDate;

import java.util.List;

/**
 * Each observed source owns one dirty bit: local ids 0 to 25 map to bits 0x1 up to 0x2000000 in
 * the order of onFieldChange, 0x4000000 marks a new model and 0x8000000 marks a full invalidation.
 * Every section mask in executeBindings except the save-listener check includes both of the last
 * two bits, so either one refreshes every section.
 */
public class TravelersPwcFormFragmentBindingImpl extends TravelersPwcFormFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * Table of included layouts for mapBindings, sized 32 to match the binding slots: slots 0 to 8
     * are views of this layout, 9 to 26 the field includes, 27 to 29 the profile-item includes,
     * and 30 and 31 the views listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The container at slot 1 holds all eighteen field includes. Their slot numbers 9 to 26
        // are the indexes the constructor later casts to TravelersPwcFormFieldBinding, so the
        // name, slot and layout arrays must stay the same length and in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field", "travelers_pwc_form_field"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26},
            new int[] {com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field, com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field});
        // The two profile-item rows inside the container at slot 3 go to slots 27 and 28, which
        // the constructor reads as mboundView3 and mboundView31.
        sIncludes.setIncludes(3, 
            new String[] {"profile_item", "profile_item"},
            new int[] {27, 28},
            new int[] {com.pelratra.android.checkfelix.R.layout.profile_item, com.pelratra.android.checkfelix.R.layout.profile_item});
        // The single profile-item row inside the container at slot 5 goes to slot 29, which the
        // constructor reads as mboundView5.
        sIncludes.setIncludes(5, 
            new String[] {"profile_item"},
            new int[] {29},
            new int[] {com.pelratra.android.checkfelix.R.layout.profile_item});
        // Views that have ids but no binding expression get fixed slots here so mapBindings can
        // place them: the reward programs section title at 30 and the final divider at 31, both
        // handed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.rewardProgramsSectionTitle, 30);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.finalDivider, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Profile-item include at slot 27, bound to the model's add-passport-and-visa action item.
     * mboundView31 at slot 28 gets the add-seat-and-meal item and mboundView5 at slot 29 the
     * add-reward-program item.
     */
    @Nullable
    private final com.pelratra.android.databinding.ProfileItemBinding mboundView3;
    @Nullable
    private final com.pelratra.android.databinding.ProfileItemBinding mboundView31;
    @Nullable
    private final com.pelratra.android.databinding.ProfileItemBinding mboundView5;
    // variables
    @Nullable
    private DeleteTravelerListener mDeleteTravelerListener;
    /**
     * Built once in the constructor with source id 1 and installed on the save button only in a
     * pass that carries the invalidate bit. It holds no model, so swapping models needs no new
     * listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mSaveTravelerCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 32-slot array using sIncludes and sViewsWithIds.
     * The private constructor then takes its views and child bindings from those slots.
     */
    public TravelersPwcFormFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The slots array is indexed as described at sIncludes; each cast below assumes that slot
     * holds that type.
     */
    private TravelersPwcFormFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 26 passed here is the number of observable local ids, matching cases 0 to 25 in
        // onFieldChange. The slot casts must match the layout's slot order, or a
        // ClassCastException is thrown when the binding is built.
        super(bindingComponent, root, 26
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[19]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[20]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[21]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[24]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[16]
            , (android.view.View) bindings[31]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[10]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[14]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[26]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[12]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[17]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[18]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[22]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[8]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[23]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[13]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[9]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            , (com.pelratra.android.databinding.TravelersPwcFormFieldBinding) bindings[25]
            );
        // Each include is registered as contained in this binding, so it is treated as a child of
        // this one. Every field include and profile row below gets the same call.
        setContainedBinding(this.addressLineOneField);
        setContainedBinding(this.addressLineTwoField);
        setContainedBinding(this.cityField);
        setContainedBinding(this.countryCodeField);
        setContainedBinding(this.dateOfBirthField);
        // The tags that mark bound views for mapBindings are cleared once the view has been taken,
        // so the views carry no binding markers afterwards. The other setTag(null) calls below do
        // the same.
        this.deleteTravellerAction.setTag(null);
        setContainedBinding(this.emailAddressField);
        setContainedBinding(this.firstNameField);
        setContainedBinding(this.genderField);
        setContainedBinding(this.knownTravelerNumberField);
        setContainedBinding(this.lastNameField);
        // The container at slot 1 has no field in the superclass, so it is kept here. Its include
        // children were already placed in slots 9 to 26.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The profile-item rows come from slots 27 to 29 and are registered as contained, like the
        // field includes.
        this.mboundView3 = (com.pelratra.android.databinding.ProfileItemBinding) bindings[27];
        setContainedBinding(this.mboundView3);
        this.mboundView31 = (com.pelratra.android.databinding.ProfileItemBinding) bindings[28];
        setContainedBinding(this.mboundView31);
        this.mboundView5 = (com.pelratra.android.databinding.ProfileItemBinding) bindings[29];
        setContainedBinding(this.mboundView5);
        setContainedBinding(this.middleNameField);
        this.passportAndVisaActions.setTag(null);
        this.passportAndVisaItems.setTag(null);
        this.passportAndVisaSectionTitle.setTag(null);
        setContainedBinding(this.phoneCountryCodeField);
        setContainedBinding(this.phoneNumberField);
        setContainedBinding(this.postalCodeField);
        this.rewardProgramActions.setTag(null);
        this.rewardProgramItems.setTag(null);
        this.saveButton.setTag(null);
        setContainedBinding(this.stateField);
        setContainedBinding(this.suffixField);
        setContainedBinding(this.titleField);
        this.toolbarFragment.setTag(null);
        setContainedBinding(this.tsaRedressField);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mSaveTravelerCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // invalidateAll replaces the initial all-ones dirty word with only the invalidate bit and
        // requests the first full bind. The save callback is created just above so that it exists
        // when this pass installs it.
        invalidateAll();
    }

    /**
     * Sets the dirty word to the single invalidate bit, replacing any pending bits because that
     * bit already covers every section. It then invalidates every included binding, so one pass
     * redraws the whole form and all its fields.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000L;
        }
        titleField.invalidateAll();
        firstNameField.invalidateAll();
        middleNameField.invalidateAll();
        lastNameField.invalidateAll();
        suffixField.invalidateAll();
        genderField.invalidateAll();
        dateOfBirthField.invalidateAll();
        emailAddressField.invalidateAll();
        phoneCountryCodeField.invalidateAll();
        phoneNumberField.invalidateAll();
        addressLineOneField.invalidateAll();
        addressLineTwoField.invalidateAll();
        cityField.invalidateAll();
        postalCodeField.invalidateAll();
        stateField.invalidateAll();
        countryCodeField.invalidateAll();
        tsaRedressField.invalidateAll();
        knownTravelerNumberField.invalidateAll();
        mboundView3.invalidateAll();
        mboundView31.invalidateAll();
        mboundView5.invalidateAll();
        // The rebind is requested only after every child has been marked, so the pass that follows
        // sees them dirty as well.
        requestRebind();
    }
    /**
     * Reports pending work if this binding has any dirty bit or any included binding has pending
     * work. It checks its own bits first and stops at the first child that answers true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleField.hasPendingBindings()) {
            return true;
        }
        if (firstNameField.hasPendingBindings()) {
            return true;
        }
        if (middleNameField.hasPendingBindings()) {
            return true;
        }
        if (lastNameField.hasPendingBindings()) {
            return true;
        }
        if (suffixField.hasPendingBindings()) {
            return true;
        }
        if (genderField.hasPendingBindings()) {
            return true;
        }
        if (dateOfBirthField.hasPendingBindings()) {
            return true;
        }
        if (emailAddressField.hasPendingBindings()) {
            return true;
        }
        if (phoneCountryCodeField.hasPendingBindings()) {
            return true;
        }
        if (phoneNumberField.hasPendingBindings()) {
            return true;
        }
        if (addressLineOneField.hasPendingBindings()) {
            return true;
        }
        if (addressLineTwoField.hasPendingBindings()) {
            return true;
        }
        if (cityField.hasPendingBindings()) {
            return true;
        }
        if (postalCodeField.hasPendingBindings()) {
            return true;
        }
        if (stateField.hasPendingBindings()) {
            return true;
        }
        if (countryCodeField.hasPendingBindings()) {
            return true;
        }
        if (tsaRedressField.hasPendingBindings()) {
            return true;
        }
        if (knownTravelerNumberField.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Passes the same lifecycle owner to every included binding, so LiveData inside the fields and
     * profile rows follows the same lifecycle as this form's own LiveData.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleField.setLifecycleOwner(lifecycleOwner);
        firstNameField.setLifecycleOwner(lifecycleOwner);
        middleNameField.setLifecycleOwner(lifecycleOwner);
        lastNameField.setLifecycleOwner(lifecycleOwner);
        suffixField.setLifecycleOwner(lifecycleOwner);
        genderField.setLifecycleOwner(lifecycleOwner);
        dateOfBirthField.setLifecycleOwner(lifecycleOwner);
        emailAddressField.setLifecycleOwner(lifecycleOwner);
        phoneCountryCodeField.setLifecycleOwner(lifecycleOwner);
        phoneNumberField.setLifecycleOwner(lifecycleOwner);
        addressLineOneField.setLifecycleOwner(lifecycleOwner);
        addressLineTwoField.setLifecycleOwner(lifecycleOwner);
        cityField.setLifecycleOwner(lifecycleOwner);
        postalCodeField.setLifecycleOwner(lifecycleOwner);
        stateField.setLifecycleOwner(lifecycleOwner);
        countryCodeField.setLifecycleOwner(lifecycleOwner);
        tsaRedressField.setLifecycleOwner(lifecycleOwner);
        knownTravelerNumberField.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 38 is accepted and routed to setModel. Any other id returns false and
     * leaves the binding unchanged, telling the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((com.pelratra.android.profile.travelers.TravelerFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. The next pass then gives null field models to every include, a null
     * delete listener to the delete action and null LiveData registrations under ids 4, 8, 12, 13,
     * 14, 18, 19 and 25.
     */
    @Override
    public void setModel(@Nullable com.pelratra.android.profile.travelers.TravelerFormViewModel Model) {
        // The model is stored before the model bit is raised, so the pass that follows reads the
        // new model. The store is not under the lock; executeBindings copies mModel into a local
        // once per pass.
        this.mModel = Model;
        synchronized(this) {
            // The model bit 0x4000000 is part of every section mask except the save-listener
            // check, so a new model refreshes every value, list, visibility and included field.
            mDirtyFlags |= 0x4000000L;
        }
        // Notifies observers of this binding's own property 38, then schedules the pass through
        // requestRebind.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Called when an object observed under a local id reports a change. The id picks the handler,
     * which casts the object to the type registered under that id. Ids 4, 8, 12, 13, 14, 18, 19
     * and 25 are model LiveData; the rest are included field bindings. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailAddressField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 1 :
                return onChangeCountryCodeField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 2 :
                return onChangeSuffixField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 3 :
                return onChangeAddressLineOneField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 4 :
                return onChangeModelDeleteTravelerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCityField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 6 :
                return onChangeDateOfBirthField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 7 :
                return onChangeLastNameField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 8 :
                return onChangeModelPassportsAndVisas((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 9 :
                return onChangePhoneCountryCodeField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 10 :
                return onChangeAddressLineTwoField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 11 :
                return onChangeStateField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 12 :
                return onChangeModelRewardProgramListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeModelPassportAndVisaListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeModelRewardPrograms((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 15 :
                return onChangeTitleField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 16 :
                return onChangeTsaRedressField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 17 :
                return onChangeGenderField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 18 :
                return onChangeModelPassportsAndVisasSectionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeModelToolbarTitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 20 :
                return onChangeKnownTravelerNumberField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 21 :
                return onChangePostalCodeField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 22 :
                return onChangePhoneNumberField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 23 :
                return onChangeMiddleNameField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 24 :
                return onChangeFirstNameField((com.pelratra.android.databinding.TravelersPwcFormFieldBinding) object, fieldId);
            case 25 :
                return onChangeModelSaveTravelerEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every onChange handler below, this one marks its bit (here 0x1) and returns true to
     * request a rebind only for fieldId 0; any other property id returns false and is ignored. No
     * view update in executeBindings tests the field-include bits. They only make a pass pending,
     * and in that pass executeBindingsOn reaches the include.
     */
    private boolean onChangeEmailAddressField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding EmailAddressField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountryCodeField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding CountryCodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuffixField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding SuffixField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLineOneField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding AddressLineOneField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which the delete-visibility section tests under mask 0xc000010 together with the
     * model and invalidate bits.
     */
    private boolean onChangeModelDeleteTravelerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelDeleteTravelerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding CityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateOfBirthField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding DateOfBirthField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastNameField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding LastNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which triggers a fresh read of the passports-and-visas list and a new
     * bindAdapterItems call on passportAndVisaItems.
     */
    private boolean onChangeModelPassportsAndVisas(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelPassportsAndVisas, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneCountryCodeField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding PhoneCountryCodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLineTwoField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding AddressLineTwoField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding StateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRewardProgramListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelRewardProgramListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassportAndVisaListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPassportAndVisaListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4000, which triggers a fresh read of the reward programs list and a new
     * bindAdapterItems call on rewardProgramItems.
     */
    private boolean onChangeModelRewardPrograms(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ModelRewardPrograms, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTsaRedressField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding TsaRedressField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenderField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding GenderField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassportsAndVisasSectionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPassportsAndVisasSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80000, which triggers a fresh read of the toolbar title and a setToolbarTitle call.
     */
    private boolean onChangeModelToolbarTitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKnownTravelerNumberField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding KnownTravelerNumberField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostalCodeField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding PostalCodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumberField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding PhoneNumberField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMiddleNameField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding MiddleNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstNameField(com.pelratra.android.databinding.TravelersPwcFormFieldBinding FirstNameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2000000, which together with the model and invalidate bits makes up mask 0xe000000
     * for reading saveTravelerEnabled and enabling the save button.
     */
    private boolean onChangeModelSaveTravelerEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSaveTravelerEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: take and clear the dirty word under the lock, read from the model
     * what the bits call for, push values into the views in fixed sections, then run the included
     * bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed in one locked step. A change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped at the end of this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one model even if
        // setModel runs at the same time.
        TravelerFormViewModel model = mModel;
        // Locals start at null, 0 or false. When the model is null they keep those values, and the
        // views in the dirty sections receive them.
        ValidatedInputField<String> modelAddressLineOneFieldModel = null;
        ValidatedInputField<String> modelTsaRedressFieldModel = null;
        ValidatedInputField<String> modelPhoneCountryCodeFieldModel = null;
        Rect modelListDividerPadding = null;
        ProfileActionItem modelAddRewardProgramModel = null;
        ValidatedInputField<String> modelPhoneNumberFieldModel = null;
        int modelListDividerDrawable = 0;
        ValidatedInputField<LocalDate> modelDateOfBirthFieldModel = null;
        ProfileActionItem modelAddPassportVisaActionModel = null;
        ValidatedInputField<String> modelTitleFieldModel = null;
        ValidatedInputField<String> modelSuffixFieldModel = null;
        ValidatedInputField<String> modelCityFieldModel = null;
        ProfileActionItem modelAddSeatAndMealActionModel = null;
        ValidatedInputField<String> modelStateFieldModel = null;
        ValidatedInputField<Long> modelKnownTravelerNumberFieldModel = null;
        ValidatedInputField<String> modelAddressLineTwoFieldModel = null;
        DeleteTravelerListener modelDeleteTravelerClickListener = null;
        ValidatedInputField<String> modelEmailAddressFieldModel = null;
        ValidatedInputField<String> modelPostalCodeFieldModel = null;
        ValidatedInputField<String> modelCountryCodeFieldModel = null;
        ValidatedInputField<String> modelMiddleNameFieldModel = null;
        ValidatedInputField<String> modelLastNameFieldModel = null;
        ValidatedInputField<Gender> modelGenderFieldModel = null;
        ValidatedInputField<String> modelFirstNameFieldModel = null;
        Boolean modelDeleteTravelerVisibleGetValue = null;
        List<AdapterItem> modelPassportsAndVisasGetValue = null;
        Boolean modelRewardProgramListVisibleGetValue = null;
        Boolean modelPassportAndVisaListVisibleGetValue = null;
        List<AdapterItem> modelRewardProgramsGetValue = null;
        Boolean modelPassportsAndVisasSectionVisibleGetValue = null;
        CharSequence modelToolbarTitleGetValue = null;
        Boolean modelSaveTravelerEnabledGetValue = null;
        boolean modelSaveTravelerEnabledGetValueIsNull = false;
        boolean saveButtonEnabled = false;

        // Mask 0xe0c7110 is the union of every bit that needs a model read. A pass caused only by
        // a field include's change skips all reads and goes straight to the includes.
        if ((dirtyFlags & 0xe0c7110L) != 0) {
            // These getters are not observed, so a change in what they return reaches the views
            // only through setModel or invalidateAll, the two bits in 0xc000000.
            if ((dirtyFlags & 0xc000000L) != 0 && model != null) {
                // read the field and action models of the form
                modelAddressLineOneFieldModel = model.getAddressLineOneFieldModel();
                modelTsaRedressFieldModel = model.getTsaRedressFieldModel();
                modelPhoneCountryCodeFieldModel = model.getPhoneCountryCodeFieldModel();
                modelListDividerPadding = model.getListDividerPadding();
                modelAddRewardProgramModel = model.getAddRewardProgramModel();
                modelPhoneNumberFieldModel = model.getPhoneNumberFieldModel();
                modelListDividerDrawable = model.getListDividerDrawable();
                modelDateOfBirthFieldModel = model.getDateOfBirthFieldModel();
                modelAddPassportVisaActionModel = model.getAddPassportVisaActionModel();
                modelTitleFieldModel = model.getTitleFieldModel();
                modelSuffixFieldModel = model.getSuffixFieldModel();
                modelCityFieldModel = model.getCityFieldModel();
                modelAddSeatAndMealActionModel = model.getAddSeatAndMealActionModel();
                modelStateFieldModel = model.getStateFieldModel();
                modelKnownTravelerNumberFieldModel = model.getKnownTravelerNumberFieldModel();
                modelAddressLineTwoFieldModel = model.getAddressLineTwoFieldModel();
                // One listener object is kept across passes and reused; setValue points it at the
                // current model.
                if (this.mDeleteTravelerListener == null) {
                    this.mDeleteTravelerListener = new DeleteTravelerListener();
                }
                // setValue returns the listener itself here because the model is non-null. With a
                // null model this block is skipped, and the delete action receives a null click
                // listener below.
                modelDeleteTravelerClickListener = this.mDeleteTravelerListener.setValue(model);
                modelEmailAddressFieldModel = model.getEmailAddressFieldModel();
                modelPostalCodeFieldModel = model.getPostalCodeFieldModel();
                modelCountryCodeFieldModel = model.getCountryCodeFieldModel();
                modelMiddleNameFieldModel = model.getMiddleNameFieldModel();
                modelLastNameFieldModel = model.getLastNameFieldModel();
                modelGenderFieldModel = model.getGenderFieldModel();
                modelFirstNameFieldModel = model.getFirstNameFieldModel();
            }
            // Each LiveData section follows the same steps: fetch the LiveData, register it under
            // its local id so a new model's LiveData replaces the old observer, then read its
            // current value, which may still be null.
            if ((dirtyFlags & 0xc000010L) != 0) {
                LiveData<Boolean> modelDeleteTravelerVisible = null;
                if (model != null) {
                    // read model.deleteTravelerVisible
                    modelDeleteTravelerVisible = model.isDeleteTravelerVisible();
                }
                // The registration runs even when the LiveData is null, which drops any observer
                // left over from an earlier model under id 4.
                updateLiveDataRegistration(4, modelDeleteTravelerVisible);
                if (modelDeleteTravelerVisible != null) {
                    modelDeleteTravelerVisibleGetValue = modelDeleteTravelerVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                LiveData<List<AdapterItem>> modelPassportsAndVisas = null;
                if (model != null) {
                    // read model.passportsAndVisas
                    modelPassportsAndVisas = model.getPassportsAndVisas();
                }
                updateLiveDataRegistration(8, modelPassportsAndVisas);
                if (modelPassportsAndVisas != null) {
                    modelPassportsAndVisasGetValue = modelPassportsAndVisas.getValue();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                LiveData<Boolean> modelRewardProgramListVisible = null;
                if (model != null) {
                    // read model.rewardProgramListVisible
                    modelRewardProgramListVisible = model.getRewardProgramListVisible();
                }
                updateLiveDataRegistration(12, modelRewardProgramListVisible);
                if (modelRewardProgramListVisible != null) {
                    modelRewardProgramListVisibleGetValue = modelRewardProgramListVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                LiveData<Boolean> modelPassportAndVisaListVisible = null;
                if (model != null) {
                    // read model.passportAndVisaListVisible
                    modelPassportAndVisaListVisible = model.getPassportAndVisaListVisible();
                }
                // Under id 13, this is only the list visibility. The passports-and-visas section
                // visibility is a separate LiveData under id 18.
                updateLiveDataRegistration(13, modelPassportAndVisaListVisible);
                if (modelPassportAndVisaListVisible != null) {
                    modelPassportAndVisaListVisibleGetValue = modelPassportAndVisaListVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xc004000L) != 0) {
                LiveData<List<AdapterItem>> modelRewardPrograms = null;
                if (model != null) {
                    // read model.rewardPrograms
                    modelRewardPrograms = model.getRewardPrograms();
                }
                updateLiveDataRegistration(14, modelRewardPrograms);
                if (modelRewardPrograms != null) {
                    modelRewardProgramsGetValue = modelRewardPrograms.getValue();
                }
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                LiveData<Boolean> modelPassportsAndVisasSectionVisible = null;
                if (model != null) {
                    // read model.passportsAndVisasSectionVisible
                    modelPassportsAndVisasSectionVisible = model.getPassportsAndVisasSectionVisible();
                }
                updateLiveDataRegistration(18, modelPassportsAndVisasSectionVisible);
                if (modelPassportsAndVisasSectionVisible != null) {
                    modelPassportsAndVisasSectionVisibleGetValue = modelPassportsAndVisasSectionVisible.getValue();
                }
            }
            // Under id 19, the toolbar title is read as a CharSequence and may be null before the
            // model posts a value.
            if ((dirtyFlags & 0xc080000L) != 0) {
                LiveData<CharSequence> modelToolbarTitle = null;
                if (model != null) {
                    // read model.toolbarTitle
                    modelToolbarTitle = model.getToolbarTitle();
                }
                updateLiveDataRegistration(19, modelToolbarTitle);
                if (modelToolbarTitle != null) {
                    modelToolbarTitleGetValue = modelToolbarTitle.getValue();
                }
            }
            // Example: the model posts false to saveTravelerEnabled, and onFieldChange(25) sets
            // 0x2000000. Here that bit is non-zero under 0xe0c7110 and under 0xe000000 but zero
            // under 0xc000000, so only this LiveData is read. The value false is not null, so
            // saveButtonEnabled becomes false, and setEnabled(false) is the only view update this
            // class makes in that pass.
            if ((dirtyFlags & 0xe000000L) != 0) {
                LiveData<Boolean> modelSaveTravelerEnabled = null;
                if (model != null) {
                    // read model.saveTravelerEnabled
                    modelSaveTravelerEnabled = model.getSaveTravelerEnabled();
                }
                updateLiveDataRegistration(25, modelSaveTravelerEnabled);
                if (modelSaveTravelerEnabled != null) {
                    modelSaveTravelerEnabledGetValue = modelSaveTravelerEnabled.getValue();
                }
                // The null test is kept in a flag so that the unboxing below is never reached with
                // a null value.
                modelSaveTravelerEnabledGetValueIsNull = modelSaveTravelerEnabledGetValue == null;
                if ((dirtyFlags & 0xe000000L) != 0) {
                    if (modelSaveTravelerEnabledGetValueIsNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
        }
        // a missing value leaves the save button disabled
        if ((dirtyFlags & 0xe000000L) != 0) {
            saveButtonEnabled = modelSaveTravelerEnabledGetValueIsNull ? false : modelSaveTravelerEnabledGetValue.booleanValue();
        }
        // In a model or invalidate pass, each include gets its field model, the delete action gets
        // its click listener, and both lists get the divider drawable and padding. With a null
        // model, all of these receive null or 0.
        if ((dirtyFlags & 0xc000000L) != 0) {
            this.addressLineOneField.setModel(modelAddressLineOneFieldModel);
            this.addressLineTwoField.setModel(modelAddressLineTwoFieldModel);
            this.cityField.setModel(modelCityFieldModel);
            this.countryCodeField.setModel(modelCountryCodeFieldModel);
            this.dateOfBirthField.setModel(modelDateOfBirthFieldModel);
            this.deleteTravellerAction.setOnClickListener(modelDeleteTravelerClickListener);
            this.emailAddressField.setModel(modelEmailAddressFieldModel);
            this.firstNameField.setModel(modelFirstNameFieldModel);
            this.genderField.setModel(modelGenderFieldModel);
            this.knownTravelerNumberField.setModel(modelKnownTravelerNumberFieldModel);
            this.lastNameField.setModel(modelLastNameFieldModel);
            this.mboundView3.setModel(modelAddPassportVisaActionModel);
            this.mboundView31.setModel(modelAddSeatAndMealActionModel);
            this.mboundView5.setModel(modelAddRewardProgramModel);
            this.middleNameField.setModel(modelMiddleNameFieldModel);
            // Both lists use the same divider drawable and padding values from the model.
            ViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.passportAndVisaItems,
                    modelListDividerDrawable,
                    modelListDividerPadding);
            this.phoneCountryCodeField.setModel(modelPhoneCountryCodeFieldModel);
            this.phoneNumberField.setModel(modelPhoneNumberFieldModel);
            this.postalCodeField.setModel(modelPostalCodeFieldModel);
            ViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.rewardProgramItems,
                    modelListDividerDrawable,
                    modelListDividerPadding);
            this.stateField.setModel(modelStateFieldModel);
            this.suffixField.setModel(modelSuffixFieldModel);
            this.titleField.setModel(modelTitleFieldModel);
            this.tsaRedressField.setModel(modelTsaRedressFieldModel);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {
            // Visibility is passed as the boxed Boolean straight from the LiveData, so a value
            // that has not been set yet arrives as null.
            ViewBindings.setViewVisible(this.deleteTravellerAction, modelDeleteTravelerVisibleGetValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {
            // One LiveData drives both the passport-and-visa action row and the section title, so
            // they show and hide together.
            ViewBindings.setViewVisible(this.passportAndVisaActions, modelPassportsAndVisasSectionVisibleGetValue);
            ViewBindings.setViewVisible(this.passportAndVisaSectionTitle, modelPassportsAndVisasSectionVisibleGetValue);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            ViewBindings.setViewVisible(this.passportAndVisaItems, modelPassportAndVisaListVisibleGetValue);
        }
        if ((dirtyFlags & 0xc000100L) != 0) {
            // The current list value is handed over as is and may be null if the LiveData has no
            // value yet.
            RecyclerViewBindings.bindAdapterItems(this.passportAndVisaItems, modelPassportsAndVisasGetValue, null);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            ViewBindings.setViewVisible(this.rewardProgramItems, modelRewardProgramListVisibleGetValue);
        }
        if ((dirtyFlags & 0xc004000L) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.rewardProgramItems, modelRewardProgramsGetValue, null);
        }
        if ((dirtyFlags & 0xe000000L) != 0) {
            // saveButtonEnabled is false when the model or its LiveData is null, because the flag
            // above was true in that case.
            this.saveButton.setEnabled(saveButtonEnabled);
        }
        // Only the invalidate bit installs the save listener; setModel does not. That is enough
        // because the callback reads mModel when the button is clicked.
        if ((dirtyFlags & 0x8000000L) != 0) {
            this.saveButton.setOnClickListener(mSaveTravelerCallback);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {
            // The toolbar title is null when the model is null or the LiveData has no value yet.
            this.toolbarFragment.setToolbarTitle(modelToolbarTitleGetValue);
        }
        // The includes run last, after they were given new models above, so each one binds its new
        // model in the same pass. These calls are made on every pass, whatever bits were set here.
        executeBindingsOn(titleField);
        executeBindingsOn(firstNameField);
        executeBindingsOn(middleNameField);
        executeBindingsOn(lastNameField);
        executeBindingsOn(suffixField);
        executeBindingsOn(genderField);
        executeBindingsOn(dateOfBirthField);
        executeBindingsOn(emailAddressField);
        executeBindingsOn(phoneCountryCodeField);
        executeBindingsOn(phoneNumberField);
        executeBindingsOn(addressLineOneField);
        executeBindingsOn(addressLineTwoField);
        executeBindingsOn(cityField);
        executeBindingsOn(postalCodeField);
        executeBindingsOn(stateField);
        executeBindingsOn(countryCodeField);
        executeBindingsOn(tsaRedressField);
        executeBindingsOn(knownTravelerNumberField);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView5);
    }
    // Listener Stub Implementations
    public static class DeleteTravelerListener implements android.view.View.OnClickListener{
        /**
         * The model that the delete click is forwarded to, set through setValue before the
         * listener is installed.
         */
        private com.pelratra.android.profile.travelers.TravelerFormViewModel value;
        /**
         * Stores the model and returns this listener, or null when the model is null, so a null
         * model leaves the delete action with no listener that could call into it.
         */
        public DeleteTravelerListener setValue(com.pelratra.android.profile.travelers.TravelerFormViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's delete handler.
            this.value.onDeleteTravelerClicked(arg0); 
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.pelratra.android.profile.travelers.TravelerFormViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // The model is read once into a local at click time, so a model set after binding receives
        // the save, and a null model makes the click do nothing. sourceId is not checked; the save
        // button's callback is the only one created, with id 1.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            // The save handler receives no view, unlike the delete handler.
            model.onSaveTravelerClicked();
        }
    }
}
