/*
 * Binds fare_option_accordion, exposing a TextView and a RadioGroup as final fields that are set
 * once in the constructor. Unlike the other bindings here it declares no view model field or
 * setter, so callers work with the two views directly. Each inflate and bind overload resolves to
 * the library with this layout id, and the shorter ones pass DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public abstract class FareOptionAccordionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView baggageFeeReminder;

  @NonNull
  public final RadioGroup fareFamilyAccordion;

  /**
   * The two views arrive already located in the inflated layout and are stored unchanged.
   */
  protected FareOptionAccordionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baggageFeeReminder, RadioGroup fareFamilyAccordion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baggageFeeReminder = baggageFeeReminder;
    this.fareFamilyAccordion = fareFamilyAccordion;
  }

  @NonNull
  public static FareOptionAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FareOptionAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<FareOptionAccordionBinding>inflateInternal(inflater, R.layout.fare_option_accordion, root, attachToRoot, component);
  }

  @NonNull
  public static FareOptionAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FareOptionAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is detached.
    return ViewDataBinding.<FareOptionAccordionBinding>inflateInternal(inflater, R.layout.fare_option_accordion, null, false, component);
  }

  public static FareOptionAccordionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FareOptionAccordionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fare_option_accordion.
    return (FareOptionAccordionBinding)bind(component, view, R.layout.fare_option_accordion);
  }
}
