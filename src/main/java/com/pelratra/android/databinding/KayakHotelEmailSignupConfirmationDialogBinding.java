/*
 * Typed view access for the hotel email signup confirmation dialog layout: a close image, a
 * message text and an EmojiAppCompatTextView title. It declares no view model field or setter, so
 * it only offers the views. Its inflate and bind overloads use the
 * kayak_hotel_email_signup_confirmation_dialog layout, with DataBindingUtil's default component
 * when none is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.pelratra.android.checkfelix.R;

public abstract class KayakHotelEmailSignupConfirmationDialogBinding extends ViewDataBinding {
  public final ImageView close;

  public final TextView emailSignUpDialogMessage;

  /**
   * Uses the emoji support library's text view, so the title can render emoji that the platform
   * font may lack.
   */
  public final EmojiAppCompatTextView emailSignUpDialogTitle;

  /**
   * Stores the resolved views; _localFieldCount goes to the base class unchanged.
   */
  protected KayakHotelEmailSignupConfirmationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView emailSignUpDialogMessage,
      EmojiAppCompatTextView emailSignUpDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.emailSignUpDialogMessage = emailSignUpDialogMessage;
    this.emailSignUpDialogTitle = emailSignUpDialogTitle;
  }

  public static KayakHotelEmailSignupConfirmationDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static KayakHotelEmailSignupConfirmationDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KayakHotelEmailSignupConfirmationDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
      Object component) {
    // Returns the binding typed as this class; parent is attached only when attachToParent is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.kayak_hotel_email_signup_confirmation_dialog, parent, attachToParent, component);
  }

  @Deprecated
  public static KayakHotelEmailSignupConfirmationDialogBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the caller adds the dialog's root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.kayak_hotel_email_signup_confirmation_dialog, null, false, component);
  }

  public static KayakHotelEmailSignupConfirmationDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KayakHotelEmailSignupConfirmationDialogBinding bind(View view,
      Object component) {
    // view must be the root of this layout, or the cast fails.
    return (KayakHotelEmailSignupConfirmationDialogBinding)bind(component, view, R.layout.kayak_hotel_email_signup_confirmation_dialog);
  }
}
