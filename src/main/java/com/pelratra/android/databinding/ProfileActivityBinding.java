/*
 * Declares the typed view references and view-model slot for the profile screen layout, plus
 * static entry points that inflate R.layout.profile_activity or bind an existing view of it. Each
 * inflate or bind overload without a component argument fills in DataBindingUtil's default
 * component and delegates to a deprecated overload. That overload calls ViewDataBinding's
 * inflateInternal or bind and casts the result to this type. A concrete subclass supplies
 * setViewModel and the binding logic; this class only holds mViewModel for it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileActivityBinding extends ViewDataBinding {
      /**
       * Written by the subclass's setViewModel; getViewModel returns null until that has happened.
       */
      protected ProfileViewModel mViewModel;

  protected ProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnProfilePhotoEdit
      , Barrier headerViewBarrier
      , ImageView ivProfilePhoto
      , ProgressBar loadingSign
      , ImageView loginSignUpIcon
      , FitTextView membersDealsText
      , ConstraintLayout profilePhotoLayout
      , NestedScrollView scroll
      , R9ToolbarFrameLayout toolbarFrameLayout
      , FitTextView tvEmailHeader
      , TextView tvFeaturesSectionTitle
      , FitTextView tvHomeAirport
      , TextView tvLoyaltyProgramsTitle
      , TextView tvPersonalDetailsSectionTitle
      , TextView tvSetHomeAirport
      , TextView tvSettingsSectionTitle
      , TextView tvSignIn
      , TextView tvUserInitial
      , FitTextView tvUserName
      , FitTextView tvWelcomeText
  ) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    // The view arguments are stored in the public final fields below, so they stay fixed for the
    // binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProfilePhotoEdit = btnProfilePhotoEdit;
    this.headerViewBarrier = headerViewBarrier;
    this.ivProfilePhoto = ivProfilePhoto;
    this.loadingSign = loadingSign;
    this.loginSignUpIcon = loginSignUpIcon;
    this.membersDealsText = membersDealsText;
    this.profilePhotoLayout = profilePhotoLayout;
    this.scroll = scroll;
    this.toolbarFrameLayout = toolbarFrameLayout;
    this.tvEmailHeader = tvEmailHeader;
    this.tvFeaturesSectionTitle = tvFeaturesSectionTitle;
    this.tvHomeAirport = tvHomeAirport;
    this.tvLoyaltyProgramsTitle = tvLoyaltyProgramsTitle;
    this.tvPersonalDetailsSectionTitle = tvPersonalDetailsSectionTitle;
    this.tvSetHomeAirport = tvSetHomeAirport;
    this.tvSettingsSectionTitle = tvSettingsSectionTitle;
    this.tvSignIn = tvSignIn;
    this.tvUserInitial = tvUserInitial;
    this.tvUserName = tvUserName;
    this.tvWelcomeText = tvWelcomeText;
  }
  public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ProfileActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_activity, null, false, component);
  }
  @NonNull
  @Deprecated
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root is only used
    // for layout parameters.
    return (ProfileActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_activity, root, attachToRoot, component);
  }
  @NonNull
  public static ProfileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ProfileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a profile_activity layout, and the result is cast to this type.
    return (ProfileActivityBinding)bind(component, view, R.layout.profile_activity);
  }

  /**
   * These are views taken from the layout; they are public so callers can reach them directly and
   * final so they cannot be reassigned after construction.
   */
  public final TextView btnProfilePhotoEdit;
  public final Barrier headerViewBarrier;
  public final ImageView ivProfilePhoto;
  public final ProgressBar loadingSign;
  public final ImageView loginSignUpIcon;
  public final FitTextView membersDealsText;
  public final ConstraintLayout profilePhotoLayout;
  public final NestedScrollView scroll;
  public final R9ToolbarFrameLayout toolbarFrameLayout;
  public final FitTextView tvEmailHeader;
  public final TextView tvFeaturesSectionTitle;
  public final FitTextView tvHomeAirport;
  public final TextView tvLoyaltyProgramsTitle;
  public final TextView tvPersonalDetailsSectionTitle;
  public final TextView tvSetHomeAirport;
  public final TextView tvSettingsSectionTitle;
  public final TextView tvSignIn;
  public final TextView tvUserInitial;
  public final FitTextView tvUserName;
  public final FitTextView tvWelcomeText;
}
