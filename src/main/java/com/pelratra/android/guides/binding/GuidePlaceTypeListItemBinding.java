/*
 * Gives typed access to the guide_place_type_list_item layout: a place-type icon, a fitting text
 * label, and the PlaceTypeItemViewModel they show. A concrete subclass implements setViewModel and
 * supplies the views. The static inflate and bind methods hand the layout id to ViewDataBinding
 * and cast the binding it returns to this type.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.entries.places.edit.PlaceTypeItemViewModel;

public abstract class GuidePlaceTypeListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FitTextView label;

  @Bindable
  protected PlaceTypeItemViewModel mViewModel;

  protected GuidePlaceTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FitTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable PlaceTypeItemViewModel viewModel);

  @Nullable
  public PlaceTypeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuidePlaceTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidePlaceTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuidePlaceTypeListItemBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guide_place_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuidePlaceTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidePlaceTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is not attached and gets no
    // layout params from a parent.
    return ViewDataBinding.<GuidePlaceTypeListItemBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guide_place_type_list_item, null, false, component);
  }

  public static GuidePlaceTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidePlaceTypeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a guide_place_type_list_item layout. The result is cast from
    // the generic binding found for that layout id.
    return (GuidePlaceTypeListItemBinding)bind(component, view, GuideResources.GuideLayouts.guide_place_type_list_item);
  }
}
