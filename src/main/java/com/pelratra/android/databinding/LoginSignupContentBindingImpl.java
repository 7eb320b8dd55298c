/*
 * Binds four login view models onto a ScrollView that holds Naver and Google login buttons, an
 * email option button and a view-more text. The Naver, Google and sign-up models are observed in
 * local slots 0 to 2, and onFieldChange turns their property changes into per-property dirty bits.
 * The view-more model is only stored and is read when it is clicked. executeBindings takes and
 * clears the bits, reads only the getters whose bits are set and updates only the matching views.
 * Clicks go through four ViewClickListener objects, built with ids 1 to 4, that call back into
 * _internalCallbackOnClick to reach the current model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class LoginSignupContentBindingImpl extends LoginSignupContentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry ids but no binding expressions. mapBindings puts them in slots 5 to 10 so
     * the parent class receives references to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLoginLayout, 5);
        sViewsWithIds.put(R.id.brandLogo, 6);
        sViewsWithIds.put(R.id.loginImage, 7);
        sViewsWithIds.put(R.id.heading, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.signupFooterText, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 3 is the email option button. It is bound here because the parent constructor does not
     * receive it.
     */
    @NonNull
    private final com.pelratra.android.login.LoginTypeOptionButton mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback263;
    /**
     * Each listener is created once and kept, so every invalidate pass reattaches the same
     * objects. The number given to each listener is the sourceId that _internalCallbackOnClick
     * switches on.
     */
    private final android.view.View.OnClickListener mCallback261;
    private final android.view.View.OnClickListener mCallback262;
    private final android.view.View.OnClickListener mCallback260;

    public LoginSignupContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: 0 to 4 are tagged bound views and 5 to 10 come from
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginSignupContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching slots 0 to 2 used by
        // updateRegistration in the three setters.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[6]
                , (com.pelratra.android.login.LoginTypeOptionButton) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (com.pelratra.android.login.LoginTypeOptionButton) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // The lookup tags on bound views are cleared after mapping. The id-only views in slots 5
        // to 10 keep theirs untouched.
        this.googleLogin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.pelratra.android.login.LoginTypeOptionButton) bindings[3];
        this.mboundView3.setTag(null);
        this.naverLogin.setTag(null);
        this.viewMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback263 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        // Id 2 is Google, 3 is the email button and 1 is Naver. Id 4, on mCallback263 just above,
        // is view more.
        mCallback261 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback262 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        mCallback260 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is the "null" flag in the mapping. It is the only bit that attaches the click
            // listeners, and it appears in every mask in executeBindings. Because of that,
            // assigning it and dropping pending property bits still rewrites every view.
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids route to setters as follows: 39 Naver, 87 view more, 22 Google, 21 sign-up. Any
        // other id returns false, and a value of the wrong type throws a ClassCastException.
        if (39 == variableId) {
            setNaverViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
        }
        else if (87 == variableId) {
            setViewMoreViewModel((com.pelratra.android.login.ViewMoreViewModel) variable);
        }
        else if (22 == variableId) {
            setGoogleViewModel((com.pelratra.android.login.LoginButtonViewModel) variable);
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
    public void setNaverViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel NaverViewModel) {
        // Ties this model to local slot 0, so its property changes reach onFieldChange with
        // localFieldId 0. Passing a new model or null stops observing the previous one.
        updateRegistration(0, NaverViewModel);
        this.mNaverViewModel = NaverViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Same pattern as the Naver setter, with local slot 1 and whole-model bit 0x2.
     */
    @Override
    public void setGoogleViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel GoogleViewModel) {
        updateRegistration(1, GoogleViewModel);
        this.mGoogleViewModel = GoogleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Same pattern with local slot 2 and whole-model bit 0x4.
     */
    @Override
    public void setGoToSignUpViewModel(@Nullable com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel) {
        updateRegistration(2, GoToSignUpViewModel);
        this.mGoToSignUpViewModel = GoToSignUpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewMoreViewModel(@Nullable com.pelratra.android.login.ViewMoreViewModel ViewMoreViewModel) {
        // This model is not registered, and no mask in executeBindings tests bit 0x8. Setting it
        // starts a rebind pass that changes no view. The model is used only when view more is
        // clicked.
        this.mViewMoreViewModel = ViewMoreViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks the change as
        // relevant, while unknown slots and fields return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNaverViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 1 :
                return onChangeGoogleViewModel((com.pelratra.android.login.LoginButtonViewModel) object, fieldId);
            case 2 :
                return onChangeGoToSignUpViewModel((com.pelratra.android.login.EmailLoginTypeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNaverViewModel(com.pelratra.android.login.LoginButtonViewModel NaverViewModel, int fieldId) {
        // fieldId 0 signals that the whole object changed, so the whole-model bit is set. Per the
        // flag mapping, 34 sets the loading bit 0x10 and 88 sets the visible bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoogleViewModel(com.pelratra.android.login.LoginButtonViewModel GoogleViewModel, int fieldId) {
        // Same field ids as for Naver, mapped to the Google bits: 0x2 for the whole model, 0x40
        // for loading and 0x80 for visible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoToSignUpViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel, int fieldId) {
        // Field 15 sets the enabled bit 0x100. getAltSignInVisible has no bit of its own, so it is
        // re-read only after a whole-model change (0x4) or an invalidate (0x200).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a change during this pass sets bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        com.pelratra.android.login.LoginButtonViewModel naverViewModel = mNaverViewModel;
        boolean naverViewModelGetVisible = false;
        boolean goToSignUpViewModelAltSignInVisible = false;
        com.pelratra.android.login.LoginButtonViewModel googleViewModel = mGoogleViewModel;
        boolean googleViewModelGetLoading = false;
        boolean naverViewModelGetLoading = false;
        boolean googleViewModelGetVisible = false;
        boolean goToSignUpViewModelGetEnabled = false;
        com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;

        // 0x231 is Naver's whole model 0x1 plus loading 0x10, visible 0x20 and invalidate 0x200.
        // For example, a loading change sets 0x10: it hits 0x211 but not 0x221, so only getLoading
        // is read.
        if ((dirtyFlags & 0x231L) != 0) {

            if ((dirtyFlags & 0x211L) != 0) {
                if (naverViewModel != null) {
                    // read naverViewModel.getLoading()
                    naverViewModelGetLoading = naverViewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (naverViewModel != null) {
                    // read naverViewModel.getVisible()
                    naverViewModelGetVisible = naverViewModel.getVisible();
                }
            }
        }
        // 0x2c2 is Google's whole model 0x2 plus loading 0x40, visible 0x80 and invalidate 0x200.
        // The sub-masks split these the same way as for Naver.
        if ((dirtyFlags & 0x2c2L) != 0) {

            if ((dirtyFlags & 0x242L) != 0) {
                if (googleViewModel != null) {
                    // read googleViewModel.getLoading()
                    googleViewModelGetLoading = googleViewModel.getLoading();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (googleViewModel != null) {
                    // read googleViewModel.getVisible()
                    googleViewModelGetVisible = googleViewModel.getVisible();
                }
            }
        }
        // 0x304 is the sign-up whole model 0x4 plus enabled 0x100 and invalidate 0x200. An
        // enabled-only change (0x100) misses 0x204, so only getEnabled is read.
        if ((dirtyFlags & 0x304L) != 0) {

            if ((dirtyFlags & 0x204L) != 0) {
                if (goToSignUpViewModel != null) {
                    // read goToSignUpViewModel.getAltSignInVisible()
                    goToSignUpViewModelAltSignInVisible = goToSignUpViewModel.getAltSignInVisible();
                }
            }
            // With a null model each boolean keeps its false default, and that false is what the
            // views receive.
            if (goToSignUpViewModel != null) {
                // read goToSignUpViewModel.getEnabled()
                goToSignUpViewModelGetEnabled = goToSignUpViewModel.getEnabled();
            }
        }

        // Update view
        if ((dirtyFlags & 0x200L) != 0) {
            // Click listeners are attached only on an invalidate pass, because they never depend
            // on a model value.
            this.googleLogin.setOnClickListener(mCallback261);
            this.mboundView3.setOnClickListener(mCallback262);
            this.naverLogin.setOnClickListener(mCallback260);
            this.viewMore.setOnClickListener(mCallback263);
        }
        // Each view update reuses the mask of the read that feeds it, so a view is written only
        // when its value was just re-read.
        if ((dirtyFlags & 0x242L) != 0) {
            this.googleLogin.setLoading(googleViewModelGetLoading);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible((android.view.View)this.googleLogin, googleViewModelGetVisible);
        }
        // The enabled state follows the full 0x304 mask, matching the unconditional getEnabled
        // read in the sign-up block.
        if ((dirtyFlags & 0x304L) != 0) {
            this.mboundView3.setEnabled(goToSignUpViewModelGetEnabled);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // Visibility uses 0x204, so an enabled-only change leaves visibility as it is.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible((android.view.View)this.mboundView3, goToSignUpViewModelAltSignInVisible);
        }
        // Naver loading and visibility are written separately, so one property's change does not
        // rewrite the other.
        if ((dirtyFlags & 0x211L) != 0) {
            this.naverLogin.setLoading(naverViewModelGetLoading);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible((android.view.View)this.naverLogin, naverViewModelGetVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // goToSignUpViewModel
        com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;
        // viewMoreViewModel
        com.pelratra.android.login.ViewMoreViewModel viewMoreViewModel = mViewMoreViewModel;
        // naverViewModel != null
        boolean naverViewModelJavaLangObjectNull = false;
        // goToSignUpViewModel != null
        boolean goToSignUpViewModelJavaLangObjectNull = false;
        // viewMoreViewModel != null
        boolean viewMoreViewModelJavaLangObjectNull = false;
        // googleViewModel != null
        boolean googleViewModelJavaLangObjectNull = false;
        // googleViewModel
        com.pelratra.android.login.LoginButtonViewModel googleViewModel = mGoogleViewModel;
        // naverViewModel
        com.pelratra.android.login.LoginButtonViewModel naverViewModel = mNaverViewModel;



        // The cases match the ids given to the listeners in the constructor. Each case calls its
        // model only when one is set, so a click before a model arrives does nothing, and an
        // unknown sourceId falls through without effect.
        switch(sourceId) {
            case 1: {
                // naverViewModel != null
                naverViewModelJavaLangObjectNull = (naverViewModel) != (null);
                if (naverViewModelJavaLangObjectNull) {


                    // The Naver and Google buttons share LoginButtonViewModel, and the instance
                    // stored for each decides which login starts.
                    naverViewModel.onLoginButtonClicked();
                }

                break;
            }
            case 2: {
                // googleViewModel != null
                googleViewModelJavaLangObjectNull = (googleViewModel) != (null);


                if (googleViewModelJavaLangObjectNull) {



                    googleViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 3: {
                // goToSignUpViewModel != null
                goToSignUpViewModelJavaLangObjectNull = (goToSignUpViewModel) != (null);


                if (goToSignUpViewModelJavaLangObjectNull) {



                    // This uses the sign-up model from the localized snapshot above, not the
                    // field, so a setter running meanwhile cannot make it null between the check
                    // and the call.
                    goToSignUpViewModel.onEmailLoginTypeButtonClicked();
                }
                break;
            }
            case 4: {
                // viewMoreViewModel != null
                viewMoreViewModelJavaLangObjectNull = (viewMoreViewModel) != (null);


                if (viewMoreViewModelJavaLangObjectNull) {



                    // The view-more model is read only here, so setting it affects clicks but no
                    // displayed state.
                    viewMoreViewModel.onViewMoreButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): naverViewModel
        flag 1 (0x2L): googleViewModel
        flag 2 (0x4L): goToSignUpViewModel
        flag 3 (0x8L): viewMoreViewModel
        flag 4 (0x10L): naverViewModel.loading
        flag 5 (0x20L): naverViewModel.visible
        flag 6 (0x40L): googleViewModel.loading
        flag 7 (0x80L): googleViewModel.visible
        flag 8 (0x100L): goToSignUpViewModel.enabled
        flag 9 (0x200L): null
    flag mapping end*/
}
