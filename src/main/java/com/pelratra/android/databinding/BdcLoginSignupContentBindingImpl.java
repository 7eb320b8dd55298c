/*
 * Binds a ScrollView's buttons to six view models: two EmailLoginTypeViewModel instances give
 * signInBtn and signUpBtn their text and enabled state, and four LoginButtonViewModel instances
 * give bookingLogin, facebookLogin, naverLogin and googleLogin their loading and visibility state.
 * Each setter stores its model, registers it in an observer slot from 0 to 5, sets a dirty bit and
 * requests a rebind. onFieldChange turns later property changes from those slots into more dirty
 * bits. executeBindings takes and clears the bits, reads only the properties they cover and pushes
 * those values onto the views. Clicks return through _internalCallbackOnClick by source id and go
 * to whichever model is set at that moment.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.callbacks.ViewClickListener;

/**
 * Implements ViewClickCallback so that the six listeners built in the constructor can send clicks
 * back into this binding, each tagged with its own source id.
 */
public class BdcLoginSignupContentBindingImpl extends BdcLoginSignupContentBinding implements ViewClickListener.ViewClickCallback {

    /**
     * No included layouts, so mapBindings resolves no nested bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 7 to 16, so mapBindings finds these views by id. Slots 0
        // to 6 are the root and the six buttons, which the constructor later clears the tags of.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLoginLayout, 7);
        sViewsWithIds.put(R.id.brandLogo, 8);
        sViewsWithIds.put(R.id.heading, 9);
        sViewsWithIds.put(R.id.subtitle, 10);
        sViewsWithIds.put(R.id.alreadyHaveAccount, 11);
        sViewsWithIds.put(R.id.leftDivider, 12);
        sViewsWithIds.put(R.id.dividerText, 13);
        sViewsWithIds.put(R.id.rightDivider, 14);
        sViewsWithIds.put(R.id.footerBarrier, 15);
        sViewsWithIds.put(R.id.signupFooterText, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * The numbers in these field names don't match the source ids: mCallback46 carries id 1 and
     * mCallback51 carries id 6, as the constructor shows.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * Starts at -1L so every bit is set until the constructor's invalidateAll narrows it to
     * 0x40000. Bits 0x1 to 0x20 stand for the six variables in slot order, bits 0x40 to 0x20000
     * stand for single properties of those variables, and 0x40000 stands for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public BdcLoginSignupContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 17 is the number of binding slots, matching indices 0 to 16 that the cast list below
        // reads from.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 17, sIncludes, sViewsWithIds));
    }

    private BdcLoginSignupContentBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 6 is the number of observable slots, the same slots 0 to 5 that the setters pass to
        // updateRegistration; each cast takes a view from its slot index.
        super(bindingComponent, roots[0], 6
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
            , (com.pelratra.android.login.LoginTypeHighlightedOptionButton) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[13]
            , (com.pelratra.android.login.LoginTypeOptionButton) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.pelratra.android.login.LoginTypeOptionButton) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.pelratra.android.login.LoginTypeOptionButton) bindings[5]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
        );
        // Clears the binding tags that mapBindings used to find these views, leaving each tag free
        // for other use.
        this.bookingLogin.setTag(null);
        this.facebookLogin.setTag(null);
        this.googleLogin.setTag(null);
        // The root ScrollView is held only in this class, not in the base binding.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.naverLogin.setTag(null);
        this.signInBtn.setTag(null);
        this.signUpBtn.setTag(null);
        // Ties this binding to its root views so that later lookups from those views can find it.
        setRootTag(roots);
        // listeners
        mCallback49 = new ViewClickListener(this, 4);
        // Each listener pairs this binding with a source id that _internalCallbackOnClick switches
        // on. executeBindings gives signUpBtn id 1, signInBtn 2, bookingLogin 3, facebookLogin 4,
        // naverLogin 5 and googleLogin 6.
        mCallback47 = new ViewClickListener(this, 2);
        mCallback50 = new ViewClickListener(this, 5);
        mCallback48 = new ViewClickListener(this, 3);
        mCallback46 = new ViewClickListener(this, 1);
        mCallback51 = new ViewClickListener(this, 6);
        // Runs last, after the listeners exist, because the first executeBindings pass is the one
        // that attaches them.
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x40000 appears in every mask in executeBindings,
                // so it alone makes every property be read again, and any pending narrower bits
                // add nothing.
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout doesn't declare, so callers can tell the variable
        // was not taken. A value of the wrong type throws ClassCastException in its cast.
        boolean variableSet = true;
            // These are the same ids that the setters below pass to notifyPropertyChanged.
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
    public void setGoToLoginViewModel(@Nullable com.pelratra.android.login.EmailLoginTypeViewModel GoToLoginViewModel) {
        // Moves the observer in slot 0 to the new model, or clears it for null, so that the
        // model's property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, GoToLoginViewModel);
        this.mGoToLoginViewModel = GoToLoginViewModel;
        synchronized(this) {
            // Bit 0x1 is in both of signInBtn's masks in executeBindings, so both its title and
            // its enabled state are read again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, using the variable's id.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setGoogleViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel GoogleViewModel) {
        // The four LoginButtonViewModel setters follow the same pattern with slots 1 to 4 and bits
        // 0x2, 0x4, 0x8 and 0x10. Each bit makes both loading and visible be read again for its
        // button.
        updateRegistration(1, GoogleViewModel);
        this.mGoogleViewModel = GoogleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setFacebookViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel FacebookViewModel) {
        updateRegistration(2, FacebookViewModel);
        this.mFacebookViewModel = FacebookViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setNaverViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel NaverViewModel) {
        updateRegistration(3, NaverViewModel);
        this.mNaverViewModel = NaverViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setBookingViewModel(@Nullable com.pelratra.android.login.LoginButtonViewModel BookingViewModel) {
        updateRegistration(4, BookingViewModel);
        this.mBookingViewModel = BookingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setGoToSignUpViewModel(@Nullable com.pelratra.android.login.EmailLoginTypeViewModel GoToSignUpViewModel) {
        // Slot 5 and bit 0x20 feed signUpBtn's title and enabled masks.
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
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind,
        // and returning false drops the change. An unknown slot returns false.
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
    private boolean onChangeGoToLoginViewModel(com.pelratra.android.login.EmailLoginTypeViewModel GoToLoginViewModel, int fieldId) {
        // fieldId 0 marks the whole variable, bit 0x1, so all its properties are read again. Id 80
        // sets 0x40, which only signInBtn's title mask tests. Id 15 sets 0x80, which only its
        // enabled mask tests. onChangeGoToSignUpViewModel maps the same ids to 0x20 for the whole
        // variable, 0x10000 for the title and 0x20000 for enabled.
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
        // Changes to any other property are ignored and cause no rebind.
        return false;
    }
    private boolean onChangeGoogleViewModel(com.pelratra.android.login.LoginButtonViewModel GoogleViewModel, int fieldId) {
        // For each LoginButtonViewModel, id 34 sets that button's loading bit and id 88 sets its
        // visible bit. The pairs are 0x100 and 0x200 for googleLogin, 0x400 and 0x800 for
        // facebookLogin, 0x1000 and 0x2000 for naverLogin, and 0x4000 and 0x8000 for bookingLogin.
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
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case reads the model field when the click happens, so a model set after binding
        // still gets clicks. While the field is null, the click does nothing.
        switch (sourceId) {
            // Id 1 comes from mCallback46 on signUpBtn.
            case 1: {
                // goToSignUpViewModel != null
                boolean goToSignUpViewModelJavaLangObjectNull = false;
                // goToSignUpViewModel
                com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;


                goToSignUpViewModelJavaLangObjectNull = (goToSignUpViewModel) != (null);
                if (goToSignUpViewModelJavaLangObjectNull) {




                    goToSignUpViewModel.onEmailLoginTypeButtonClicked();
                }
                break;
            }
            // Id 2 comes from signInBtn. Both email buttons call the same method, so the only
            // thing that makes them differ is which model instance is set on each.
            case 2: {
                // goToLoginViewModel != null
                boolean goToLoginViewModelJavaLangObjectNull = false;
                // goToLoginViewModel
                com.pelratra.android.login.EmailLoginTypeViewModel goToLoginViewModel = mGoToLoginViewModel;


                goToLoginViewModelJavaLangObjectNull = (goToLoginViewModel) != (null);
                if (goToLoginViewModelJavaLangObjectNull) {




                    goToLoginViewModel.onEmailLoginTypeButtonClicked();
                }
                break;
            }
            // Ids 3 to 6 come from bookingLogin, facebookLogin, naverLogin and googleLogin. Each
            // calls onLoginButtonClicked on its own model.
            case 3: {
                // bookingViewModel != null
                boolean bookingViewModelJavaLangObjectNull = false;
                // bookingViewModel
                com.pelratra.android.login.LoginButtonViewModel bookingViewModel = mBookingViewModel;


                bookingViewModelJavaLangObjectNull = (bookingViewModel) != (null);
                if (bookingViewModelJavaLangObjectNull) {




                    bookingViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 4: {
                // facebookViewModel != null
                boolean facebookViewModelJavaLangObjectNull = false;
                // facebookViewModel
                com.pelratra.android.login.LoginButtonViewModel facebookViewModel = mFacebookViewModel;


                facebookViewModelJavaLangObjectNull = (facebookViewModel) != (null);
                if (facebookViewModelJavaLangObjectNull) {




                    facebookViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 5: {
                // naverViewModel != null
                boolean naverViewModelJavaLangObjectNull = false;
                // naverViewModel
                com.pelratra.android.login.LoginButtonViewModel naverViewModel = mNaverViewModel;


                naverViewModelJavaLangObjectNull = (naverViewModel) != (null);
                if (naverViewModelJavaLangObjectNull) {




                    naverViewModel.onLoginButtonClicked();
                }
                break;
            }
            case 6: {
                // googleViewModel != null
                boolean googleViewModelJavaLangObjectNull = false;
                // googleViewModel
                com.pelratra.android.login.LoginButtonViewModel googleViewModel = mGoogleViewModel;


                googleViewModelJavaLangObjectNull = (googleViewModel) != (null);
                if (googleViewModelJavaLangObjectNull) {




                    googleViewModel.onLoginButtonClicked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change made during this pass sets
        // fresh bits and schedules another pass, and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a model is null: the text is null, enabled and loading are
        // false, and setViewVisible receives false.
        java.lang.String goToSignUpViewModelTitle = null;
        boolean googleViewModelLoading = false;
        boolean goToLoginViewModelEnabled = false;
        boolean naverViewModelLoading = false;
        boolean naverViewModelVisible = false;
        boolean googleViewModelVisible = false;
        com.pelratra.android.login.EmailLoginTypeViewModel goToLoginViewModel = mGoToLoginViewModel;
        boolean goToSignUpViewModelEnabled = false;
        com.pelratra.android.login.LoginButtonViewModel googleViewModel = mGoogleViewModel;
        boolean facebookViewModelLoading = false;
        java.lang.String goToLoginViewModelTitle = null;
        com.pelratra.android.login.LoginButtonViewModel facebookViewModel = mFacebookViewModel;
        com.pelratra.android.login.LoginButtonViewModel naverViewModel = mNaverViewModel;
        boolean bookingViewModelLoading = false;
        boolean facebookViewModelVisible = false;
        com.pelratra.android.login.LoginButtonViewModel bookingViewModel = mBookingViewModel;
        com.pelratra.android.login.EmailLoginTypeViewModel goToSignUpViewModel = mGoToSignUpViewModel;
        boolean bookingViewModelVisible = false;

        // The outer mask is the union of the two inner ones, so a whole group is skipped when none
        // of its bits are set. For example, 0x400c1 is 0x40000, 0x80, 0x40 and 0x1 together.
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
        // For example, if googleViewModel raises id 88, only 0x200 is set. 0x40302 matches it,
        // 0x40102 does not, so loading is not read, and 0x40202 matches, so only visible is read
        // and only setViewVisible runs for googleLogin.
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
        // For signUpBtn, 0x60020 covers enabled (bits 0x20000 and 0x20) and 0x50020 covers the
        // title (bits 0x10000 and 0x20).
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
        // The listeners are final fields, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.bookingLogin.setOnClickListener(mCallback48);
            this.facebookLogin.setOnClickListener(mCallback49);
            this.googleLogin.setOnClickListener(mCallback51);
            this.naverLogin.setOnClickListener(mCallback50);
            this.signInBtn.setOnClickListener(mCallback47);
            this.signUpBtn.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x44010L) != 0) {
            this.bookingLogin.setLoading(bookingViewModelLoading);
        }
        if ((dirtyFlags & 0x48010L) != 0) {
            // Visibility goes through ViewBindings.setViewVisible, which receives the raw boolean.
            ViewBindings.setViewVisible(this.bookingLogin, bookingViewModelVisible);
        }
        if ((dirtyFlags & 0x40404L) != 0) {
            this.facebookLogin.setLoading(facebookViewModelLoading);
        }
        if ((dirtyFlags & 0x40804L) != 0) {
            ViewBindings.setViewVisible(this.facebookLogin, facebookViewModelVisible);
        }
        if ((dirtyFlags & 0x40102L) != 0) {
            this.googleLogin.setLoading(googleViewModelLoading);
        }
        if ((dirtyFlags & 0x40202L) != 0) {
            ViewBindings.setViewVisible(this.googleLogin, googleViewModelVisible);
        }
        if ((dirtyFlags & 0x41008L) != 0) {
            this.naverLogin.setLoading(naverViewModelLoading);
        }
        if ((dirtyFlags & 0x42008L) != 0) {
            ViewBindings.setViewVisible(this.naverLogin, naverViewModelVisible);
        }
        if ((dirtyFlags & 0x40041L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text has not changed.
            TextViewBindingAdapter.setText(this.signInBtn, goToLoginViewModelTitle);
        }
        if ((dirtyFlags & 0x40081L) != 0) {
            this.signInBtn.setEnabled(goToLoginViewModelEnabled);
        }
        if ((dirtyFlags & 0x50020L) != 0) {
            TextViewBindingAdapter.setText(this.signUpBtn, goToSignUpViewModelTitle);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            this.signUpBtn.setEnabled(goToSignUpViewModelEnabled);
        }
    }
}
