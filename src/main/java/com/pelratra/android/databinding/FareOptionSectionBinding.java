/*
 * Declares the data-binding class for the fare_option_section layout. It declares no bindable
 * variable and no setViewModel, so it only gives typed, non-null access to an expander image, a
 * radio button, a LinearLayout of features and two FitTextViews for name and price. inflate builds
 * the views from the layout resource and bind wraps an existing view from it. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that do
 * the work.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public abstract class FareOptionSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expanderCollapser;

  @NonNull
  public final AppCompatRadioButton fareOptionButton;

  @NonNull
  public final LinearLayout fareOptionFeatures;

  @NonNull
  public final FitTextView fareOptionName;

  @NonNull
  public final FitTextView fareOptionPrice;

  /**
   * Receives the five views already located by the concrete subclass and keeps them as final
   * fields.
   */
  protected FareOptionSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expanderCollapser, AppCompatRadioButton fareOptionButton,
      LinearLayout fareOptionFeatures, FitTextView fareOptionName, FitTextView fareOptionPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expanderCollapser = expanderCollapser;
    this.fareOptionButton = fareOptionButton;
    this.fareOptionFeatures = fareOptionFeatures;
    this.fareOptionName = fareOptionName;
    this.fareOptionPrice = fareOptionPrice;
  }

  @NonNull
  public static FareOptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FareOptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the views from fare_option_section and returns the binding built for it.
    return ViewDataBinding.<FareOptionSectionBinding>inflateInternal(inflater, R.layout.fare_option_section, root, attachToRoot, component);
  }

  @NonNull
  public static FareOptionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FareOptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root is returned unattached and without container layout
    // parameters.
    return ViewDataBinding.<FareOptionSectionBinding>inflateInternal(inflater, R.layout.fare_option_section, null, false, component);
  }

  public static FareOptionSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FareOptionSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fare_option_section on the view and casts it to this class.
    return (FareOptionSectionBinding)bind(component, view, R.layout.fare_option_section);
  }
}
