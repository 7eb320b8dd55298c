/*
 * Binds the price alerts strong opt-in dialog layout to a StrongOptinViewModel. The layout keeps
 * each state as separate views. There is a content ConstraintLayout and title, message, resend and
 * close TextViews. Loading is a ProgressBar and errors use an EmptyExplanationLayout. Success is a
 * ConstraintLayout with its own title and message TextViews. This class only holds these views,
 * and nothing in it switches between them. Instances come from the static inflate and bind
 * methods, which pass this layout's resource and a binding component to ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.optin.StrongOptinViewModel;

public abstract class PriceAlertsStrongOptinDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EmptyExplanationLayout error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView resend;

  /**
   * The success and content views are separate containers; choosing which one shows is not done in
   * this class.
   */
  @NonNull
  public final ConstraintLayout success;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel stores a model; getViewModel returns it directly.
   */
  @Bindable
  protected StrongOptinViewModel mViewModel;

  protected PriceAlertsStrongOptinDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView close, ConstraintLayout content, EmptyExplanationLayout error,
      ProgressBar loading, TextView message, TextView resend, ConstraintLayout success,
      TextView successMessage, TextView successTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.error = error;
    this.loading = loading;
    this.message = message;
    this.resend = resend;
    this.success = success;
    this.successMessage = successMessage;
    this.successTitle = successTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable StrongOptinViewModel viewModel);

  @Nullable
  public StrongOptinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PriceAlertsStrongOptinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the dialog's root view is added to root or only takes its
    // layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceAlertsStrongOptinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PriceAlertsStrongOptinDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.price_alerts_strong_optin_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PriceAlertsStrongOptinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceAlertsStrongOptinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the dialog view comes back unattached.
    return (PriceAlertsStrongOptinDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.price_alerts_strong_optin_dialog, null, false, component);
  }

  public static PriceAlertsStrongOptinDialogBinding bind(@NonNull View view) {
    // Uses the default binding component for an already inflated dialog view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout, using the given binding component.
   */
  @Deprecated
  public static PriceAlertsStrongOptinDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this dialog layout.
    return (PriceAlertsStrongOptinDialogBinding)ViewDataBinding.bind(component, view, R.layout.price_alerts_strong_optin_dialog);
  }
}
