/*
 * Declares the base binding for the bdc_login_signup_content layout. It holds sixteen view
 * references and six view-model slots for the booking, Facebook, Google and Naver buttons and for
 * the go-to-login and go-to-signup actions. The setters are abstract, so a concrete subclass
 * decides how a stored view model reaches the views. The getters only read the protected fields
 * back. Every static inflate and bind factory ends in ViewDataBinding with the same layout id, and
 * the shorter overloads pass DataBindingUtil's default component.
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

public abstract class BdcLoginSignupContentBinding extends ViewDataBinding {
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
    public final LoginTypeOptionButton naverLogin;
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
    @Bindable
    protected LoginButtonViewModel mBookingViewModel;
    @Bindable
    protected LoginButtonViewModel mFacebookViewModel;
    @Bindable
    protected EmailLoginTypeViewModel mGoToLoginViewModel;
    @Bindable
    protected EmailLoginTypeViewModel mGoToSignUpViewModel;
    @Bindable
    protected LoginButtonViewModel mGoogleViewModel;
    @Bindable
    protected LoginButtonViewModel mNaverViewModel;

    /**
     * Every setter accepts null. What a stored value does to the views is left to the subclass.
     */
    public abstract void setBookingViewModel(@Nullable LoginButtonViewModel loginButtonViewModel);

    public abstract void setFacebookViewModel(@Nullable LoginButtonViewModel loginButtonViewModel);

    public abstract void setGoToLoginViewModel(@Nullable EmailLoginTypeViewModel emailLoginTypeViewModel);

    public abstract void setGoToSignUpViewModel(@Nullable EmailLoginTypeViewModel emailLoginTypeViewModel);

    public abstract void setGoogleViewModel(@Nullable LoginButtonViewModel loginButtonViewModel);

    public abstract void setNaverViewModel(@Nullable LoginButtonViewModel loginButtonViewModel);

    /**
     * The sixteen views are assigned in the parameter order, so a subclass must pass them in that
     * exact order. _localFieldCount goes straight to ViewDataBinding.
     */
    protected BdcLoginSignupContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FitTextView alreadyHaveAccount2, LoginTypeHighlightedOptionButton bookingLogin2, ImageView brandLogo2, FitTextView dividerText2, LoginTypeOptionButton facebookLogin2, Barrier footerBarrier2, LoginTypeOptionButton googleLogin2, TextView heading2, View leftDivider2, ConstraintLayout mainLoginLayout2, LoginTypeOptionButton naverLogin2, View rightDivider2, Button signInBtn2, Button signUpBtn2, TextView signupFooterText2, TextView subtitle2) {
        // The superclass must be built before the final view fields can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadyHaveAccount = alreadyHaveAccount2;
        this.bookingLogin = bookingLogin2;
        this.brandLogo = brandLogo2;
        this.dividerText = dividerText2;
        this.facebookLogin = facebookLogin2;
        this.footerBarrier = footerBarrier2;
        this.googleLogin = googleLogin2;
        this.heading = heading2;
        this.leftDivider = leftDivider2;
        this.mainLoginLayout = mainLoginLayout2;
        this.naverLogin = naverLogin2;
        this.rightDivider = rightDivider2;
        this.signInBtn = signInBtn2;
        this.signUpBtn = signUpBtn2;
        this.signupFooterText = signupFooterText2;
        this.subtitle = subtitle2;
    }

    /**
     * Returns the last stored booking view model, or null if none has been set.
     */
    @Nullable
    public LoginButtonViewModel getBookingViewModel() {
        return this.mBookingViewModel;
    }

    @Nullable
    public LoginButtonViewModel getFacebookViewModel() {
        return this.mFacebookViewModel;
    }

    @Nullable
    public EmailLoginTypeViewModel getGoToLoginViewModel() {
        return this.mGoToLoginViewModel;
    }

    @Nullable
    public EmailLoginTypeViewModel getGoToSignUpViewModel() {
        return this.mGoToSignUpViewModel;
    }

    @Nullable
    public LoginButtonViewModel getGoogleViewModel() {
        return this.mGoogleViewModel;
    }

    @Nullable
    public LoginButtonViewModel getNaverViewModel() {
        return this.mNaverViewModel;
    }

    @NonNull
    public static BdcLoginSignupContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BdcLoginSignupContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The result is cast to this type. The layout id decides which binding inflateInternal
        // builds, so any other layout id here would make the cast fail.
        return (BdcLoginSignupContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bdc_login_signup_content, parent, attachToParent, component);
    }

    @NonNull
    public static BdcLoginSignupContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BdcLoginSignupContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Because there is no parent and no attach, the root's layout params are not resolved
        // against any container.
        return (BdcLoginSignupContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bdc_login_signup_content, null, false, component);
    }

    /**
     * For a view already inflated from this layout. It uses the default component.
     */
    public static BdcLoginSignupContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BdcLoginSignupContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view.
        return (BdcLoginSignupContentBinding) ViewDataBinding.bind(component, view, R.layout.bdc_login_signup_content);
    }
}
