/*
 * Binds a ProfileViewModel to a card holding four included profile_item rows and a
 * personal-details section whose visibility follows a LiveData<Boolean>. Each row takes its model
 * from its own LiveData<ProfileActionItem> on the view model. The nine low bits of mDirtyFlags
 * (0x1 to 0x100) match the nine local fields reported through onFieldChange. 0x200 marks a new
 * view model and 0x400 a full invalidation. executeBindings clears the flags, re-reads and
 * re-registers only the LiveData whose bit is set (or all of them on 0x200/0x400), pushes the
 * values into the rows, then flushes each row's own bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileViewModel;

public class ProfileBindingImpl extends ProfilePersonalDetailsSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in total. The view at slot 1 contains four profile_item includes,
        // which fill slots 2 to 5 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"profile_item", "profile_item", "profile_item", "profile_item"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.profile_item, R.layout.profile_item, R.layout.profile_item, R.layout.profile_item});
        sViewsWithIds = null;
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x400.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView1;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields: the four included ProfileItemBinding rows and five LiveData values,
        // matching cases 0 to 8 in onFieldChange. The root view at slot 0 is cast to CardView.
        super(bindingComponent, root, 9
            , (com.pelratra.android.databinding.ProfileItemBinding) bindings[2]
            , (com.pelratra.android.databinding.ProfileItemBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.pelratra.android.databinding.ProfileItemBinding) bindings[3]
            , (com.pelratra.android.databinding.ProfileItemBinding) bindings[4]
            );
        // Marks each included row as contained by this binding, so the row's rebind requests are
        // routed through this binding.
        setContainedBinding(this.account);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.paymentMethods);
        this.personalDetailsSection.setTag(null);
        setContainedBinding(this.preferences);
        setContainedBinding(this.travelers);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 lies inside every mask checked in executeBindings, so the next pass
                // re-reads all five LiveData values.
                mDirtyFlags = 0x400L;
        }
        // The rows are invalidated as well, because their own views are bound by their own
        // executeBindings, not by this one.
        account.invalidateAll();
        preferences.invalidateAll();
        travelers.invalidateAll();
        paymentMethods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any row counts as pending for the whole profile. The rows are checked in
        // the same order they are flushed at the end of executeBindings.
        if (account.hasPendingBindings()) {
            return true;
        }
        if (preferences.hasPendingBindings()) {
            return true;
        }
        if (travelers.hasPendingBindings()) {
            return true;
        }
        if (paymentMethods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 86 is accepted, and setViewModel notifies with that same id. Other ids return
        // false and change nothing.
        if (86 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every mask, so a new view model causes all five LiveData to be
            // fetched again from it and re-registered.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The rows get the same owner, since a binding observes LiveData only while it has a
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        account.setLifecycleOwner(lifecycleOwner);
        preferences.setLifecycleOwner(lifecycleOwner);
        travelers.setLifecycleOwner(lifecycleOwner);
        paymentMethods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or held by a contained row.
        // Slots 1, 3, 4 and 8 are rows; the rest are LiveData. Example: a new travelers value
        // arrives as (5, liveData, 0), sets 0x20 and returns true, which schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPaymentMethodsModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem>) object, fieldId);
            case 1 :
                return onChangePreferences((com.pelratra.android.databinding.ProfileItemBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAccountModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem>) object, fieldId);
            case 3 :
                return onChangeTravelers((com.pelratra.android.databinding.ProfileItemBinding) object, fieldId);
            case 4 :
                return onChangeAccount((com.pelratra.android.databinding.ProfileItemBinding) object, fieldId);
            case 5 :
                return onChangeViewModelTravelersModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem>) object, fieldId);
            case 6 :
                return onChangeViewModelPersonalDetailsRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPreferencesModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem>) object, fieldId);
            case 8 :
                return onChangePaymentMethods((com.pelratra.android.databinding.ProfileItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodsModel(androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> ViewModelPaymentMethodsModel, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, sets a bit. Any other property id
        // returns false and nothing is rebound. The eight handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreferences(com.pelratra.android.databinding.ProfileItemBinding Preferences, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The row bits (0x2, 0x8, 0x10, 0x100) lie outside mask 0x6e5, so they cause a
                    // pass but re-read no LiveData. The executeBindingsOn calls at the end of that
                    // pass flush the row.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountModel(androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> ViewModelAccountModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelers(com.pelratra.android.databinding.ProfileItemBinding Travelers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(com.pelratra.android.databinding.ProfileItemBinding Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelersModel(androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> ViewModelTravelersModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPersonalDetailsRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPersonalDetailsRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPreferencesModel(androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> ViewModelPreferencesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethods(com.pelratra.android.databinding.ProfileItemBinding PaymentMethods, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a change that lands during this
            // pass sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> viewModelPaymentMethodsModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelAccountModelGetValue = null;
        androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> viewModelTravelersModel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalDetailsRowVisible = null;
        com.pelratra.android.profile.ProfileActionItem viewModelTravelersModelGetValue = null;
        com.pelratra.android.profile.ProfileViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> viewModelAccountModel = null;
        com.pelratra.android.profile.ProfileActionItem viewModelPreferencesModelGetValue = null;
        androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileActionItem> viewModelPreferencesModel = null;
        java.lang.Boolean viewModelPersonalDetailsRowVisibleGetValue = null;
        com.pelratra.android.profile.ProfileActionItem viewModelPaymentMethodsModelGetValue = null;

        // 0x6e5 is the union of the five LiveData bits with 0x200 and 0x400. If none of these is
        // set, no LiveData is read and only the rows' own bindings run below.
        if ((dirtyFlags & 0x6e5L) != 0) {


            // Each section's mask is its own bit plus 0x600. Example: with flags 0x20 only the
            // travelers mask 0x620 matches, while 0x601, 0x604, 0x640 and 0x680 each AND to zero.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentMethodsModel
                        viewModelPaymentMethodsModel = viewModel.getPaymentMethodsModel();
                    }
                    // Registers the LiveData under slot 0, so later changes come back as
                    // onFieldChange(0, ...). Registering again on each pass keeps the observation
                    // on whatever LiveData the current view model returns.
                    updateLiveDataRegistration(0, viewModelPaymentMethodsModel);


                    // A null view model or a null LiveData leaves the value null, and the row then
                    // receives null as its model.
                    if (viewModelPaymentMethodsModel != null) {
                        // read viewModel.paymentMethodsModel.getValue()
                        viewModelPaymentMethodsModelGetValue = viewModelPaymentMethodsModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountModel
                        viewModelAccountModel = viewModel.getAccountModel();
                    }
                    updateLiveDataRegistration(2, viewModelAccountModel);


                    if (viewModelAccountModel != null) {
                        // read viewModel.accountModel.getValue()
                        viewModelAccountModelGetValue = viewModelAccountModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.travelersModel
                        viewModelTravelersModel = viewModel.getTravelersModel();
                    }
                    updateLiveDataRegistration(5, viewModelTravelersModel);


                    if (viewModelTravelersModel != null) {
                        // read viewModel.travelersModel.getValue()
                        viewModelTravelersModelGetValue = viewModelTravelersModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personalDetailsRowVisible
                        viewModelPersonalDetailsRowVisible = viewModel.getPersonalDetailsRowVisible();
                    }
                    updateLiveDataRegistration(6, viewModelPersonalDetailsRowVisible);


                    if (viewModelPersonalDetailsRowVisible != null) {
                        // read viewModel.personalDetailsRowVisible.getValue()
                        viewModelPersonalDetailsRowVisibleGetValue = viewModelPersonalDetailsRowVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preferencesModel
                        viewModelPreferencesModel = viewModel.getPreferencesModel();
                    }
                    updateLiveDataRegistration(7, viewModelPreferencesModel);


                    if (viewModelPreferencesModel != null) {
                        // read viewModel.preferencesModel.getValue()
                        viewModelPreferencesModelGetValue = viewModelPreferencesModel.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x604L) != 0) {

            // Row models are set only for sections whose mask matched, so the other rows keep the
            // model they were given earlier.
            this.account.setModel(viewModelAccountModelGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.paymentMethods.setModel(viewModelPaymentMethodsModelGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // The Boolean can be null when the view model or its LiveData is missing or has no
            // value yet. It is passed to setViewVisible unchanged.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.personalDetailsSection, viewModelPersonalDetailsRowVisibleGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.preferences.setModel(viewModelPreferencesModelGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.travelers.setModel(viewModelTravelersModelGetValue);
        }
        // These run after the setModel calls so that each row renders, in this same pass, the
        // value just pushed into it.
        executeBindingsOn(account);
        executeBindingsOn(preferences);
        executeBindingsOn(travelers);
        executeBindingsOn(paymentMethods);
    }
}
