/*
 * Gives the preferences screen a typed handle on its views and its view model. Callers create it
 * through inflate or bind, each resolving R.layout.preferences_fragment through ViewDataBinding.
 * Overloads without a binding component forward DataBindingUtil's default one to the deprecated
 * overloads. Each row field is itself a binding, so a row's contents are reached through that
 * nested object. The view model goes in through setViewModel and comes back through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.preferences.PreferencesViewModel;

/**
 * Binds preferences_fragment to a PreferencesViewModel. Seven rows are nested ProfileItemBinding
 * objects, and three alert images are held as alertTop, alertMiddle and alertBottom.
 */
public abstract class PreferencesBinding extends ViewDataBinding {

  /**
   * Field order here is alphabetical and need not match the layout.
   */
  public final ProfileItemBinding airlines;
  public final ProfileItemBinding airports;
  public final ImageView alertBottom;
  public final ImageView alertMiddle;
  public final ImageView alertTop;
  public final ProfileItemBinding bookingSites;
  public final ProfileItemBinding paymentMethods;
  public final ProfileItemBinding places;
  public final ProfileItemBinding propertyChains;
  public final TextView text;
  public final ProfileItemBinding travelers;

  /**
   * Null until a subclass or same-package code assigns it; getViewModel returns it as is.
   */
  protected PreferencesViewModel mViewModel;

  /**
   * Arguments follow the alphabetical order of the fields, so alertBottom precedes alertMiddle and
   * alertTop. Seven ProfileItemBinding values share a type, so a swap compiles and binds the
   * wrong row.
   */
  protected PreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileItemBinding airlines, ProfileItemBinding airports, ImageView alertBottom,
      ImageView alertMiddle, ImageView alertTop, ProfileItemBinding bookingSites,
      ProfileItemBinding paymentMethods, ProfileItemBinding places,
      ProfileItemBinding propertyChains, TextView text, ProfileItemBinding travelers) {
    // _localFieldCount sets how many observable fields the superclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.airlines = airlines;
    this.airports = airports;
    this.alertBottom = alertBottom;
    this.alertMiddle = alertMiddle;
    this.alertTop = alertTop;
    this.bookingSites = bookingSites;
    this.paymentMethods = paymentMethods;
    this.places = places;
    this.propertyChains = propertyChains;
    this.text = text;
    this.travelers = travelers;
  }

  /**
   * Abstract, so the concrete subclass supplies how the model is applied.
   */
  public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

  @Nullable
  public PreferencesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return ViewDataBinding.<PreferencesBinding>inflateInternal(inflater, R.layout.preferences_fragment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root gives a detached view with no parent layout params.
    return ViewDataBinding.<PreferencesBinding>inflateInternal(inflater, R.layout.preferences_fragment, null, false, _bindingComponent);
  }

  public static PreferencesBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferencesBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of a preferences_fragment layout.
    return (PreferencesBinding) bind(_bindingComponent, view, R.layout.preferences_fragment);
  }
}
