/*
 * Gives the guide section list item a typed binding. The guideTitle field holds the FitTextView
 * that the layout declares, and the section item's view model sits in a @Bindable field filled by
 * a concrete subclass through the abstract setter. Static factories inflate the
 * guide_section_list_item layout or bind a view already built from it. Overloads without a
 * component forward to those taking DataBindingUtil.getDefaultComponent().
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

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.ui.sections.GuidesSectionListItemViewModel;

public abstract class GuideSectionListItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it stays the same view for the binding's life.
   */
  @NonNull
  public final FitTextView guideTitle;

  @Bindable
  protected GuidesSectionListItemViewModel mViewModel;

  protected GuideSectionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FitTextView guideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideTitle = guideTitle;
  }

  public abstract void setViewModel(@Nullable GuidesSectionListItemViewModel viewModel);

  @Nullable
  public GuidesSectionListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GuideSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompone) {
    return (GuideSectionListItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_section_list_item, root, attachToRoot, bindingCompone);
  }

  @NonNull
  public static GuideSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller adds the root
    // view to its container.
    return (GuideSectionListItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_section_list_item, null, false, bindingComponent);
  }

  @NonNull
  public static GuideSectionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuideSectionListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an already inflated view; no new hierarchy is created.
    return (GuideSectionListItemBinding)ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guide_section_list_item);
  }
}
