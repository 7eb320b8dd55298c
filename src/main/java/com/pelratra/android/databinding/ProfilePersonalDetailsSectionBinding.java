/*
 * Declares the binding for the profile personal-details card. It exposes the card and four
 * included item bindings as fields, and holds a ProfileViewModel that subclasses apply. Every
 * inflate and bind overload ends in inflateInternal or bind with the
 * profile_personal_details_section layout; the shorter overloads pass DataBindingUtil's default
 * component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfilePersonalDetailsSectionBinding extends ViewDataBinding {

  /**
   * account, paymentMethods, preferences and travelers are child bindings of included rows,
   * supplied by the subclass constructor and assigned once.
   */
  public final ProfileItemBinding account;

  public final ProfileItemBinding paymentMethods;

  public final CardView personalDetailsSection;

  public final ProfileItemBinding preferences;

  public final ProfileItemBinding travelers;

  /**
   * Bindable, but setViewModel is abstract, so the concrete subclass stores the value and triggers
   * rebinding; getViewModel returns null until it is set.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  protected ProfilePersonalDetailsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProfileItemBinding account, ProfileItemBinding paymentMethods,
      CardView personalDetailsSection, ProfileItemBinding preferences,
      ProfileItemBinding travelers) {
    // _localFieldCount is passed on as the number of observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.paymentMethods = paymentMethods;
    this.personalDetailsSection = personalDetailsSection;
    this.preferences = preferences;
    this.travelers = travelers;
  }

  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfilePersonalDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfilePersonalDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the inflated view is not added to any parent.
   */
  @NonNull
  @Deprecated
  public static ProfilePersonalDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ProfilePersonalDetailsSectionBinding>inflateInternal(inflater, R.layout.profile_personal_details_section, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ProfilePersonalDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ProfilePersonalDetailsSectionBinding>inflateInternal(inflater, R.layout.profile_personal_details_section, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProfilePersonalDetailsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id and the given component.
   */
  @Deprecated
  public static ProfilePersonalDetailsSectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ProfilePersonalDetailsSectionBinding)bind(bindingComponent, view, R.layout.profile_personal_details_section);
  }
}
