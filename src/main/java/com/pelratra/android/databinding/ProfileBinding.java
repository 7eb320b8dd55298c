/*
 * Connects the profile screen layout to a ProfileViewModel. It maps the inflated view tree into
 * typed fields and observes nineteen LiveData values of the view model. Their current values
 * become the text and visibility of header views and go into seven included section bindings.
 * setViewModel, invalidateAll and the per-field change handlers only set bits in mDirtyFlags and
 * request a rebind; executeBindings later snapshots those bits, re-reads just the affected
 * LiveData and rewrites just the matching views. The view model reaches the section bindings and
 * two listener objects inside executeBindings, and taps on the photo layout or its edit button
 * come back through _internalCallbackOnClick. LiveData changes reach this binding only once a
 * lifecycle owner has been set, which setLifecycleOwner also passes on to every section.
 */
package com.pelratra.android.databinding;

import android.view.View;

/**
 * Implements ViewClickCallback, so the class's click entry point is _internalCallbackOnClick,
 * reached through the two ViewClickListener objects built in the constructor with this binding as
 * their callback.
 */
public class ProfileBinding extends ProfileActivityBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * Describes the seven section layouts included inside the view at binding slot 1, and the
     * slots 17 to 23 they take in the array that mapBindings fills.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 24 to 27, so mapBindings can
     * still place those views in the array and the constructor can hand them to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 28 here is the total slot count and must equal the array size passed to mapBindings
        // in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The three arrays are parallel: the first entry pairs the loyalty programs layout name
        // with slot 17, and the constructor casts bindings[17] to the loyalty programs binding
        // type, so reordering one array without the others breaks those casts.
        sIncludes.setIncludes(1, 
            new String[] {"profile_loyalty_programs_section", "profile_personal_details_section", "profile_features_section", "profile_settings_section", "profile_info_section", "profile_admin_section", "profile_logout_section"},
            new int[] {17, 18, 19, 20, 21, 22, 23},
            new int[] {com.pelratra.android.checkfelix.R.layout.profile_loyalty_programs_section,
                com.pelratra.android.checkfelix.R.layout.profile_personal_details_section,
                com.pelratra.android.checkfelix.R.layout.profile_features_section,
                com.pelratra.android.checkfelix.R.layout.profile_settings_section,
                com.pelratra.android.checkfelix.R.layout.profile_info_section,
                com.pelratra.android.checkfelix.R.layout.profile_admin_section,
                com.pelratra.android.checkfelix.R.layout.profile_logout_section});
        // Scroll view, loading sign, header barrier and settings title get slots 24 to 27; they
        // receive no data here and are only passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.scroll, 24);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.loadingSign, 25);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.headerViewBarrier, 26);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.tvSettingsSectionTitle, 27);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootContentLayout;
    /**
     * Each section binding is registered with setContainedBinding and gets invalidation, lifecycle
     * owner, view model and execution from this parent, in the same order as the sections are
     * listed.
     */
    private final com.pelratra.android.databinding.ProfileLoyaltyProgramsSectionBinding loyaltyProgramsSection;
    private final com.pelratra.android.databinding.ProfilePersonalDetailsSectionBinding personalDetailsSection;
    private final com.pelratra.android.databinding.ProfileFeaturesSectionBinding featuresSection;
    private final com.pelratra.android.databinding.ProfileSettingsSectionBinding settingsSection;
    private final com.pelratra.android.databinding.ProfileInfoSectionBinding infoSection;
    private final com.pelratra.android.databinding.ProfileAdminSectionBinding adminSection;
    private final com.pelratra.android.databinding.ProfileLogoutSectionBinding logoutSection;
    /**
     * Kept across rebinds: created lazily in executeBindings the first time a non-null view model
     * is bound, then only re-pointed at the current view model through setValue.
     */
    private EditHomeAirportClickListener editHomeAirportListener;
    /**
     * Same lazy, reused listener as editHomeAirportListener, but bound to the sign-in text view.
     */
    private SignInClickListener signInListener;
    // listeners
    private final android.view.View.OnClickListener photoLayoutClickListener;
    /**
     * Built once in the constructor and never replaced; unlike the two cached listeners, it does
     * not hold the view model and asks for it only when a click arrives.
     */
    private final android.view.View.OnClickListener photoEditClickListener;

    /**
     * mapBindings walks the root and fills a 28-slot array with views and included bindings,
     * guided by sIncludes and sViewsWithIds, before the private constructor unpacks it.
     */
    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The casts below depend on the slot numbers fixed by the layout and the two static tables; a
     * slot holding a different view type throws ClassCastException here.
     */
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable local fields, matching ids 0 to 18 used by
        // updateLiveDataRegistration and onFieldChange; slot 0 is the toolbar frame layout at the
        // root, and the rest fill the superclass view fields in its parameter order.
        super(bindingComponent, root, 19
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            );
        // Clearing the tags removes the binding markers left on bound views for mapBindings; the
        // views found by id through sViewsWithIds are not in this list.
        this.membersDealsText.setTag(null);
        this.profilePhotoLayout.setTag(null);
        // Slot 1 is the content layout that holds all seven included sections, matching the
        // setIncludes call on index 1.
        this.rootContentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootContentLayout.setTag(null);
        this.toolbarFrameLayout.setTag(null);
        this.tvEmailHeader.setTag(null);
        this.tvFeaturesSectionTitle.setTag(null);
        this.tvHomeAirport.setTag(null);
        this.tvLoyaltyProgramsTitle.setTag(null);
        this.tvPersonalDetailsSectionTitle.setTag(null);
        this.tvSetHomeAirport.setTag(null);
        this.tvSignIn.setTag(null);
        this.tvUserInitial.setTag(null);
        this.tvUserName.setTag(null);
        this.tvWelcomeText.setTag(null);
        this.btnProfilePhotoEdit.setTag(null);
        this.ivProfilePhoto.setTag(null);
        this.loginSignUpIcon.setTag(null);
        // Each included binding is attached to this parent with setContainedBinding right after
        // its cast, following the slot order 17 to 23.
        this.loyaltyProgramsSection = (com.pelratra.android.databinding.ProfileLoyaltyProgramsSectionBinding) bindings[17];
        setContainedBinding(this.loyaltyProgramsSection);
        this.personalDetailsSection = (com.pelratra.android.databinding.ProfilePersonalDetailsSectionBinding) bindings[18];
        setContainedBinding(this.personalDetailsSection);
        this.featuresSection = (com.pelratra.android.databinding.ProfileFeaturesSectionBinding) bindings[19];
        setContainedBinding(this.featuresSection);
        this.settingsSection = (com.pelratra.android.databinding.ProfileSettingsSectionBinding) bindings[20];
        setContainedBinding(this.settingsSection);
        this.infoSection = (com.pelratra.android.databinding.ProfileInfoSectionBinding) bindings[21];
        setContainedBinding(this.infoSection);
        this.adminSection = (com.pelratra.android.databinding.ProfileAdminSectionBinding) bindings[22];
        setContainedBinding(this.adminSection);
        this.logoutSection = (com.pelratra.android.databinding.ProfileLogoutSectionBinding) bindings[23];
        setContainedBinding(this.logoutSection);
        // Stores this binding on the root view so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        this.photoEditClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        this.photoLayoutClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Starts with a full rebind request so the first executeBindings pass sets every view and
        // listener, including the photo edit click listener that only flag 20 binds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 20 alone (0x100000) is enough because every mask in executeBindings includes it,
        // for example 0x180001 & 0x100000 is non-zero, so all LiveData are re-read and all views
        // rewritten; plain assignment can drop other bits without losing work.
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // The sections keep their own dirty flags, so each must be invalidated itself for its
        // views to be rewritten too.
        loyaltyProgramsSection.invalidateAll();
        personalDetailsSection.invalidateAll();
        featuresSection.invalidateAll();
        settingsSection.invalidateAll();
        infoSection.invalidateAll();
        adminSection.invalidateAll();
        logoutSection.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the same lock the writers use, then asks each section
        // in turn; the first one with pending work makes the whole screen pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loyaltyProgramsSection.hasPendingBindings()) {
            return true;
        }
        if (personalDetailsSection.hasPendingBindings()) {
            return true;
        }
        if (featuresSection.hasPendingBindings()) {
            return true;
        }
        if (settingsSection.hasPendingBindings()) {
            return true;
        }
        if (infoSection.hasPendingBindings()) {
            return true;
        }
        if (adminSection.hasPendingBindings()) {
            return true;
        }
        if (logoutSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 86 is recognised and is routed to setViewModel; any other id returns
        // false so the caller knows nothing was set, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.ProfileViewModel ViewModel) {
        // The field is read once per pass in executeBindings, so the new model takes effect on the
        // next pass, not immediately.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 19 (0x80000) is part of every read mask, so a new view model re-reads all
            // nineteen LiveData and re-registers each observer, which drops those on the previous
            // model.
            mDirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that variable 86 changed, then schedules the rebind
        // below.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every section so their LiveData observations follow the same
        // lifecycle; a null owner is passed on as given.
        super.setLifecycleOwner(lifecycleOwner);
        loyaltyProgramsSection.setLifecycleOwner(lifecycleOwner);
        personalDetailsSection.setLifecycleOwner(lifecycleOwner);
        featuresSection.setLifecycleOwner(lifecycleOwner);
        settingsSection.setLifecycleOwner(lifecycleOwner);
        infoSection.setLifecycleOwner(lifecycleOwner);
        adminSection.setLifecycleOwner(lifecycleOwner);
        logoutSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings; each
        // case casts to the type registered under that index and sets the matching flag bit.
        // Returning true makes the base class rebind, while an unknown id returns false and
        // nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeAirportText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelUserNameText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelFeaturesSectionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEditHomeAirportRowVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelWelcomeTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelMemberOnlyDealsTextVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelProfilePhotoImageViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelProfilePhotoLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSetAirportText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLoyaltyProgramsViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelUserInitialTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelEmailTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelProfilePhotoEditVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelGlobeIconVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelUserInitialText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelEmailAddressText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 16 :
                return onChangeViewModelSignInTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelHomeAirportTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelPersonalDetailsRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the value dirty; bit 0x1 makes the next pass re-read homeAirportText
     * and reset the text of tvHomeAirport.
     */
    private boolean onChangeViewModelHomeAirportText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelHomeAirportText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read userNameText and reset the text of tvUserName.
     */
    private boolean onChangeViewModelUserNameText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelUserNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of the features section title.
     */
    private boolean onChangeViewModelFeaturesSectionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFeaturesSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of tvSetHomeAirport, whose text is driven separately by bit
     * 0x100.
     */
    private boolean onChangeViewModelEditHomeAirportRowVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditHomeAirportRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of the welcome text.
     */
    private boolean onChangeViewModelWelcomeTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWelcomeTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the visibility of the member deals text.
     */
    private boolean onChangeViewModelMemberOnlyDealsTextVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMemberOnlyDealsTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the visibility of the profile photo image view.
     */
    private boolean onChangeViewModelProfilePhotoImageViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProfilePhotoImageViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the visibility of the whole profile photo layout, separate from its
     * clickability.
     */
    private boolean onChangeViewModelProfilePhotoLayoutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProfilePhotoLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the text of tvSetHomeAirport.
     */
    private boolean onChangeViewModelSetAirportText(androidx.lifecycle.LiveData<java.lang.String> ViewModelSetAirportText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the visibility of the loyalty programs title.
     */
    private boolean onChangeViewModelLoyaltyProgramsViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoyaltyProgramsViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the visibility of tvUserInitial, whose text is driven by bit 0x4000.
     */
    private boolean onChangeViewModelUserInitialTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserInitialTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the visibility of both the email header and the user name view.
     */
    private boolean onChangeViewModelEmailTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmailTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives both the edit button's visibility and whether the photo layout is
     * clickable.
     */
    private boolean onChangeViewModelProfilePhotoEditVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelProfilePhotoEditVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives the visibility of the login and sign-up icon.
     */
    private boolean onChangeViewModelGlobeIconVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGlobeIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the text of tvUserInitial.
     */
    private boolean onChangeViewModelUserInitialText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserInitialText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives the text of the email header.
     */
    private boolean onChangeViewModelEmailAddressText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelEmailAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives the visibility of tvSignIn; its click listener is set only on a model
     * change or full invalidate.
     */
    private boolean onChangeViewModelSignInTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSignInTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 drives the visibility of tvHomeAirport, separate from its text on bit 0x1.
     */
    private boolean onChangeViewModelHomeAirportTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHomeAirportTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 drives the visibility of the personal details section title.
     */
    private boolean onChangeViewModelPersonalDetailsRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPersonalDetailsRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under one lock, so a LiveData change arriving while this pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false; a value whose read block is skipped is never used,
        // because the matching view update is guarded by the same mask.
        java.lang.Boolean viewModelMemberOnlyDealsTextVisibleGetValue = null;
        java.lang.Boolean viewModelProfilePhotoImageViewVisibleGetValue = null;
        java.lang.Boolean viewModelFeaturesSectionVisibleGetValue = null;
        java.lang.CharSequence viewModelHomeAirportTextGetValue = null;
        java.lang.Boolean viewModelHomeAirportTextViewVisibleGetValue = null;
        // mViewModel is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.pelratra.android.profile.ProfileViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoyaltyProgramsViewVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalDetailsRowVisible = null;
        java.lang.String viewModelSetAirportTextGetValue = null;
        java.lang.Boolean viewModelEditHomeAirportRowVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSetAirportText = null;
        java.lang.Boolean viewModelSignInTextViewVisibleGetValue = null;
        java.lang.Boolean viewModelWelcomeTextVisibleGetValue = null;
        java.lang.Boolean viewModelPersonalDetailsRowVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoyaltyProgramsViewVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGlobeIconVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWelcomeTextVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFeaturesSectionVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProfilePhotoEditVisible = false;
        java.lang.CharSequence viewModelUserNameTextGetValue = null;
        java.lang.Boolean viewModelEmailTextViewVisibleGetValue = null;
        java.lang.String viewModelUserInitialTextGetValue = null;
        java.lang.CharSequence viewModelEmailAddressTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMemberOnlyDealsTextVisible = null;
        java.lang.Boolean viewModelGlobeIconVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserInitialTextViewVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEditHomeAirportRowVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHomeAirportTextViewVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfilePhotoImageViewVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSignInTextViewVisible = null;
        java.lang.Boolean viewModelProfilePhotoEditVisibleGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelProfilePhotoEditVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserInitialText = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelHomeAirportText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmailTextViewVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfilePhotoLayoutVisible = null;
        SignInClickListener viewModelSignInAndroidViewViewOnClickListener = null;
        EditHomeAirportClickListener viewModelEditHomeAirportAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelEmailAddressText = null;
        java.lang.Boolean viewModelProfilePhotoLayoutVisibleGetValue = null;
        java.lang.Boolean viewModelUserInitialTextViewVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelUserNameText = null;

        // 0x1fffff covers bits 0 to 20; with none set nothing is read or written here, but the
        // section executions at the end still run.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Mask 0x180001 is flag 0, flag 19 and flag 20 together, so this block runs when the
            // LiveData changed, when a new view model was set, or after invalidateAll; each later
            // block has the same shape with its own bit.
            if ((dirtyFlags & 0x180001L) != 0) {
                    // read viewModel.homeAirportText
                    viewModelHomeAirportText = null;
                if (viewModel != null) {
                    viewModelHomeAirportText = viewModel.getHomeAirportText();
                }
                // Registering under local id 0 replaces any earlier observation for that id; with
                // no view model the LiveData is null, the observer is dropped and the text stays
                // null.
                updateLiveDataRegistration(0, viewModelHomeAirportText);


                // getValue can be null when the LiveData holds no value yet; that null is passed
                // on unchanged to the view setter.
                if (viewModelHomeAirportText != null) {
                    // read viewModel.homeAirportText.getValue()
                    viewModelHomeAirportTextGetValue = viewModelHomeAirportText.getValue();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                    // read viewModel.userNameText
                    viewModelUserNameText = null;
                if (viewModel != null) {
                    viewModelUserNameText = viewModel.getUserNameText();
                }
                updateLiveDataRegistration(1, viewModelUserNameText);


                if (viewModelUserNameText != null) {
                    // read viewModel.userNameText.getValue()
                    viewModelUserNameTextGetValue = viewModelUserNameText.getValue();
                }
            }
            // Runs only for a new view model or a full invalidate, since the listeners depend on
            // the model object itself, not on any LiveData. Each cached listener is created once,
            // pointed at the current model and returned by setValue; with no model the result is
            // null, which later clears the click on the text view.
            if ((dirtyFlags & 0x180000L) != 0) {



                    // read viewModel != null ? viewModel::signInTextViewClick : null
                    viewModelSignInAndroidViewViewOnClickListener = ((viewModel) == (null)) ? (null) : (((signInListener == null) ? (signInListener = new SignInClickListener()) : signInListener).setValue(viewModel));
                    // read viewModel != null ? viewModel::editHomeAirportTextViewClick : null
                    viewModelEditHomeAirportAndroidViewViewOnClickListener = ((viewModel) == (null)) ? (null) : (((editHomeAirportListener == null) ? (editHomeAirportListener = new EditHomeAirportClickListener()) : editHomeAirportListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                    // read viewModel.featuresSectionVisible
                    viewModelFeaturesSectionVisible = null;
                if (viewModel != null) {
                    viewModelFeaturesSectionVisible = viewModel.getFeaturesSectionVisible();
                }
                // Local id 2 must match case 2 in onFieldChange, which casts to LiveData<Boolean>;
                // changing a registration index means changing that case as well.
                updateLiveDataRegistration(2, viewModelFeaturesSectionVisible);


                if (viewModelFeaturesSectionVisible != null) {
                    // read viewModel.featuresSectionVisible.getValue()
                    viewModelFeaturesSectionVisibleGetValue = viewModelFeaturesSectionVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                    // read viewModel.editHomeAirportRowVisible
                    viewModelEditHomeAirportRowVisible = null;
                if (viewModel != null) {
                    viewModelEditHomeAirportRowVisible = viewModel.getEditHomeAirportRowVisible();
                }
                updateLiveDataRegistration(3, viewModelEditHomeAirportRowVisible);


                if (viewModelEditHomeAirportRowVisible != null) {
                    // read viewModel.editHomeAirportRowVisible.getValue()
                    viewModelEditHomeAirportRowVisibleGetValue = viewModelEditHomeAirportRowVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                    // read viewModel.welcomeTextVisible
                    viewModelWelcomeTextVisible = null;
                if (viewModel != null) {
                    viewModelWelcomeTextVisible = viewModel.getWelcomeTextVisible();
                }
                updateLiveDataRegistration(4, viewModelWelcomeTextVisible);


                if (viewModelWelcomeTextVisible != null) {
                    // read viewModel.welcomeTextVisible.getValue()
                    viewModelWelcomeTextVisibleGetValue = viewModelWelcomeTextVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                    // read viewModel.memberOnlyDealsTextVisible
                    viewModelMemberOnlyDealsTextVisible = null;
                if (viewModel != null) {
                    viewModelMemberOnlyDealsTextVisible = viewModel.getMemberOnlyDealsTextVisible();
                }
                updateLiveDataRegistration(5, viewModelMemberOnlyDealsTextVisible);


                if (viewModelMemberOnlyDealsTextVisible != null) {
                    // read viewModel.memberOnlyDealsTextVisible.getValue()
                    viewModelMemberOnlyDealsTextVisibleGetValue = viewModelMemberOnlyDealsTextVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                    // read viewModel.profilePhotoImageViewVisible
                    viewModelProfilePhotoImageViewVisible = null;
                if (viewModel != null) {
                    viewModelProfilePhotoImageViewVisible = viewModel.getProfilePhotoImageViewVisible();
                }
                updateLiveDataRegistration(6, viewModelProfilePhotoImageViewVisible);


                if (viewModelProfilePhotoImageViewVisible != null) {
                    // read viewModel.profilePhotoImageViewVisible.getValue()
                    viewModelProfilePhotoImageViewVisibleGetValue = viewModelProfilePhotoImageViewVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                    // read viewModel.profilePhotoLayoutVisible
                    viewModelProfilePhotoLayoutVisible = null;
                if (viewModel != null) {
                    viewModelProfilePhotoLayoutVisible = viewModel.getProfilePhotoLayoutVisible();
                }
                updateLiveDataRegistration(7, viewModelProfilePhotoLayoutVisible);


                if (viewModelProfilePhotoLayoutVisible != null) {
                    // read viewModel.profilePhotoLayoutVisible.getValue()
                    viewModelProfilePhotoLayoutVisibleGetValue = viewModelProfilePhotoLayoutVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                    // read viewModel.setAirportText
                    viewModelSetAirportText = null;
                if (viewModel != null) {
                    viewModelSetAirportText = viewModel.getSetAirportText();
                }
                updateLiveDataRegistration(8, viewModelSetAirportText);


                if (viewModelSetAirportText != null) {
                    // read viewModel.setAirportText.getValue()
                    viewModelSetAirportTextGetValue = viewModelSetAirportText.getValue();
                }
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                    // read viewModel.loyaltyProgramsViewVisible
                    viewModelLoyaltyProgramsViewVisible = null;
                if (viewModel != null) {
                    viewModelLoyaltyProgramsViewVisible = viewModel.getLoyaltyProgramsViewVisible();
                }
                updateLiveDataRegistration(9, viewModelLoyaltyProgramsViewVisible);


                if (viewModelLoyaltyProgramsViewVisible != null) {
                    // read viewModel.loyaltyProgramsViewVisible.getValue()
                    viewModelLoyaltyProgramsViewVisibleGetValue = viewModelLoyaltyProgramsViewVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                    // read viewModel.userInitialTextViewVisible
                    viewModelUserInitialTextViewVisible = null;
                if (viewModel != null) {
                    viewModelUserInitialTextViewVisible = viewModel.getUserInitialTextViewVisible();
                }
                updateLiveDataRegistration(10, viewModelUserInitialTextViewVisible);


                if (viewModelUserInitialTextViewVisible != null) {
                    // read viewModel.userInitialTextViewVisible.getValue()
                    viewModelUserInitialTextViewVisibleGetValue = viewModelUserInitialTextViewVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                    // read viewModel.emailTextViewVisible
                    viewModelEmailTextViewVisible = null;
                if (viewModel != null) {
                    viewModelEmailTextViewVisible = viewModel.getEmailTextViewVisible();
                }
                updateLiveDataRegistration(11, viewModelEmailTextViewVisible);


                if (viewModelEmailTextViewVisible != null) {
                    // read viewModel.emailTextViewVisible.getValue()
                    viewModelEmailTextViewVisibleGetValue = viewModelEmailTextViewVisible.getValue();
                }
            }
            // Mask 0x181000 covers bit 12 plus the model and full-invalidate bits; the same mask
            // guards both views this value drives.
            if ((dirtyFlags & 0x181000L) != 0) {
                    // read viewModel.profilePhotoEditVisible
                    viewModelProfilePhotoEditVisible = null;
                if (viewModel != null) {
                    viewModelProfilePhotoEditVisible = viewModel.getProfilePhotoEditVisible();
                }
                updateLiveDataRegistration(12, viewModelProfilePhotoEditVisible);


                // Both the boxed value for setViewVisible and its unboxed form are kept; safeUnbox
                // maps null to false, for example before the LiveData has a value, which leaves
                // the photo layout unclickable.
                if (viewModelProfilePhotoEditVisible != null) {
                    // read viewModel.profilePhotoEditVisible.getValue()
                    viewModelProfilePhotoEditVisibleGetValue = viewModelProfilePhotoEditVisible.getValue();
                }

                    // read ViewDataBinding.safeUnbox(viewModel.profilePhotoEditVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProfilePhotoEditVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfilePhotoEditVisibleGetValue);
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                    // read viewModel.globeIconVisible
                    viewModelGlobeIconVisible = null;
                if (viewModel != null) {
                    viewModelGlobeIconVisible = viewModel.getGlobeIconVisible();
                }
                updateLiveDataRegistration(13, viewModelGlobeIconVisible);


                if (viewModelGlobeIconVisible != null) {
                    // read viewModel.globeIconVisible.getValue()
                    viewModelGlobeIconVisibleGetValue = viewModelGlobeIconVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                    // read viewModel.userInitialText
                    viewModelUserInitialText = null;
                if (viewModel != null) {
                    viewModelUserInitialText = viewModel.getUserInitialText();
                }
                updateLiveDataRegistration(14, viewModelUserInitialText);


                if (viewModelUserInitialText != null) {
                    // read viewModel.userInitialText.getValue()
                    viewModelUserInitialTextGetValue = viewModelUserInitialText.getValue();
                }
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                    // read viewModel.emailAddressText
                    viewModelEmailAddressText = null;
                if (viewModel != null) {
                    viewModelEmailAddressText = viewModel.getEmailAddressText();
                }
                updateLiveDataRegistration(15, viewModelEmailAddressText);


                if (viewModelEmailAddressText != null) {
                    // read viewModel.emailAddressText.getValue()
                    viewModelEmailAddressTextGetValue = viewModelEmailAddressText.getValue();
                }
            }
            // Mask 0x190000 is bit 16 with flags 19 and 20.
            if ((dirtyFlags & 0x190000L) != 0) {
                    // read viewModel.signInTextViewVisible
                    viewModelSignInTextViewVisible = null;
                if (viewModel != null) {
                    viewModelSignInTextViewVisible = viewModel.getSignInTextViewVisible();
                }
                updateLiveDataRegistration(16, viewModelSignInTextViewVisible);


                if (viewModelSignInTextViewVisible != null) {
                    // read viewModel.signInTextViewVisible.getValue()
                    viewModelSignInTextViewVisibleGetValue = viewModelSignInTextViewVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                    // read viewModel.homeAirportTextViewVisible
                    viewModelHomeAirportTextViewVisible = null;
                if (viewModel != null) {
                    viewModelHomeAirportTextViewVisible = viewModel.getHomeAirportTextViewVisible();
                }
                updateLiveDataRegistration(17, viewModelHomeAirportTextViewVisible);


                if (viewModelHomeAirportTextViewVisible != null) {
                    // read viewModel.homeAirportTextViewVisible.getValue()
                    viewModelHomeAirportTextViewVisibleGetValue = viewModelHomeAirportTextViewVisible.getValue();
                }
            }
            // Last read block; mask 0x1c0000 is bit 18 with flags 19 and 20.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                    // read viewModel.personalDetailsRowVisible
                    viewModelPersonalDetailsRowVisible = null;
                if (viewModel != null) {
                    viewModelPersonalDetailsRowVisible = viewModel.getPersonalDetailsRowVisible();
                }
                updateLiveDataRegistration(18, viewModelPersonalDetailsRowVisible);


                if (viewModelPersonalDetailsRowVisible != null) {
                    // read viewModel.personalDetailsRowVisible.getValue()
                    viewModelPersonalDetailsRowVisibleGetValue = viewModelPersonalDetailsRowVisible.getValue();
                }
            }
        }
        // Bound only on flag 20, that is in the first pass and after invalidateAll, because this
        // listener never changes; a new view model alone does not rebind it.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.btnProfilePhotoEdit.setOnClickListener(photoEditClickListener);
        }
        // One mask drives both the edit button's visibility and the photo layout's click handling,
        // so they always update together.
        if ((dirtyFlags & 0x181000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.btnProfilePhotoEdit, viewModelProfilePhotoEditVisibleGetValue);
            // ViewBindingAdapter.setOnClick sets the listener and makes the layout clickable only
            // when the flag is true, so taps on the layout reach _internalCallbackOnClick only
            // while profilePhotoEditVisible is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.profilePhotoLayout, photoLayoutClickListener, androidxDatabindingViewDataBindingSafeUnboxViewModelProfilePhotoEditVisible);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.ivProfilePhoto, viewModelProfilePhotoImageViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loginSignUpIcon, viewModelGlobeIconVisibleGetValue);
        }
        // Runs only for a new view model or full invalidate. The sections get the same model, and
        // the two text views get the listeners built earlier, or null when no model is bound.
        if ((dirtyFlags & 0x180000L) != 0) {

            this.loyaltyProgramsSection.setViewModel(viewModel);
            this.personalDetailsSection.setViewModel(viewModel);
            this.featuresSection.setViewModel(viewModel);
            this.settingsSection.setViewModel(viewModel);
            this.infoSection.setViewModel(viewModel);
            this.adminSection.setViewModel(viewModel);
            this.logoutSection.setViewModel(viewModel);
            this.tvSetHomeAirport.setOnClickListener(viewModelEditHomeAirportAndroidViewViewOnClickListener);
            this.tvSignIn.setOnClickListener(viewModelSignInAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.membersDealsText, viewModelMemberOnlyDealsTextVisibleGetValue);
        }
        if ((dirtyFlags & 0x180080L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.profilePhotoLayout, viewModelProfilePhotoLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmailHeader, viewModelEmailAddressTextGetValue);
        }
        // The email header and user name view both take their visibility from flag 11, so they are
        // shown or hidden together.
        if ((dirtyFlags & 0x180800L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvEmailHeader, viewModelEmailTextViewVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvUserName, viewModelEmailTextViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvFeaturesSectionTitle, viewModelFeaturesSectionVisibleGetValue);
        }
        // Text and visibility of tvHomeAirport come from separate bits, 0 and 17, so either can
        // change without the other being rewritten.
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeAirport, viewModelHomeAirportTextGetValue);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvHomeAirport, viewModelHomeAirportTextViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvLoyaltyProgramsTitle, viewModelLoyaltyProgramsViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvPersonalDetailsSectionTitle, viewModelPersonalDetailsRowVisibleGetValue);
        }
        // tvSetHomeAirport likewise has its text on bit 8 and its visibility on bit 3.
        if ((dirtyFlags & 0x180100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetHomeAirport, viewModelSetAirportTextGetValue);
        }
        if ((dirtyFlags & 0x180008L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvSetHomeAirport, viewModelEditHomeAirportRowVisibleGetValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvSignIn, viewModelSignInTextViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserInitial, viewModelUserInitialTextGetValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvUserInitial, viewModelUserInitialTextViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameTextGetValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvWelcomeText, viewModelWelcomeTextVisibleGetValue);
        }
        // Sections run last, after their setViewModel calls above, so on a model change they bind
        // with the new model in this same pass.
        executeBindingsOn(loyaltyProgramsSection);
        executeBindingsOn(personalDetailsSection);
        executeBindingsOn(featuresSection);
        executeBindingsOn(settingsSection);
        executeBindingsOn(infoSection);
        executeBindingsOn(adminSection);
        executeBindingsOn(logoutSection);
    }
// Listener Stub Implementations
    public static class SignInClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the view model whose sign-in handler this listener forwards clicks to.
         */
        private com.pelratra.android.profile.ProfileViewModel value;
        /**
         * Returns null for a null model, so executeBindings can pass the result straight to
         * setOnClickListener and clear the click; otherwise returns this listener for reuse.
         */
        public SignInClickListener setValue(com.pelratra.android.profile.ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view. setValue hands out this listener only for a non-null
            // model, and executeBindings attaches only what setValue returns.
            this.value.signInTextViewClick(arg0); 
        }
    }
    /**
     * Same pattern as SignInClickListener, for the set-home-airport text view.
     */
    public static class EditHomeAirportClickListener implements android.view.View.OnClickListener {
        private com.pelratra.android.profile.ProfileViewModel value;
        public EditHomeAirportClickListener setValue(com.pelratra.android.profile.ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to editHomeAirportTextViewClick on the model last given to
            // setValue.
            this.value.editHomeAirportTextViewClick(arg0); 
        }
    }
    /**
     * Reads the view model at click time rather than at bind time, so a click after setViewModel
     * goes to the newest model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // source 1 is the photo layout, source 2 the photo edit button; both open the picture action
        if (sourceId == 1 || sourceId == 2) {
            // localize variables for thread safety
            // viewModel
            com.pelratra.android.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model bound, the click is ignored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Both source ids end here; the clicked view argument is not passed on to the view
                // model.
                viewModel.profilePictureClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.homeAirportText
        flag 1 (0x2L): viewModel.userNameText
        flag 2 (0x4L): viewModel.featuresSectionVisible
        flag 3 (0x8L): viewModel.editHomeAirportRowVisible
        flag 4 (0x10L): viewModel.welcomeTextVisible
        flag 5 (0x20L): viewModel.memberOnlyDealsTextVisible
        flag 6 (0x40L): viewModel.profilePhotoImageViewVisible
        flag 7 (0x80L): viewModel.profilePhotoLayoutVisible
        flag 8 (0x100L): viewModel.setAirportText
        flag 9 (0x200L): viewModel.loyaltyProgramsViewVisible
        flag 10 (0x400L): viewModel.userInitialTextViewVisible
        flag 11 (0x800L): viewModel.emailTextViewVisible
        flag 12 (0x1000L): viewModel.profilePhotoEditVisible
        flag 13 (0x2000L): viewModel.globeIconVisible
        flag 14 (0x4000L): viewModel.userInitialText
        flag 15 (0x8000L): viewModel.emailAddressText
        flag 16 (0x10000L): viewModel.signInTextViewVisible
        flag 17 (0x20000L): viewModel.homeAirportTextViewVisible
        flag 18 (0x40000L): viewModel.personalDetailsRowVisible
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
