/*
 * Binds the login-options bottom sheet to four view models. A LoginTypesViewModel's two LiveData
 * flags drive the divider and sign-up visibility. Two LoginButtonViewModels drive loading and
 * visibility of the booking and Facebook buttons, and an EmailLoginTypeViewModel drives whether
 * sign-up is enabled. Setters and change callbacks only OR bits into mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits, reads only the values whose bits are
 * set, and pushes them to the views. Four click listeners created in the constructor route taps
 * through _internalCallbackOnClick back to the LoginTypesViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.stetho.R;

@SuppressWarnings({"unchecked","deprecation"})
public class LoginBottomSheetBinding extends LoginOptionsBottomSheetBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is the last of the nine slots the constructor requests, and the title is passed
        // to the parent as bindings[8].
        sViewsWithIds.put(R.id.title, 8);
    }

    // Bit map: 0x1 dividerVisible LiveData, 0x2 Facebook model, 0x4 booking model, 0x8
    // isEmailSignInVisible LiveData, 0x10 sign-up model, 0x20 bottom-sheet model, 0x40/0x80
    // Facebook loading/visible, 0x100/0x200 booking loading/visible, 0x400 sign-up enabled, 0x800
    // full refresh. Starting at -1 sets all of them, so the first pass reads every value and
    // attaches the listeners.
    private long mDirtyFlags = -1L;
    
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // Each listener wraps this binding with a source id; the number in its name does not match
    // that id.
    private final android.view.View.OnClickListener mCallback114;
    private final android.view.View.OnClickListener mCallback112;
    private final android.view.View.OnClickListener mCallback115;
    private final android.view.View.OnClickListener mCallback113;

    public LoginBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable slots, ids 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (com.pelratra.android.login.LoginTypeOptionButton) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (com.pelratra.android.login.LoginTypeOptionButton) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (com.pelratra.android.login.LoginTypeOptionButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.bookingLogin.setTag(null);
        this.dividerText.setTag(null);
        this.facebookLogin.setTag(null);
        this.leftDivider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rightDivider.setTag(null);
        this.signUpBtn.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on: 3 is the
        // booking button, 1 is mboundView1, 4 is the Facebook button and 2 is the sign-up button,
        // which matches where executeBindings attaches each listener.
        mCallback114 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        mCallback112 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        mCallback115 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        mCallback113 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x800, so this one bit forces
                // every read, every view update and the listener attachment.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id returns false without touching any state. A known id with an object of the
        // wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setBottomSheetViewModel((com.pelratra.android.login.LoginTypesViewModel) variable);
        }
        else if (18 == variableId) {
            setFacebookViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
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
    public void setBottomSheetViewModel(@Nullable com.pelratra.android.login.LoginTypesViewModel BottomSheetViewModel) {
        // Unlike the other three setters, this one calls no updateRegistration, so changes inside
        // this model reach the binding only through the two LiveData objects that executeBindings
        // registers in slots 0 and 3.
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setFacebookViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel FacebookViewModel) {
        // Slot 1 makes this model's property changes arrive in onFieldChange with localFieldId 1,
        // which in turn calls onChangeFacebookViewModel.
        updateRegistration(1, FacebookViewModel);
        this.mFacebookViewModel = FacebookViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setBookingViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel BookingViewModel) {
        updateRegistration(2, BookingViewModel);
        this.mBookingViewModel = BookingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setGoToSignUpViewModel(@Nullable com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel) {
        updateRegistration(4, GoToSignUpViewModel);
        this.mGoToSignUpViewModel = GoToSignUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // and 3 are the two LiveData flags, and 1, 2 and 4 are the button view models. Unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheetViewModelDividerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFacebookViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 2 :
                return onChangeBookingViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 3 :
                return onChangeBottomSheetViewModelIsEmailSignInVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeGoToSignUpViewModel((com.pelratra.android.login.EmailLoginTypeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheetViewModelDividerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BottomSheetViewModelDividerVisible, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id is ignored and returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFacebookViewModel(com.pelratra.android.login.LoginButtonViewModel FacebookViewModel, int fieldId) {
        // fieldId 0 marks the same bit as the setter, so both loading and visible are read again,
        // while a named field marks only its own bit. For example, fieldId 34 sets 0x40, which
        // falls inside 0x842 but not 0x882, so only setLoading on the Facebook button runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 34: loading changed
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 88: visible changed
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBookingViewModel(com.pelratra.android.login.LoginButtonViewModel BookingViewModel, int fieldId) {
        // Mirrors the Facebook handler, but uses bits 0x4, 0x100 and 0x200, which the 0x904 and
        // 0xa04 masks test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 34: loading changed
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // 88: visible changed
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheetViewModelIsEmailSignInVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BottomSheetViewModelIsEmailSignInVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoToSignUpViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel, int fieldId) {
        // fieldId 15 sets 0x400, and only the 0xc10 mask includes that bit, so an enabled change
        // touches only signUpBtn.setEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 15: enabled changed
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives while the
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults (null or false) when a model is missing, and those
        // defaults are what get written to the views.
        androidx.lifecycle.LiveData<java.lang.Boolean> bottomSheetViewModelDividerVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> bottomSheetViewModelIsEmailSignInVisible = null;
        com.pelratra.android.login.LoginTypesViewModel bottomSheetViewModel = mBottomSheetViewModel;
        java.lang.Boolean viewModelIsEmailSignInVisibleGetValue = null;
        java.lang.Boolean viewModelDividerVisibleGetValue = null;
        boolean facebookViewModelVisible = false;
        com.pelratra.android.login.LoginButtonViewModel facebookViewModel = mFacebookViewModel;
        boolean facebookViewModelLoading = false;
        com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;
        boolean goToSignUpViewModelEnabled = false;
        boolean bookingViewModelVisible = false;
        boolean bookingViewModelLoading = false;
        com.pelratra.android.login.LoginButtonViewModel bookingViewModel = mBookingViewModel;

        // 0x829 is the union of 0x821 and 0x828: bit 0x20 for a new bottom-sheet model, 0x800 for
        // a full refresh, and 0x1 and 0x8 for the two LiveData flags.
        if ((dirtyFlags & 0x829L) != 0) {


                if ((dirtyFlags & 0x821L) != 0) {

                        if (bottomSheetViewModel != null) {
                            // read bottomSheetViewModel.dividerVisible
                            bottomSheetViewModelDividerVisible = bottomSheetViewModel.getDividerVisible();
                        }
                        // This runs on every pass where the bit is set, even with null, so slot 0
                        // follows whichever LiveData the current model returns.
                        updateLiveDataRegistration(0, bottomSheetViewModelDividerVisible);


                        if (bottomSheetViewModelDividerVisible != null) {
                            // read bottomSheetViewModel.dividerVisible.getValue()
                            viewModelDividerVisibleGetValue = bottomSheetViewModelDividerVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x828L) != 0) {

                        if (bottomSheetViewModel != null) {
                            // read bottomSheetViewModel.isEmailSignInVisible
                            bottomSheetViewModelIsEmailSignInVisible = bottomSheetViewModel.isEmailSignInVisible();
                        }
                        // Same as slot 0, but for the email sign-in flag; its changes set bit 0x8.
                        updateLiveDataRegistration(3, bottomSheetViewModelIsEmailSignInVisible);


                        if (bottomSheetViewModelIsEmailSignInVisible != null) {
                            // read bottomSheetViewModel.isEmailSignInVisible.getValue()
                            viewModelIsEmailSignInVisibleGetValue = bottomSheetViewModelIsEmailSignInVisible.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x8c2L) != 0) {


                // For example, a Facebook loading change sets 0x40: 0x40 & 0x842 is non-zero but
                // 0x40 & 0x882 is zero, so only getLoading is read, and the visibility update
                // below is skipped as well.
                if ((dirtyFlags & 0x842L) != 0 && facebookViewModel != null) {
                    // read facebookViewModel.loading
                    facebookViewModelLoading = facebookViewModel.getLoading();
                }
                if ((dirtyFlags & 0x882L) != 0 && facebookViewModel != null) {
                    // read facebookViewModel.visible
                    facebookViewModelVisible = facebookViewModel.getVisible();
                }
        }
        if ((dirtyFlags & 0xb04L) != 0) {


                if ((dirtyFlags & 0x904L) != 0 && bookingViewModel != null) {
                    // read bookingViewModel.loading
                    bookingViewModelLoading = bookingViewModel.getLoading();
                }
                if ((dirtyFlags & 0xa04L) != 0 && bookingViewModel != null) {
                    // read bookingViewModel.visible
                    bookingViewModelVisible = bookingViewModel.getVisible();
                }
        }
        // 0xc10 combines a new sign-up model (0x10), an enabled change (0x400) and a full refresh
        // (0x800).
        if ((dirtyFlags & 0xc10L) != 0) {

                if (goToSignUpViewModel != null) {
                    // read goToSignUpViewModel.enabled
                    goToSignUpViewModelEnabled = goToSignUpViewModel.getEnabled();
                }
        }
        // Listeners are attached only on a full refresh. They read mBottomSheetViewModel at tap
        // time, so they do not need rebinding when that model is replaced.
        if ((dirtyFlags & 0x800L) != 0) {

            this.bookingLogin.setOnClickListener(mCallback114);
            this.facebookLogin.setOnClickListener(mCallback115);
            this.mboundView1.setOnClickListener(mCallback112);
            this.signUpBtn.setOnClickListener(mCallback113);
        }
        if ((dirtyFlags & 0x904L) != 0) {

            this.bookingLogin.setLoading(bookingViewModelLoading);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.bookingLogin, bookingViewModelVisible);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // This Boolean is null when there is no model, no LiveData, or no value yet, and it is
            // passed as is to setViewVisible for all three divider views.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dividerText, viewModelDividerVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.leftDivider, viewModelDividerVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rightDivider, viewModelDividerVisibleGetValue);
        }
        if ((dirtyFlags & 0x842L) != 0) {

            this.facebookLogin.setLoading(facebookViewModelLoading);
        }
        if ((dirtyFlags & 0x882L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.facebookLogin, facebookViewModelVisible);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // With no sign-up model, the primitive default false is applied, so the button is
            // disabled.
            this.signUpBtn.setEnabled(goToSignUpViewModelEnabled);
        }
        if ((dirtyFlags & 0x828L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.signUpBtn, viewModelIsEmailSignInVisibleGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only the LoginTypesViewModel is consulted; the button view models play no part in
        // handling clicks. If there is no bottom-sheet model, a tap does nothing. Case 1 comes
        // from mboundView1 (cancel), 2 from signUpBtn (email), 3 from bookingLogin and 4 from
        // facebookLogin.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // bottomSheetViewModel != null
                boolean bottomSheetViewModelJavaLangObjectNull = false;
                // bottomSheetViewModel
                com.pelratra.android.login.LoginTypesViewModel bottomSheetViewModel = mBottomSheetViewModel;



                bottomSheetViewModelJavaLangObjectNull = (bottomSheetViewModel) != (null);
                if (bottomSheetViewModelJavaLangObjectNull) {




                    bottomSheetViewModel.onCancelButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // bottomSheetViewModel != null
                boolean bottomSheetViewModelJavaLangObjectNull = false;
                // bottomSheetViewModel
                com.pelratra.android.login.LoginTypesViewModel bottomSheetViewModel = mBottomSheetViewModel;



                bottomSheetViewModelJavaLangObjectNull = (bottomSheetViewModel) != (null);
                if (bottomSheetViewModelJavaLangObjectNull) {




                    bottomSheetViewModel.onEmailButtonClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // bottomSheetViewModel != null
                boolean bottomSheetViewModelJavaLangObjectNull = false;
                // bottomSheetViewModel
                com.pelratra.android.login.LoginTypesViewModel bottomSheetViewModel = mBottomSheetViewModel;



                bottomSheetViewModelJavaLangObjectNull = (bottomSheetViewModel) != (null);
                if (bottomSheetViewModelJavaLangObjectNull) {




                    bottomSheetViewModel.onBookingButtonClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // bottomSheetViewModel != null
                boolean bottomSheetViewModelJavaLangObjectNull = false;
                // bottomSheetViewModel
                com.pelratra.android.login.LoginTypesViewModel bottomSheetViewModel = mBottomSheetViewModel;



                bottomSheetViewModelJavaLangObjectNull = (bottomSheetViewModel) != (null);
                if (bottomSheetViewModelJavaLangObjectNull) {




                    bottomSheetViewModel.onFacebookButtonClicked();
                }
                break;
            }
        }
    }
}
