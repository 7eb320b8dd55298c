/*
 * Holds the two FitTextView views of the profile_split_item layout together with its
 * ProfileContentItem model, and offers static factories that inflate or bind that layout. The
 * deprecated overloads take an explicit binding component and call ViewDataBinding.inflateInternal
 * or bind with the layout id. The other overloads pass DataBindingUtil's default component to
 * them. setModel is abstract, so a concrete subclass decides how the model reaches the views.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileContentItem;

public abstract class ProfileSplitItemBinding extends ViewDataBinding {

  @NonNull
  public final FitTextView content;

  @NonNull
  public final FitTextView title;

  /**
   * Keeps the views already found in the layout; _localFieldCount goes to the base class as the
   * number of observable fields the subclass tracks.
   */
  protected ProfileSplitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitTextView content, FitTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.title = title;
  }

  @Nullable
  protected ProfileContentItem mModel;

  @Deprecated
  @NonNull
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ProfileSplitItemBinding>inflateInternal(inflater, R.layout.profile_split_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileSplitItemBinding>inflateInternal(inflater, R.layout.profile_split_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ProfileSplitItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileSplitItemBinding)bind(component, view, R.layout.profile_split_item);
  }

  @NonNull
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the two-argument overload with DataBindingUtil's default component, so nothing
    // is attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileSplitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setModel(@Nullable ProfileContentItem Model);

  @Nullable
  public ProfileContentItem getModel() {
    // Returns the mModel field, which stays null until it is assigned.
    return mModel;
  }
}
