/*
 * Connects the trip_share_share_link_by_email_layout counterpart, travelers_pwc_gender_fragment,
 * to typed view fields and a TravelerGenderViewModel through AndroidX data binding. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and
 * uses the default binding component when the caller passes none. A caller inflates or binds
 * first, then passes the model to setModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelerGenderViewModel;

public abstract class TravelersPwcGenderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView dialogContents;

  @NonNull
  public final RadioButton genderFemale;

  @NonNull
  public final RadioButton genderMale;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final R9ToolbarFrameLayout toolbarFragment;

  /**
   * Stays null until a subclass's setModel stores a model, so getModel can return null.
   */
  protected TravelerGenderViewModel mModel;

  protected TravelersPwcGenderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView dialogContents, RadioButton genderFemale, RadioButton genderMale,
      Button saveButton, R9ToolbarFrameLayout toolbarFragment) {
    // Each view field is assigned once here and is final, so it keeps pointing at the views of
    // this root.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContents = dialogContents;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.saveButton = saveButton;
    this.toolbarFragment = toolbarFragment;
  }

  /**
   * Abstract, so the concrete binding class decides how the model is stored and when the views are
   * refreshed.
   */
  public abstract void setModel(@Nullable TravelerGenderViewModel model);

  @Nullable
  public TravelerGenderViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static TravelersPwcGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, which is
    // null when none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TravelersPwcGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelersPwcGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only if inflateInternal returns a binding of this type for this layout id.
    return (TravelersPwcGenderFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.travelers_pwc_gender_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TravelersPwcGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TravelersPwcGenderFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.travelers_pwc_gender_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TravelersPwcGenderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TravelersPwcGenderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one, so the view must come
    // from this same layout for the cast to hold.
    return (TravelersPwcGenderFragmentBinding) ViewDataBinding.bind(component, view, R.layout.travelers_pwc_gender_fragment);
  }
}
