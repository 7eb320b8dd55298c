/*
 * Turns the add_edit_place_activity layout into a typed object and links it to a view model. Every
 * static factory ends in ViewDataBinding, which builds the binding registered for that layout id.
 * The non-deprecated overloads only fill in DataBindingUtil's default component and forward to the
 * deprecated ones. After creation, callers pass the view model to the abstract setViewModel and
 * can read it back through getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel;

/**
 * Binds add_edit_place_activity to an AddEditPlaceViewModel. Its root is exposed as an
 * R9ToolbarFrameLayout.
 */
public abstract class AddEditPlaceBinding extends ViewDataBinding {

  public final R9ToolbarFrameLayout rootView;

  /**
   * Protected, so only subclasses and classes in this package can write it; it is null until one
   * does.
   */
  protected AddEditPlaceViewModel mViewModel;

  protected AddEditPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      R9ToolbarFrameLayout rootView) {
    // The superclass uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable AddEditPlaceViewModel viewModel);

  @Nullable
  public AddEditPlaceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<AddEditPlaceBinding>inflateInternal(inflater, R.layout.add_edit_place_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false returns a detached view that has no layout params from a
    // parent.
    return ViewDataBinding.<AddEditPlaceBinding>inflateInternal(inflater, R.layout.add_edit_place_activity, null, false, _bindingComponent);
  }

  public static AddEditPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddEditPlaceBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only if view is the root of an add_edit_place_activity layout.
    return (AddEditPlaceBinding) bind(_bindingComponent, view, R.layout.add_edit_place_activity);
  }
}
