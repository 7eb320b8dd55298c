/*
 * Connects the login_options_bottom_sheet layout to its title, three LoginTypeOptionButton views,
 * a divider label and two divider lines, and to four separate models. The booking and Facebook
 * buttons both take a LoginButtonViewModel but through distinct fields, so the caller can pass one
 * shared instance or two. The sheet itself takes a LoginTypesViewModel, and the sign-up button
 * takes an EmailLoginTypeViewModel. Each setter is abstract, each getter returns its field
 * untouched, and no order among the four setters is imposed here.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.login.EmailLoginTypeViewModel;
import com.pelratra.android.login.LoginButtonViewModel;
import com.pelratra.android.login.LoginTypeOptionButton;
import com.pelratra.android.login.LoginTypesViewModel;

public abstract class LoginOptionsBottomSheetBinding extends ViewDataBinding {
  public final LoginTypeOptionButton bookingLogin;

  public final FitTextView dividerText;

  public final LoginTypeOptionButton facebookLogin;

  public final View leftDivider;

  public final View rightDivider;

  public final LoginTypeOptionButton signUpBtn;

  public final TextView title;

  /**
   * The four model fields all start null; each getter below reads exactly one of them.
   */
  protected LoginButtonViewModel mBookingViewModel;

  protected LoginTypesViewModel mBottomSheetViewModel;

  protected LoginButtonViewModel mFacebookViewModel;

  protected EmailLoginTypeViewModel mGoToSignUpViewModel;

  protected LoginOptionsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoginTypeOptionButton bookingLogin, FitTextView dividerText,
      LoginTypeOptionButton facebookLogin, View leftDivider, View rightDivider,
      LoginTypeOptionButton signUpBtn, TextView title) {
    // Base construction comes first; _localFieldCount sizes the slots ViewDataBinding keeps for
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingLogin = bookingLogin;
    this.dividerText = dividerText;
    this.facebookLogin = facebookLogin;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.signUpBtn = signUpBtn;
    this.title = title;
  }

  /**
   * The booking and Facebook setters share a parameter type, so passing a model to the wrong one
   * compiles without complaint.
   */
  public abstract void setBookingViewModel(LoginButtonViewModel viewModel);

  public LoginButtonViewModel getBookingViewModel() {
    return mBookingViewModel;
  }

  public abstract void setBottomSheetViewModel(LoginTypesViewModel viewModel);

  public LoginTypesViewModel getBottomSheetViewModel() {
    return mBottomSheetViewModel;
  }

  public abstract void setFacebookViewModel(LoginButtonViewModel viewModel);

  public LoginButtonViewModel getFacebookViewModel() {
    return mFacebookViewModel;
  }

  public abstract void setGoToSignUpViewModel(EmailLoginTypeViewModel viewModel);

  public EmailLoginTypeViewModel getGoToSignUpViewModel() {
    return mGoToSignUpViewModel;
  }

  public static LoginOptionsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoginOptionsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginOptionsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the sheet's views are added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<LoginOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.login_options_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  public static LoginOptionsBottomSheetBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null root and false: the tree is built detached, and root-element layout_ attributes produce
    // no layout parameters.
    return ViewDataBinding.<LoginOptionsBottomSheetBinding>inflateInternal(inflater, R.layout.login_options_bottom_sheet, null, false, component);
  }

  public static LoginOptionsBottomSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginOptionsBottomSheetBinding bind(View view,
      Object component) {
    // The cast holds only for a view inflated from login_options_bottom_sheet.
    return (LoginOptionsBottomSheetBinding)bind(component, view, R.layout.login_options_bottom_sheet);
  }
}
