/*
 * Declares the abstract binding for the change_name_fragment layout, exposing its save button and
 * a ChangeRealNameViewModel that a subclass stores through setViewModel. The static inflate and
 * bind methods create or attach the binding for that layout and cast it to this type. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public abstract class ChangeNameFragmentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * getViewModel returns whatever this field holds; it starts as null.
   */
  protected com.pelratra.android.profile.account.realname.ChangeRealNameViewModel mViewModel;
  public final android.widget.Button save;
  protected ChangeNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button save) {
    // _localFieldCount is the number of observable slots the base class tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.save = save;
  }
  public abstract void setViewModel(
      @Nullable com.pelratra.android.profile.account.realname.ChangeRealNameViewModel viewModel);
  public com.pelratra.android.profile.account.realname.ChangeRealNameViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  @Deprecated
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it;
    // the cast assumes that binding is of this type.
    return (ChangeNameFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.change_name_fragment, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChangeNameFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.change_name_fragment, null, false, component);
  }
  @Deprecated
  public static ChangeNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from change_name_fragment rather than inflating a new
    // one.
    return (ChangeNameFragmentBinding)bind(component, view, R.layout.change_name_fragment);
  }
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ChangeNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ChangeNameFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
