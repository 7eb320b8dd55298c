/*
 * Binds a traveler rewards-program view model to a form with a toolbar frame, a scroll view, a
 * save button and two included field bindings, one for choosing the program and one for its
 * number. Each dirty bit stands for one source, as the closing flag mapping records.
 * executeBindings re-reads only what the set bits require, re-registers the save-enabled and
 * form-title LiveData in slots 1 and 2, hands each child its own sub-view-model and then runs the
 * children's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to both children so parent and children stay in step.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TravelersFormBinding extends PwcRewardProgramFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the ConstraintLayout at index 1 includes the autocomplete field at
        // index 3 and the plain field at index 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"travelers_pwc_autocomplete_form_field", "travelers_pwc_form_field"},
            new int[] {3, 4},
            new int[] {com.pelratra.android.checkfelix.R.layout.travelers_pwc_autocomplete_form_field,
                com.pelratra.android.checkfelix.R.layout.travelers_pwc_form_field});
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view has an id but no binding tag, so it is found by id and stored at index
        // 5.
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.dialogContents, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback238;

    private long mDirtyFlags = -1L;
    public TravelersFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TravelersFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (TravelersPwcFormFieldBinding) bindings[4]
            , (TravelersAutocompleteFormFieldBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each included binding, so a rebind they request is
        // routed through this one.
        setContainedBinding(this.numberField);
        setContainedBinding(this.programField);
        this.saveButton.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // listeners
        mCallback238 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-pass bit that every branch of executeBindings tests, including
                // the one that attaches the save listener.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, since this binding's pass only runs whatever bindings they
        // have pending.
        programField.invalidateAll();
        numberField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, since that work is done inside this
        // binding's pass.
        if (programField.hasPendingBindings()) {
            return true;
        }
        if (numberField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((com.pelratra.android.profile.travelers.TravelerRewardsProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.profile.travelers.TravelerRewardsProgramViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x10 alone re-reads both child view models, save-enabled and title: 0x10 & 0x36,
            // 0x10 & 0x30, 0x10 & 0x32 and 0x10 & 0x34 are all non-zero.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children need the owner too, or LiveData used in their own layouts would not be
        // observed.
        programField.setLifecycleOwner(lifecycleOwner);
        numberField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNumberField((TravelersPwcFormFieldBinding) object, fieldId);
            case 1 :
                return onChangeModelSaveEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelFormTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProgramField((TravelersAutocompleteFormFieldBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1 and 0x8, set by the two child handlers, are tested by no branch of executeBindings;
     * they only keep hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeNumberField(TravelersPwcFormFieldBinding NumberField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs when the save-enabled LiveData in slot 1 emits; field id 0 is the only one handled.
     */
    private boolean onChangeModelSaveEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFormTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFormTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgramField(TravelersAutocompleteFormFieldBinding ProgramField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.profile.travelers.LoyaltyProgramSelectorViewModel<kotlin.Pair<java.lang.String,java.lang.String>> programFieldViewModel = null;
        com.pelratra.android.profile.travelers.ValidatedInputField<java.lang.String> programFieldNumberViewModel = null;
        boolean modelSaveEnabledGetValue = false;
        com.pelratra.android.profile.travelers.TravelerRewardsProgramViewModel model = mModel;
        java.lang.String modelFormTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFormTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSaveEnabled = null;

        // 0x36 is 0x20 | 0x10 | 0x4 | 0x2. For example a new save-enabled value gives 0x2: 0x2 &
        // 0x30 is 0 so the child models are not re-read, 0x2 & 0x32 is non-zero so save-enabled is
        // re-read, and 0x2 & 0x34 is 0 so the title is left alone.
        if ((dirtyFlags & 0x36L) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                if (model != null) {
                    // read model.loyaltyProgramNumberViewModel
                    programFieldNumberViewModel = model.getLoyaltyProgramNumberViewModel();
                    // read model.loyaltyProgramViewModel
                    programFieldViewModel = model.getLoyaltyProgramViewModel();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.saveEnabled
                    modelSaveEnabled = model.getSaveEnabled();
                }
                // Registered even when the model is null, so the observer on any earlier LiveData
                // is replaced by an empty slot.
                updateLiveDataRegistration(1, modelSaveEnabled);

                // read model.saveEnabled.getValue()
                modelSaveEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSaveEnabled != null ? modelSaveEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (model != null) {
                    // read model.formTitle
                    modelFormTitle = model.getFormTitle();
                }
                updateLiveDataRegistration(2, modelFormTitle);

                // The toolbar title stays null when the model or its title LiveData is null.
                if (modelFormTitle != null) {
                    // read model.formTitle.getValue()
                    modelFormTitleGetValue = modelFormTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.numberField.setModel(programFieldNumberViewModel);
            this.programField.setModel(programFieldViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.saveButton.setEnabled(modelSaveEnabledGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on a full pass; the click callback reads mModel when clicked, so a model
            // change needs no new listener.
            this.saveButton.setOnClickListener(mCallback238);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.toolbarFragment.setToolbarTitle(modelFormTitleGetValue);
        }
        // Children run after their models are set above, so new sub-view-models appear in the same
        // pass.
        executeBindingsOn(programField);
        executeBindingsOn(numberField);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.pelratra.android.profile.travelers.TravelerRewardsProgramViewModel model = mModel;



        // A save click before any model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onSavedClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): numberField
        flag 1 (0x2L): model.saveEnabled
        flag 2 (0x4L): model.formTitle
        flag 3 (0x8L): programField
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
