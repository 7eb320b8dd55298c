/*
 * Ties the change_name_activity_names_cjk layout to Java through two KayakTextInputLayout fields
 * and one ChangeRealNameViewModel slot. Every static inflate and bind factory ends in
 * ViewDataBinding, which either inflates that layout or binds a view tree already built from it.
 * The overloads that take no component pass DataBindingUtil's default component on to the
 * deprecated overloads that do. The model field is only read here, and storing it is left to a
 * subclass's version of the abstract setter.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.realname.ChangeRealNameViewModel;

public abstract class ChangeNameBinding extends ViewDataBinding {
  public final KayakTextInputLayout firstNameInput;

  public final KayakTextInputLayout lastNameInput;

  protected ChangeRealNameViewModel mViewModel;

  /**
   * Both inputs arrive already located in the view tree, and _localFieldCount is passed straight
   * to the base class.
   */
  protected ChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KayakTextInputLayout firstNameInput, KayakTextInputLayout lastNameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
  }

  public abstract void setViewModel(ChangeRealNameViewModel viewModel);

  /**
   * Returns null until a setter has stored a model, because nothing in this class assigns
   * mViewModel.
   */
  public ChangeRealNameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  public static ChangeNameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ChangeNameBinding>inflateInternal(inflater, R.layout.change_name_activity_names_cjk, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view.
   */
  public static ChangeNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeNameBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ChangeNameBinding>inflateInternal(inflater, R.layout.change_name_activity_names_cjk, null, false, component);
  }

  /**
   * Expects a view inflated from change_name_activity_names_cjk, and the result of
   * ViewDataBinding.bind is cast to this type.
   */
  public static ChangeNameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeNameBinding bind(View view, Object component) {
    return (ChangeNameBinding) ViewDataBinding.bind(component, view, R.layout.change_name_activity_names_cjk);
  }
}
