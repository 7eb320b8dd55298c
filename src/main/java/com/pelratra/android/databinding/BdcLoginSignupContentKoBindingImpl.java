/*
 * Binds six view models to the buttons of a sign-in layout. Two EmailLoginTypeViewModel instances
 * set the text and enabled state of signInBtn and signUpBtn. Four LoginButtonViewModel instances
 * set the loading and visibility state of bookingLogin, facebookLogin, googleLogin and naverLogin.
 * Setters and property callbacks only OR bits into the shared mDirtyFlags mask under the object
 * lock. executeBindings later takes and clears that mask and updates only the views whose bits are
 * set, while clicks come back through _internalCallbackOnClick by source id.
 */
package com.pelratra.android.databinding;

/**
 * Implements ViewClickCallback so each of the six ViewClickListener instances built in the
 * constructor, given this object and a source id, can be switched on in _internalCallbackOnClick.
 */
public class BdcLoginSignupContentKoBindingImpl extends BdcLoginSignupContentKoBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views that are found by id but have no bound expressions. Each maps a layout id to its
        // slot in the array mapBindings fills: slots 7 to 16, after the root at 0 and the six
        // bound buttons at 1 to 6.
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.mainLoginLayout, 7);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.brandLogo, 8);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.heading, 9);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.subtitle, 10);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.alreadyHaveAccount, 11);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.leftDivider, 12);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.dividerText, 13);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.rightDivider, 14);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.footerBarrier, 15);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.signupFooterText, 16);
    }

    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * One click listener per bound button, each built with a source id from 1 to 6. mCallback3 has
     * id 1 and goes on signUpBtn, and so on up to mCallback8 with id 6 on googleLogin.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    public BdcLoginSignupContentKoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View[] root) {
        // mapBindings collects the layout's views into a 17-slot array, which the private
        // constructor below indexes into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BdcLoginSignupContentKoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] root, Object[] bindings) {
        // The 6 is the number of observable local fields, one per view model, matching
        // updateRegistration slots 0 to 5. The casts must follow the superclass constructor's
        // parameter order; a wrong index puts the wrong view in a field or fails with
        // ClassCastException.
        super(bindingComponent, root[0], 6
                // Bindables
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
                , (com.pelratra.android.login.LoginTypeHighlightedOptionButton) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[13]
                , (com.pelratra.android.login.LoginTypeOptionButton) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[15]
                , (com.pelratra.android.login.LoginTypeOptionButton) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.pelratra.android.login.LoginTypeHighlightedOptionButton) bindings[3]
                , (android.view.View) bindings[14]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[10]
        );
        // Clears the tags used to locate the bound views; setRootTag then attaches this binding to
        // the root views.
        this.bookingLogin.setTag(null);
        this.facebookLogin.setTag(null);
        this.googleLogin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.naverLogin.setTag(null);
        this.signInBtn.setTag(null);
        this.signUpBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.pelratra.android.callbacks.ViewClickListener(this, 6);
        mCallback6 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        mCallback4 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback7 = new com.pelratra.android.callbacks.ViewClickListener(this, 5);
        mCallback5 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        mCallback3 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Requests a full pass even though no view model is set yet, so the first executeBindings
        // attaches the listeners and writes every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones start value of
                // mDirtyFlags. 0x40000 is flag 18, and every mask tested in executeBindings
                // includes it, so this one bit drives every view update.
                mDirtyFlags = 0x40000L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several
        // invalidations in a row end up in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a single property bit from
            // onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches on the numeric variable id. An id not listed returns false, so the caller can
        // tell the variable is not part of this layout. A value of the wrong type for a listed id
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setGoToLoginViewModel((com.pelratra.android.login.EmailLoginTypeViewModel) variable);
        }
        else if (22 == variableId) {
            setGoogleViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
        }
        else if (18 == variableId) {
            setFacebookViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
        }
        else if (39 == variableId) {
            setNaverViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
        }
        else if (4 == variableId) {
            setBookingViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
        }
        else if (21 == variableId) {
            setGoToSignUpViewModel((com.pelratra.android.login.EmailLoginTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoToLoginViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToLoginViewModel) {
        // updateRegistration must come first: it stops observing the previous model in slot 0 and
        // observes the new one, so later changes reach onFieldChange as localFieldId 0. Bit 0x1
        // alone then refreshes both title and enabled, because both the 0x40041 and 0x40081 masks
        // contain it.
        updateRegistration(0, GoToLoginViewModel);
        this.mGoToLoginViewModel = GoToLoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setGoogleViewModel(com.pelratra.android.login.LoginButtonViewModel GoogleViewModel) {
        // Same order as the other setters, using slot 1 and bit 0x2, which both googleLogin masks
        // (0x40102 and 0x40202) include.
        updateRegistration(1, GoogleViewModel);
        this.mGoogleViewModel = GoogleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFacebookViewModel(com.pelratra.android.login.LoginButtonViewModel FacebookViewModel) {
        updateRegistration(2, FacebookViewModel);
        this.mFacebookViewModel = FacebookViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setNaverViewModel(com.pelratra.android.login.LoginButtonViewModel NaverViewModel) {
        updateRegistration(3, NaverViewModel);
        this.mNaverViewModel = NaverViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setBookingViewModel(com.pelratra.android.login.LoginButtonViewModel BookingViewModel) {
        // Slot 4 and bit 0x10; note that the variable id passed to notifyPropertyChanged (4) is
        // unrelated to the slot number.
        updateRegistration(4, BookingViewModel);
        this.mBookingViewModel = BookingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setGoToSignUpViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel) {
        updateRegistration(5, GoToSignUpViewModel);
        this.mGoToSignUpViewModel = GoToSignUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each setter passed to updateRegistration (0 to 5). Returning
        // true tells the base class the views need a rebind; an unknown slot or property id
        // returns false and leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeGoToLoginViewModel((com.pelratra.android.login.EmailLoginTypeViewModel) object, fieldId);
            case 1 :
                return onChangeGoogleViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 2 :
                return onChangeFacebookViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 3 :
                return onChangeNaverViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 4 :
                return onChangeBookingViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 5 :
                return onChangeGoToSignUpViewModel((com.pelratra.android.login.EmailLoginTypeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to narrow bits so executeBindings reads only what changed. For example, a
     * title change sets 0x40, which matches the 0x40041 text mask but not 0x40081, so
     * signInBtn.setEnabled is not called again.
     */
    private boolean onChangeGoToLoginViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToLoginViewModel, int fieldId) {
        // 0: whole object, 80: title, 15: enabled
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case for a loading change, which sets 0x100. In executeBindings, 0x100 & 0x40302 is
     * nonzero; 0x100 & 0x40102 is nonzero, so getLoading is read; 0x100 & 0x40202 is zero, so
     * visible is skipped. Only googleLogin.setLoading runs.
     */
    private boolean onChangeGoogleViewModel(com.pelratra.android.login.LoginButtonViewModel GoogleViewModel, int fieldId) {
        // 0: whole object, 34: loading, 88: visible
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same scheme as the other login-button models, with 0x400 for loading and 0x800 for visible.
     */
    private boolean onChangeFacebookViewModel(com.pelratra.android.login.LoginButtonViewModel FacebookViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses 0x1000 for loading and 0x2000 for visible, tested by the 0x41008 and 0x42008 masks.
     */
    private boolean onChangeNaverViewModel(com.pelratra.android.login.LoginButtonViewModel NaverViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses 0x4000 for loading and 0x8000 for visible, tested by the 0x44010 and 0x48010 masks.
     */
    private boolean onChangeBookingViewModel(com.pelratra.android.login.LoginButtonViewModel BookingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors onChangeGoToLoginViewModel, but with 0x10000 for title and 0x20000 for enabled,
     * which the signUpBtn masks 0x50020 and 0x60020 test.
     */
    private boolean onChangeGoToSignUpViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goToLoginViewModelTitle = null;
        boolean goToLoginViewModelEnabled = false;
        // Each view model is copied to a local once, so all reads below use one instance even if a
        // setter runs meanwhile. A null model keeps the defaults, so its button gets null text,
        // enabled false, loading false or visible false.
        com.pelratra.android.login.EmailLoginTypeViewModel goToLoginViewModel = mGoToLoginViewModel;
        com.pelratra.android.login.LoginButtonViewModel googleViewModel = mGoogleViewModel;
        com.pelratra.android.login.LoginButtonViewModel facebookViewModel = mFacebookViewModel;
        boolean naverViewModelLoading = false;
        boolean bookingViewModelVisible = false;
        com.pelratra.android.login.LoginButtonViewModel naverViewModel = mNaverViewModel;
        boolean googleViewModelLoading = false;
        boolean facebookViewModelVisible = false;
        com.pelratra.android.login.LoginButtonViewModel bookingViewModel = mBookingViewModel;
        java.lang.String goToSignUpViewModelTitle = null;
        boolean goToSignUpViewModelEnabled = false;
        com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;
        boolean facebookViewModelLoading = false;
        boolean googleViewModelVisible = false;
        boolean naverViewModelVisible = false;
        boolean bookingViewModelLoading = false;

        // Each outer mask is the union of the two inner masks for one model, so that model's
        // getters are skipped entirely when none of its bits is set. For example, 0x400c1 is full
        // rebind 0x40000 plus title 0x40, enabled 0x80 and whole model 0x1.
        if ((dirtyFlags & 0x400c1L) != 0) {

            if ((dirtyFlags & 0x40081L) != 0) {
                if (goToLoginViewModel != null) {
                    // read goToLoginViewModel.enabled
                    goToLoginViewModelEnabled = goToLoginViewModel.getEnabled();
                }
            }
            if ((dirtyFlags & 0x40041L) != 0) {
                if (goToLoginViewModel != null) {
                    // read goToLoginViewModel.title
                    goToLoginViewModelTitle = goToLoginViewModel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x40302L) != 0) {

            if ((dirtyFlags & 0x40102L) != 0) {
                if (googleViewModel != null) {
                    // read googleViewModel.loading
                    googleViewModelLoading = googleViewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x40202L) != 0) {
                if (googleViewModel != null) {
                    // read googleViewModel.visible
                    googleViewModelVisible = googleViewModel.getVisible();
                }
            }
        }
        if ((dirtyFlags & 0x40c04L) != 0) {

            if ((dirtyFlags & 0x40404L) != 0) {
                if (facebookViewModel != null) {
                    // read facebookViewModel.loading
                    facebookViewModelLoading = facebookViewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x40804L) != 0) {
                if (facebookViewModel != null) {
                    // read facebookViewModel.visible
                    facebookViewModelVisible = facebookViewModel.getVisible();
                }
            }
        }
        if ((dirtyFlags & 0x43008L) != 0) {

            if ((dirtyFlags & 0x41008L) != 0) {
                if (naverViewModel != null) {
                    // read naverViewModel.loading
                    naverViewModelLoading = naverViewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x42008L) != 0) {
                if (naverViewModel != null) {
                    // read naverViewModel.visible
                    naverViewModelVisible = naverViewModel.getVisible();
                }
            }
        }
        if ((dirtyFlags & 0x4c010L) != 0) {

            if ((dirtyFlags & 0x44010L) != 0) {
                if (bookingViewModel != null) {
                    // read bookingViewModel.loading
                    bookingViewModelLoading = bookingViewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x48010L) != 0) {
                if (bookingViewModel != null) {
                    // read bookingViewModel.visible
                    bookingViewModelVisible = bookingViewModel.getVisible();
                }
            }
        }
        if ((dirtyFlags & 0x70020L) != 0) {

            if ((dirtyFlags & 0x60020L) != 0) {
                if (goToSignUpViewModel != null) {
                    // read goToSignUpViewModel.enabled
                    goToSignUpViewModelEnabled = goToSignUpViewModel.getEnabled();
                }
            }
            if ((dirtyFlags & 0x50020L) != 0) {
                if (goToSignUpViewModel != null) {
                    // read goToSignUpViewModel.title
                    goToSignUpViewModelTitle = goToSignUpViewModel.getTitle();
                }
            }
        }
        // Listeners are set only on a full rebind, because the listener objects never change; each
        // one reads its model field at click time.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.bookingLogin.setOnClickListener(mCallback6);
            this.facebookLogin.setOnClickListener(mCallback7);
            this.googleLogin.setOnClickListener(mCallback8);
            this.naverLogin.setOnClickListener(mCallback5);
            this.signInBtn.setOnClickListener(mCallback4);
            this.signUpBtn.setOnClickListener(mCallback3);
        }
        // Each view write uses the same mask as the read that fed it, so a view is written only
        // when its value was read in this pass.
        if ((dirtyFlags & 0x44010L) != 0) {

            this.bookingLogin.setLoading(bookingViewModelLoading);
        }
        if ((dirtyFlags & 0x48010L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.bookingLogin, bookingViewModelVisible);
        }
        if ((dirtyFlags & 0x40404L) != 0) {

            this.facebookLogin.setLoading(facebookViewModelLoading);
        }
        if ((dirtyFlags & 0x40804L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.facebookLogin, facebookViewModelVisible);
        }
        if ((dirtyFlags & 0x40102L) != 0) {

            this.googleLogin.setLoading(googleViewModelLoading);
        }
        if ((dirtyFlags & 0x40202L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.googleLogin, googleViewModelVisible);
        }
        if ((dirtyFlags & 0x41008L) != 0) {

            this.naverLogin.setLoading(naverViewModelLoading);
        }
        if ((dirtyFlags & 0x42008L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.naverLogin, naverViewModelVisible);
        }
        if ((dirtyFlags & 0x40041L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals what the view
            // already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInBtn, goToLoginViewModelTitle);
        }
        if ((dirtyFlags & 0x40081L) != 0) {

            this.signInBtn.setEnabled(goToLoginViewModelEnabled);
        }
        if ((dirtyFlags & 0x50020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpBtn, goToSignUpViewModelTitle);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            this.signUpBtn.setEnabled(goToSignUpViewModelEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is the id given to each ViewClickListener: 1 is signUpBtn, 2 signInBtn, 3
        // naverLogin, 4 bookingLogin, 5 facebookLogin and 6 googleLogin. The model field is read
        // at click time, so a null model ignores the click, and an unknown id does nothing.
        switch (sourceId) {
            case 1: {
                com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;
                if (goToSignUpViewModel != null) {
                    // The same method is called for id 2; the two email buttons differ only in
                    // which model instance receives the call.
                    goToSignUpViewModel.onEmailLoginTypeButtonClicked();
                }
                break;
            }
            case 2: {
                com.pelratra.android.login.EmailLoginTypeViewModel goToLoginViewModel = mGoToLoginViewModel;
                if (goToLoginViewModel != null) {
                    goToLoginViewModel.onEmailLoginTypeButtonClicked();
                }
                break;
            }
            case 3: {
                com.pelratra.android.login.LoginButtonViewModel naverViewModel = mNaverViewModel;
                if (naverViewModel != null) {
                    naverViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 4: {
                com.pelratra.android.login.LoginButtonViewModel bookingViewModel = mBookingViewModel;
                if (bookingViewModel != null) {
                    bookingViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 5: {
                com.pelratra.android.login.LoginButtonViewModel facebookViewModel = mFacebookViewModel;
                if (facebookViewModel != null) {
                    facebookViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 6: {
                com.pelratra.android.login.LoginButtonViewModel googleViewModel = mGoogleViewModel;
                if (googleViewModel != null) {
                    googleViewModel.onLoginButtonClicked();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goToLoginViewModel
        flag 1 (0x2L): googleViewModel
        flag 2 (0x4L): facebookViewModel
        flag 3 (0x8L): naverViewModel
        flag 4 (0x10L): bookingViewModel
        flag 5 (0x20L): goToSignUpViewModel
        flag 6 (0x40L): goToLoginViewModel.title
        flag 7 (0x80L): goToLoginViewModel.enabled
        flag 8 (0x100L): googleViewModel.loading
        flag 9 (0x200L): googleViewModel.visible
        flag 10 (0x400L): facebookViewModel.loading
        flag 11 (0x800L): facebookViewModel.visible
        flag 12 (0x1000L): naverViewModel.loading
        flag 13 (0x2000L): naverViewModel.visible
        flag 14 (0x4000L): bookingViewModel.loading
        flag 15 (0x8000L): bookingViewModel.visible
        flag 16 (0x10000L): goToSignUpViewModel.title
        flag 17 (0x20000L): goToSignUpViewModel.enabled
        flag 18 (0x40000L): full rebind
    flag mapping end*/
}
