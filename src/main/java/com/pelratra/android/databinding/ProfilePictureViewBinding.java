/*
 * Abstract base for bindings of the profile_picture_view layout, holding a ProfilePictureViewModel
 * that concrete subclasses set through setViewModel. The static inflate and bind methods all end
 * in ViewDataBinding.inflateInternal or bind with that layout id. Overloads without a component
 * argument fill it from DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.view.ProfilePictureViewModel;

public abstract class ProfilePictureViewBinding extends ViewDataBinding {
  /**
   * Protected so subclasses can write it in setViewModel. getViewModel only reads it back and
   * returns null until a model is set.
   */
  protected ProfilePictureViewModel mViewModel;

  protected ProfilePictureViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ProfilePictureViewModel viewModel);

  public ProfilePictureViewModel getViewModel() {
    return mViewModel;
  }

  public static ProfilePictureViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfilePictureViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ProfilePictureViewBinding>inflateInternal(inflater, R.layout.profile_picture_view, root, attachToRoot, component);
  }

  public static ProfilePictureViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfilePictureViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ProfilePictureViewBinding>inflateInternal(inflater, R.layout.profile_picture_view, null, false, component);
  }

  public static ProfilePictureViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfilePictureViewBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from profile_picture_view, since bind resolves the
    // binding class from that layout id.
    return (ProfilePictureViewBinding) bind(component, view, R.layout.profile_picture_view);
  }
}
