/*
 * Gives typed access to the bdc_login_signup_content_ko layout: final fields for its heading,
 * logo, dividers, footer, sign-in and sign-up buttons and four login option buttons, plus six
 * bindable view models. Four of the models share the LoginButtonViewModel type and two share
 * EmailLoginTypeViewModel. Each setter is left abstract for the concrete subclass, while each
 * getter only returns its stored field. The static inflate and bind factories create or attach an
 * instance for this layout id through ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.login.EmailLoginTypeViewModel;
import com.pelratra.android.login.LoginButtonViewModel;
import com.pelratra.android.login.LoginTypeHighlightedOptionButton;
import com.pelratra.android.login.LoginTypeOptionButton;

public abstract class BdcLoginSignupContentKoBinding extends ViewDataBinding {

    @NonNull
    public final FitTextView alreadyHaveAccount;
    @NonNull
    public final LoginTypeHighlightedOptionButton bookingLogin;
    @NonNull
    public final ImageView brandLogo;
    @NonNull
    public final FitTextView dividerText;
    @NonNull
    public final LoginTypeOptionButton facebookLogin;
    @NonNull
    public final Barrier footerBarrier;
    @NonNull
    public final LoginTypeOptionButton googleLogin;
    @NonNull
    public final TextView heading;
    @NonNull
    public final View leftDivider;
    @NonNull
    public final ConstraintLayout mainLoginLayout;
    @NonNull
    public final LoginTypeHighlightedOptionButton naverLogin;
    @NonNull
    public final View rightDivider;
    @NonNull
    public final Button signInBtn;
    @NonNull
    public final Button signUpBtn;
    @NonNull
    public final TextView signupFooterText;
    @NonNull
    public final TextView subtitle;

    /**
     * mBookingViewModel, mFacebookViewModel, mGoogleViewModel and mNaverViewModel all have the
     * same type, so passing one where another belongs still compiles and only shows at runtime;
     * each stays null until its setter runs.
     */
    @Bindable
    protected LoginButtonViewModel mBookingViewModel;
    @Bindable
    protected LoginButtonViewModel mFacebookViewModel;
    /**
     * Shares EmailLoginTypeViewModel with mGoToSignUpViewModel, so the compiler cannot tell the
     * two setters' arguments apart either.
     */
    @Bindable
    protected EmailLoginTypeViewModel mGoToLoginViewModel;
    @Bindable
    protected EmailLoginTypeViewModel mGoToSignUpViewModel;
    @Bindable
    protected LoginButtonViewModel mGoogleViewModel;
    @Bindable
    protected LoginButtonViewModel mNaverViewModel;

    /**
     * Every view arrives already found in the inflated hierarchy and is stored in a final field,
     * so the references never change after construction; _localFieldCount is passed through to the
     * base class as the number of observable slots.
     */
    protected BdcLoginSignupContentKoBinding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView alreadyHaveAccount, LoginTypeHighlightedOptionButton bookingLogin, ImageView brandLogo, FitTextView dividerText, LoginTypeOptionButton facebookLogin, Barrier footerBarrier, LoginTypeOptionButton googleLogin, TextView heading, View leftDivider, ConstraintLayout mainLoginLayout, LoginTypeHighlightedOptionButton naverLogin, View rightDivider, Button signInBtn, Button signUpBtn, TextView signupFooterText, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadyHaveAccount = alreadyHaveAccount;
        this.bookingLogin = bookingLogin;
        this.brandLogo = brandLogo;
        this.dividerText = dividerText;
        this.facebookLogin = facebookLogin;
        this.footerBarrier = footerBarrier;
        this.googleLogin = googleLogin;
        this.heading = heading;
        this.leftDivider = leftDivider;
        this.mainLoginLayout = mainLoginLayout;
        this.naverLogin = naverLogin;
        this.rightDivider = rightDivider;
        this.signInBtn = signInBtn;
        this.signUpBtn = signUpBtn;
        this.signupFooterText = signupFooterText;
        this.subtitle = subtitle;
    }

    /**
     * Each of the six setters is abstract; its matching getter only returns the field, so it shows
     * what the implementation stored and is null before the first call.
     */
    public abstract void setBookingViewModel(@Nullable LoginButtonViewModel bookingViewModel);

    @Nullable
    public LoginButtonViewModel getBookingViewModel() {
        return mBookingViewModel;
    }

    public abstract void setFacebookViewModel(@Nullable LoginButtonViewModel facebookViewModel);

    @Nullable
    public LoginButtonViewModel getFacebookViewModel() {
        return mFacebookViewModel;
    }

    public abstract void setGoToLoginViewModel(@Nullable EmailLoginTypeViewModel goToLoginViewModel);

    @Nullable
    public EmailLoginTypeViewModel getGoToLoginViewModel() {
        return mGoToLoginViewModel;
    }

    public abstract void setGoToSignUpViewModel(@Nullable EmailLoginTypeViewModel goToSignUpViewModel);

    @Nullable
    public EmailLoginTypeViewModel getGoToSignUpViewModel() {
        return mGoToSignUpViewModel;
    }

    public abstract void setGoogleViewModel(@Nullable LoginButtonViewModel googleViewModel);

    @Nullable
    public LoginButtonViewModel getGoogleViewModel() {
        return mGoogleViewModel;
    }

    public abstract void setNaverViewModel(@Nullable LoginButtonViewModel naverViewModel);

    @Nullable
    public LoginButtonViewModel getNaverViewModel() {
        return mNaverViewModel;
    }

    @NonNull
    public static BdcLoginSignupContentKoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component from DataBindingUtil and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BdcLoginSignupContentKoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.bdc_login_signup_content_ko; root provides parent layout params and,
        // only when attachToRoot is true, becomes the new view's parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bdc_login_signup_content_ko, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BdcLoginSignupContentKoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BdcLoginSignupContentKoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with false leaves the view detached and without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bdc_login_signup_content_ko, null, false, bindingComponent);
    }

    public static BdcLoginSignupContentKoBinding bind(@NonNull View view) {
        // Uses the default component so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BdcLoginSignupContentKoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from this layout rather than inflating again; the
        // cast narrows the general binding returned by the base bind.
        return (BdcLoginSignupContentKoBinding)bind(bindingComponent, view, R.layout.bdc_login_signup_content_ko);
    }
}
