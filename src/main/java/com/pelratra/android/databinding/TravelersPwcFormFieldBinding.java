/*
 * Declares the binding for a traveler form field layout made of a label TextView, a TextView named
 * mandatory and a Material TextInputLayout, with a ValidatedInputField model slot. A concrete
 * subclass implements setModel. The inflate and bind overloads all use one layout id and fall back
 * to DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.ValidatedInputField;

public abstract class TravelersPwcFormFieldBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView mandatory;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Null until setModel runs on the subclass; getModel returns it as is.
   */
  protected ValidatedInputField mModel;

  protected TravelersPwcFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, TextView mandatory, TextInputLayout textInputLayout) {
    // The two TextView parameters come first, label then mandatory. Swapping them in a subclass
    // call would still compile and bind each field to the other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.mandatory = mandatory;
    this.textInputLayout = textInputLayout;
  }

  public abstract void setModel(@Nullable ValidatedInputField model);

  @Nullable
  public ValidatedInputField getModel() {
    return mModel;
  }

  @NonNull
  public static TravelersPwcFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelersPwcFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TravelersPwcFormFieldBinding>inflateInternal(inflater, R.layout.travelers_pwc_form_field, root, attachToRoot, component);
  }

  @NonNull
  public static TravelersPwcFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelersPwcFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view is returned unattached.
    return ViewDataBinding.<TravelersPwcFormFieldBinding>inflateInternal(inflater, R.layout.travelers_pwc_form_field, null, false, component);
  }

  public static TravelersPwcFormFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelersPwcFormFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (TravelersPwcFormFieldBinding)bind(component, view, R.layout.travelers_pwc_form_field);
  }
}
