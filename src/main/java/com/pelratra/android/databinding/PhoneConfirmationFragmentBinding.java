/*
 * Binds the phone_confirmation_fragment layout to a MagicLinkPhoneViewModel and holds its code
 * input, done button, error, explanation and title views. The inflate overloads build the views
 * from the layout id, and bind wraps an existing tree. Either way, the short overloads fill in
 * DataBindingUtil's default component before calling the longer ones. The view model is supplied
 * through setViewModel and returned by getViewModel from mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.phone.MagicLinkPhoneViewModel;

public abstract class PhoneConfirmationFragmentBinding extends ViewDataBinding {
  /**
   * The code-entry field is a KayakTextInputLayout, so callers work with that component's API to
   * reach what the user typed.
   */
  public final KayakTextInputLayout codeInput;

  /**
   * The done button is declared as a TextView, so any click handling is set on a TextView.
   */
  public final TextView doneButton;

  public final TextView error;

  public final TextView explanation;

  public final TextView title;

  @Bindable
  protected MagicLinkPhoneViewModel mViewModel;

  protected PhoneConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KayakTextInputLayout codeInput, TextView doneButton, TextView error,
      TextView explanation, TextView title) {
    // The base class is set up first with the observable field count, and then each child view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.doneButton = doneButton;
    this.error = error;
    this.explanation = explanation;
    this.title = title;
  }

  /**
   * Abstract, so the binding instance made by inflate or bind decides how the phone view model
   * reaches the views.
   */
  public abstract void setViewModel(@Nullable MagicLinkPhoneViewModel viewModel);

  @Nullable
  public MagicLinkPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the fragment container with attachToRoot false gives correct layout params without
    // adding the view twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhoneConfirmationFragmentBinding>inflateInternal(inflater, R.layout.phone_confirmation_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhoneConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return ViewDataBinding.<PhoneConfirmationFragmentBinding>inflateInternal(inflater, R.layout.phone_confirmation_fragment, null, false, component);
  }

  public static PhoneConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only for a view inflated from phone_confirmation_fragment; the lookup uses that id and the
    // result is cast to this type.
    return (PhoneConfirmationFragmentBinding)bind(component, view, R.layout.phone_confirmation_fragment);
  }
}
