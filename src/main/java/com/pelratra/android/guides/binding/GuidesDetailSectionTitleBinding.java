/*
 * Gives the guide detail section title layout a typed binding that exposes no views, only a
 * TitleRow model held in a protected @Bindable field. A concrete subclass fills that field through
 * the abstract setModel and decides how it reaches the layout. Static factories inflate
 * guides_detail_section_title_layout or bind a view already built from it. Those without a
 * component argument forward to overloads using DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.ui.details.place.TitleRow;

public abstract class GuidesDetailSectionTitleBinding extends ViewDataBinding {
  @Bindable
  protected TitleRow mModel;

  protected GuidesDetailSectionTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable TitleRow model);

  @Nullable
  public TitleRow getModel() {
    // Null until setModel has run on the concrete binding.
    return mModel;
  }

  @NonNull
  public static GuidesDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so only the deprecated overload reaches
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompone) {
    return (GuidesDetailSectionTitleBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_section_title_layout, root, attachToRoot, bindingCompone);
  }

  @NonNull
  public static GuidesDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesDetailSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and attachToRoot false: the returned root is not yet in any container.
    return (GuidesDetailSectionTitleBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_section_title_layout, null, false, bindingComponent);
  }

  @NonNull
  public static GuidesDetailSectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidesDetailSectionTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Uses the layout id to build the binding around an existing view rather than inflating a new
    // one.
    return (GuidesDetailSectionTitleBinding)ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_detail_section_title_layout);
  }
}
