/*
 * Declares the typed binding for the provider redirect overlay layout. It holds final references
 * to twelve of the layout's views and to the current view model, and leaves setViewModel to a
 * concrete subclass. The static inflate methods create the layout and this binding in one step,
 * while bind wraps a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.web.redirect.RedirectOverlayViewModel;

public abstract class ProviderRedirectOverlayBinding extends ViewDataBinding {
  public final ImageView arrowRight;

  public final FitTextView brandName;

  public final Button closeButton;

  public final FitTextView providerName;

  public final FitTextView providerRedirectDescription;

  public final ConstraintLayout providerRedirectDetails;

  public final FitTextView providerRedirectDisclaimer;

  public final ImageView providerRedirectImage;

  public final ProgressBar providerRedirectProgressBar;

  public final View providerRedirectProgressDotEnd;

  public final View providerRedirectProgressDotStart;

  public final TextView providerRedirectTitle;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  protected RedirectOverlayViewModel mViewModel;

  protected ProviderRedirectOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, FitTextView brandName, Button closeButton, FitTextView providerName,
      FitTextView providerRedirectDescription, ConstraintLayout providerRedirectDetails,
      FitTextView providerRedirectDisclaimer, ImageView providerRedirectImage,
      ProgressBar providerRedirectProgressBar, View providerRedirectProgressDotEnd,
      View providerRedirectProgressDotStart, TextView providerRedirectTitle) {
    // _localFieldCount is passed through unchanged for the subclass's observed fields. Each view
    // below arrives already located and is stored as-is.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.brandName = brandName;
    this.closeButton = closeButton;
    this.providerName = providerName;
    this.providerRedirectDescription = providerRedirectDescription;
    this.providerRedirectDetails = providerRedirectDetails;
    this.providerRedirectDisclaimer = providerRedirectDisclaimer;
    this.providerRedirectImage = providerRedirectImage;
    this.providerRedirectProgressBar = providerRedirectProgressBar;
    this.providerRedirectProgressDotEnd = providerRedirectProgressDotEnd;
    this.providerRedirectProgressDotStart = providerRedirectProgressDotStart;
    this.providerRedirectTitle = providerRedirectTitle;
  }

  public abstract void setViewModel(RedirectOverlayViewModel viewModel);

  public RedirectOverlayViewModel getViewModel() {
    return mViewModel;
  }

  public static ProviderRedirectOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers needing a specific component must use the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderRedirectOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProviderRedirectOverlayBinding>inflateInternal(inflater, R.layout.provider_redirect_overlay, root, attachToRoot, component);
  }

  public static ProviderRedirectOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderRedirectOverlayBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attachToRoot return a detached root that carries no layout params
    // from a parent.
    return ViewDataBinding.<ProviderRedirectOverlayBinding>inflateInternal(inflater, R.layout.provider_redirect_overlay, null, false, component);
  }

  public static ProviderRedirectOverlayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderRedirectOverlayBinding bind(View view, Object component) {
    // The inherited bind returns a general binding for this layout id, and it is cast to this type
    // here.
    return (ProviderRedirectOverlayBinding)bind(component, view, R.layout.provider_redirect_overlay);
  }
}
