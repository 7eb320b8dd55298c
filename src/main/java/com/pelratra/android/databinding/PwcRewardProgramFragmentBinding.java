/*
 * Abstract binding for the travelers_pwc_reward_program_fragment layout: a toolbar frame, a
 * scrolling content area, a save button, and two included form fields. The form fields are exposed
 * as their own bindings rather than as views. It holds a bindable TravelerRewardsProgramViewModel
 * named model, which a concrete subclass stores through setModel. The inflate and bind overloads
 * build the layout or wrap an existing view of it, supplying the default component when none is
 * given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.TravelerRewardsProgramViewModel;

public abstract class PwcRewardProgramFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView dialogContents;

  /**
   * This field and programField are bindings of included layouts, not views. Their inner views and
   * variables are reached through these objects, and each has its own binding type.
   */
  @NonNull
  public final TravelersPwcFormFieldBinding numberField;

  @NonNull
  public final TravelersAutocompleteFormFieldBinding programField;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final R9ToolbarFrameLayout toolbarFragment;

  /**
   * The variable is named model, so callers use setModel and getModel; it is null until a model is
   * stored.
   */
  @Bindable
  protected TravelerRewardsProgramViewModel mModel;

  protected PwcRewardProgramFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView dialogContents, TravelersPwcFormFieldBinding numberField,
      TravelersAutocompleteFormFieldBinding programField, Button saveButton, R9ToolbarFrameLayout toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContents = dialogContents;
    this.numberField = numberField;
    this.programField = programField;
    this.saveButton = saveButton;
    this.toolbarFragment = toolbarFragment;
  }

  /**
   * Abstract, so the subclass decides how a new model marks the layout, including the included
   * form fields, and rebinds it.
   */
  public abstract void setModel(@Nullable TravelerRewardsProgramViewModel model);

  @Nullable
  public TravelerRewardsProgramViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PwcRewardProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwcRewardProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PwcRewardProgramFragmentBinding>inflateInternal(inflater, R.layout.travelers_pwc_reward_program_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the returned root, for
   * example as a fragment's content view.
   */
  @NonNull
  public static PwcRewardProgramFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwcRewardProgramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwcRewardProgramFragmentBinding>inflateInternal(inflater, R.layout.travelers_pwc_reward_program_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout with the default component.
   */
  public static PwcRewardProgramFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwcRewardProgramFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PwcRewardProgramFragmentBinding)bind(component, view, R.layout.travelers_pwc_reward_program_fragment);
  }
}
