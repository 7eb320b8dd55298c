/*
 * Declares the fifteen views of the onboarding layout and a slot for the view model, plus static
 * factories that inflate that layout or bind an already inflated view to it. Applying the view
 * model to the views is left to a subclass through the abstract setViewModel. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * overloads that take one, which call inflateInternal or bind with the arbaggage_onboarding
 * layout.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.ArBaggageLayouts;

public abstract class ArbaggageOnboardingBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor, so a subclass cannot swap views
   * after construction.
   */
  @NonNull
  public final ConstraintLayout arOnboarding;

  @NonNull
  public final ImageView arOnboardingImage;

  @NonNull
  public final TextView arOnboardingOne;

  @NonNull
  public final TextView arOnboardingOneTask;

  @NonNull
  public final TextView arOnboardingOneTitle;

  @NonNull
  public final ScrollView arOnboardingScrollview;

  @NonNull
  public final Button arOnboardingStartButton;

  @NonNull
  public final TextView arOnboardingThree;

  @NonNull
  public final TextView arOnboardingThreeTask;

  @NonNull
  public final TextView arOnboardingThreeTitle;

  @NonNull
  public final TextView arOnboardingTwo;

  @NonNull
  public final TextView arOnboardingTwoTask;

  @NonNull
  public final TextView arOnboardingTwoTitle;

  @NonNull
  public final ConstraintLayout arUi;

  @NonNull
  public final ImageView close;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected ArbaggageViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of their field names. Several parameters share a type, such
   * as the nine TextViews and two ConstraintLayouts, so a subclass that passes them in the wrong
   * order would compile but fill the wrong fields.
   */
  protected ArbaggageOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout arOnboarding, ImageView arOnboardingImage, TextView arOnboardingOne,
      TextView arOnboardingOneTask, TextView arOnboardingOneTitle, ScrollView arOnboardingScrollview,
      Button arOnboardingStartButton, TextView arOnboardingThree, TextView arOnboardingThreeTask,
      TextView arOnboardingThreeTitle, TextView arOnboardingTwo, TextView arOnboardingTwoTask,
      TextView arOnboardingTwoTitle, ConstraintLayout arUi, ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arOnboarding = arOnboarding;
    this.arOnboardingImage = arOnboardingImage;
    this.arOnboardingOne = arOnboardingOne;
    this.arOnboardingOneTask = arOnboardingOneTask;
    this.arOnboardingOneTitle = arOnboardingOneTitle;
    this.arOnboardingScrollview = arOnboardingScrollview;
    this.arOnboardingStartButton = arOnboardingStartButton;
    this.arOnboardingThree = arOnboardingThree;
    this.arOnboardingThreeTask = arOnboardingThreeTask;
    this.arOnboardingThreeTitle = arOnboardingThreeTitle;
    this.arOnboardingTwo = arOnboardingTwo;
    this.arOnboardingTwoTask = arOnboardingTwoTask;
    this.arOnboardingTwoTitle = arOnboardingTwoTitle;
    this.arUi = arUi;
    this.close = close;
  }

  /**
   * Subclasses must store the view model and schedule a rebind; the base class only declares the
   * slot.
   */
  public abstract void setViewModel(@Nullable ArbaggageViewModel viewModel);

  @Nullable
  public ArbaggageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout parameters, and with attachToRoot true the inflated view is also
   * added to it.
   */
  @NonNull
  public static ArbaggageOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, ArBaggageLayouts.ArbaggageLayouts.arbaggage_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ArbaggageOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArbaggageOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArbaggageOnboardingBinding>inflateInternal(inflater, ArBaggageLayouts.ArbaggageLayouts.arbaggage_onboarding, null, false, component);
  }

  /**
   * Wraps a view that already holds the onboarding layout instead of inflating a new one.
   */
  public static ArbaggageOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArbaggageOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged, and the result is cast to this binding type.
    return (ArbaggageOnboardingBinding)bind(component, view, ArBaggageLayouts.ArbaggageLayouts.arbaggage_onboarding);
  }
}
