/*
 * Declares the abstract binding for the do_not_sell_my_information_fragment layout. It holds a
 * switch, two text views and a LoadingLayout as final fields, plus a CcpaViewModel that a subclass
 * stores through setViewModel. The static inflate and bind methods either inflate that layout or
 * attach to a view already built from it, then cast the result to this type. The component-free
 * overloads forward DataBindingUtil's default component to the deprecated overloads.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class DoNotSellMyInformationFragmentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * getViewModel returns this field as it stands; it starts as null.
   */
  protected com.pelratra.android.profile.ccpa.CcpaViewModel mViewModel;
  public final androidx.appcompat.widget.SwitchCompat doNotShareMyPersonalInfoSwitch;
  public final android.widget.TextView explanationViewOne;
  public final android.widget.TextView learnMoreAboutCCPA;
  public final com.pelratra.android.appbase.views.LoadingLayout loading;
  protected DoNotSellMyInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      androidx.appcompat.widget.SwitchCompat doNotShareMyPersonalInfoSwitch,
      android.widget.TextView explanationViewOne, android.widget.TextView learnMoreAboutCCPA,
      com.pelratra.android.appbase.views.LoadingLayout loading) {
    // The view arguments are stored once, so these fields keep pointing at the same views for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.doNotShareMyPersonalInfoSwitch = doNotShareMyPersonalInfoSwitch;
    this.explanationViewOne = explanationViewOne;
    this.learnMoreAboutCCPA = learnMoreAboutCCPA;
    this.loading = loading;
  }
  public abstract void setViewModel(@Nullable com.pelratra.android.profile.ccpa.CcpaViewModel viewModel);
  public com.pelratra.android.profile.ccpa.CcpaViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  @Deprecated
  public static DoNotSellMyInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true; the cast assumes
    // the binding made for this layout is of this type.
    return (DoNotSellMyInformationFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.do_not_sell_my_information_fragment, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static DoNotSellMyInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated without a parent and left
    // detached.
    return (DoNotSellMyInformationFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.do_not_sell_my_information_fragment, null, false, component);
  }
  @Deprecated
  public static DoNotSellMyInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that must already come from do_not_sell_my_information_fragment.
    return (DoNotSellMyInformationFragmentBinding)bind(component, view, R.layout.do_not_sell_my_information_fragment);
  }
  public static DoNotSellMyInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DoNotSellMyInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DoNotSellMyInformationFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
