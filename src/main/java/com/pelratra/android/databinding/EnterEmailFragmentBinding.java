/*
 * Defines the binding contract for the enter_email_fragment layout. It exposes a continue control,
 * an email input layout, an error text and a title, plus the MagicLinkEmailViewModel that a
 * concrete subclass binds into them. Instances come from the static inflate and bind factories,
 * which pass that layout id to ViewDataBinding. The model is then supplied through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.email.MagicLinkEmailViewModel;

public abstract class EnterEmailFragmentBinding extends ViewDataBinding {
  /**
   * The continue control is a TextView rather than a Button, so any click handling comes from the
   * subclass or the caller.
   */
  public final TextView continueButton;

  public final KayakTextInputLayout emailInput;

  public final TextView error;

  public final TextView title;

  /**
   * Returned unchanged by getViewModel and null until a subclass stores a model.
   */
  protected MagicLinkEmailViewModel mViewModel;

  /**
   * The view arguments arrive already mapped from the inflated layout by the subclass, which also
   * decides _localFieldCount.
   */
  protected EnterEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueButton, KayakTextInputLayout emailInput, TextView error, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.emailInput = emailInput;
    this.error = error;
    this.title = title;
  }

  /**
   * The subclass decides which model values reach the email input, the error text and the continue
   * control.
   */
  public abstract void setViewModel(MagicLinkEmailViewModel viewModel);

  public MagicLinkEmailViewModel getViewModel() {
    return mViewModel;
  }

  public static EnterEmailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterEmailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Adds the inflated view to root only when attachToRoot is true, following LayoutInflater
    // rules.
    return ViewDataBinding.<EnterEmailFragmentBinding>inflateInternal(inflater, R.layout.enter_email_fragment, root, attachToRoot, component);
  }

  public static EnterEmailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterEmailFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<EnterEmailFragmentBinding>inflateInternal(inflater, R.layout.enter_email_fragment, null, false, component);
  }

  public static EnterEmailFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterEmailFragmentBinding bind(View view, Object component) {
    // The cast only holds for a view inflated from enter_email_fragment.
    return (EnterEmailFragmentBinding)bind(component, view, R.layout.enter_email_fragment);
  }
}
