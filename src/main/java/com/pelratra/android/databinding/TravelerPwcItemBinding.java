/*
 * Exposes five views of a list item layout (arrow, email, initial, traveler and
 * travelerInitialBackground) and holds the TravelerItemViewModel bound to them through setModel
 * and getModel. inflate builds the views from the layout resource and bind wraps views already
 * inflated from it. The short overloads only add DataBindingUtil's default component before
 * forwarding to the deprecated ones.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelerItemViewModel;

public abstract class TravelerPwcItemBinding extends ViewDataBinding {
  public final ImageView arrow;

  public final TextView email;

  public final TextView initial;

  public final TextView traveler;

  /**
   * The initial text and its background are separate fields, a TextView and an ImageView, so text
   * and background are changed through different references.
   */
  public final ImageView travelerInitialBackground;

  protected TravelerItemViewModel mModel;

  /**
   * Views are stored by position; email, initial and traveler are adjacent TextViews, so a
   * reordered call compiles but fills the wrong views.
   */
  protected TravelerPwcItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView email, TextView initial, TextView traveler,
      ImageView travelerInitialBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.email = email;
    this.initial = initial;
    this.traveler = traveler;
    this.travelerInitialBackground = travelerInitialBackground;
  }

  public abstract void setModel(@Nullable TravelerItemViewModel model);

  /**
   * Returns mModel as it stands; this class never assigns it, so it stays null unless a subclass
   * writes it.
   */
  @Nullable
  public TravelerItemViewModel getModel() {
    return mModel;
  }

  public static TravelerPwcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TravelerPwcItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and attachToRoot false, so the returned root view is not yet in any
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static TravelerPwcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TravelerPwcItemBinding>inflateInternal(inflater, R.layout.travelers_pwc_item, root, attachToRoot, component);
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static TravelerPwcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TravelerPwcItemBinding>inflateInternal(inflater, R.layout.travelers_pwc_item, null, false, component);
  }

  public static TravelerPwcItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TravelerPwcItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout; the layout id passed along selects the
    // binding that the cast then narrows.
    return (TravelerPwcItemBinding)bind(component, view, R.layout.travelers_pwc_item);
  }
}
