/*
 * Declares the abstract binding for the login_signup_content layout. It exposes the brand logo,
 * heading, subtitle, image, main layout, two LoginTypeOptionButton views, the signup footer and
 * the view-more text as public final fields. It also stores four view models whose setters a
 * concrete subclass implements. Every factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.login_signup_content, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent(). Each getter returns its stored field, which stays
 * null until the matching setter runs.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.EmailLoginTypeViewModel;
import com.pelratra.android.login.LoginButtonViewModel;
import com.pelratra.android.login.LoginTypeOptionButton;
import com.pelratra.android.login.ViewMoreViewModel;

public abstract class LoginSignupContentBinding extends ViewDataBinding {
    public final ImageView brandLogo;
    public final LoginTypeOptionButton googleLogin;
    public final TextView heading;
    public final ImageView loginImage;
    public final LinearLayout mainLoginLayout;
    public final LoginTypeOptionButton naverLogin;
    public final TextView signupFooterText;
    public final TextView subtitle;
    protected EmailLoginTypeViewModel mGoToSignUpViewModel;
    /**
     * The Google and Naver fields share the LoginButtonViewModel type but are separate slots, one
     * per button.
     */
    protected LoginButtonViewModel mGoogleViewModel;
    protected LoginButtonViewModel mNaverViewModel;
    protected ViewMoreViewModel mViewMoreViewModel;
    public final TextView viewMore;

    /**
     * Assignment is strictly by position: the first button goes to googleLogin and the second to
     * naverLogin, and the three later TextViews go to signupFooterText, subtitle and viewMore in
     * that order. Several parameters share a type, so a swapped argument still compiles.
     */
    protected LoginSignupContentBinding(Object obj, View view, int i, ImageView imageView, LoginTypeOptionButton loginTypeOptionButton, TextView textView, ImageView imageView2, LinearLayout linearLayout, LoginTypeOptionButton loginTypeOptionButton2, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.brandLogo = imageView;
        this.googleLogin = loginTypeOptionButton;
        this.heading = textView;
        this.loginImage = imageView2;
        this.mainLoginLayout = linearLayout;
        this.naverLogin = loginTypeOptionButton2;
        this.signupFooterText = textView2;
        this.subtitle = textView3;
        this.viewMore = textView4;
    }

    /**
     * Attaches to an existing inflated view using the default binding component.
     */
    public static LoginSignupContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The boolean is attachToParent and is passed to inflateInternal unchanged.
     */
    public static LoginSignupContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public EmailLoginTypeViewModel getGoToSignUpViewModel() {
        return this.mGoToSignUpViewModel;
    }

    public LoginButtonViewModel getGoogleViewModel() {
        return this.mGoogleViewModel;
    }

    public LoginButtonViewModel getNaverViewModel() {
        return this.mNaverViewModel;
    }

    public ViewMoreViewModel getViewMoreViewModel() {
        return this.mViewMoreViewModel;
    }

    @Deprecated
    public static LoginSignupContentBinding bind(View view, Object obj) {
        // This calls the inherited static ViewDataBinding.bind(component, view, layoutId), not the
        // two-argument overload above.
        return (LoginSignupContentBinding) bind(obj, view, R.layout.login_signup_content);
    }

    public static LoginSignupContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginSignupContentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and false, the inflated root is left detached.
        return (LoginSignupContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.login_signup_content, null, false, obj);
    }

    @Deprecated
    public static LoginSignupContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (LoginSignupContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.login_signup_content, viewGroup, z, obj);
    }

    /**
     * Implemented by the concrete binding, which stores the value in the matching protected field.
     */
    public abstract void setGoToSignUpViewModel(EmailLoginTypeViewModel emailLoginTypeViewModel);

    public abstract void setGoogleViewModel(LoginButtonViewModel loginButtonViewModel);

    public abstract void setNaverViewModel(LoginButtonViewModel loginButtonViewModel);

    public abstract void setViewMoreViewModel(ViewMoreViewModel viewMoreViewModel);
}
