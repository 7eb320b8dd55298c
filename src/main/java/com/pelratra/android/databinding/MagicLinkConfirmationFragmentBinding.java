/*
 * Ties the magic_link_confirmation_fragment layout to a MagicLinkConfirmationViewModel and keeps
 * final references to its divider, explanation, image, resend message and title views. A fragment
 * can get the binding from inflate, which builds the tree from the layout id, or from bind, which
 * wraps a view already inflated. The short overloads add DataBindingUtil's default component and
 * pass through to the longer forms. The view model goes in through setViewModel and comes back out
 * of mViewModel through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.login.magiclink.confirmation.MagicLinkConfirmationViewModel;

public abstract class MagicLinkConfirmationFragmentBinding extends ViewDataBinding {
  /**
   * The divider is typed as a plain View, so only View members are available on it.
   */
  public final View divider;

  public final TextView explanation;

  public final ImageView image;

  public final TextView resendMessage;

  public final TextView title;

  @Bindable
  protected MagicLinkConfirmationViewModel mViewModel;

  protected MagicLinkConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView explanation, ImageView image,
      TextView resendMessage, TextView title) {
    // The base class must be built before the view references are stored; _localFieldCount tells
    // it how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.explanation = explanation;
    this.image = image;
    this.resendMessage = resendMessage;
    this.title = title;
  }

  /**
   * Abstract: the concrete binding applies the view model to the views.
   */
  public abstract void setViewModel(@Nullable MagicLinkConfirmationViewModel viewModel);

  @Nullable
  public MagicLinkConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MagicLinkConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MagicLinkConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Suited to onCreateView: pass the fragment's container with attachToRoot false, so the
    // container supplies layout params but the fragment attaches the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MagicLinkConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MagicLinkConfirmationFragmentBinding>inflateInternal(inflater, R.layout.magic_link_confirmation_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MagicLinkConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, no layout params come from a container; the caller places the returned root.
    return ViewDataBinding.<MagicLinkConfirmationFragmentBinding>inflateInternal(inflater, R.layout.magic_link_confirmation_fragment, null, false, component);
  }

  public static MagicLinkConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MagicLinkConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from magic_link_confirmation_fragment, because
    // the lookup is keyed on that id and cast to this type.
    return (MagicLinkConfirmationFragmentBinding)bind(component, view, R.layout.magic_link_confirmation_fragment);
  }
}
