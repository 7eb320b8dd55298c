/*
 * Gives the see-more item of the guide discovery list a typed binding. The item's view model sits
 * in a protected @Bindable field, which a concrete subclass fills through the abstract setter.
 * Static factories either inflate the front_door_guide_discovery_see_more layout or attach to a
 * view already inflated from it. Each factory without a component argument forwards to its
 * overload with DataBindingUtil.getDefaultComponent(), so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel;

public abstract class FrontDoorGuideDiscoverySeeMoreBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, and it is null
   * until a model is set.
   */
  @Bindable
  protected GuideDiscoveryViewModel.SeeMoreItemViewModel mViewModel;

  protected FrontDoorGuideDiscoverySeeMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the concrete binding for this layout decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable GuideDiscoveryViewModel.SeeMoreItemViewModel viewModel);

  @Nullable
  public GuideDiscoveryViewModel.SeeMoreItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorGuideDiscoverySeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorGuideDiscoverySeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingCompone) {
    return (FrontDoorGuideDiscoverySeeMoreBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.front_door_guide_discovery_see_more, root, attachToRoot, bindingCompone);
  }

  @NonNull
  public static FrontDoorGuideDiscoverySeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorGuideDiscoverySeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return (FrontDoorGuideDiscoverySeeMoreBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.front_door_guide_discovery_see_more, null, false, bindingComponent);
  }

  @NonNull
  public static FrontDoorGuideDiscoverySeeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorGuideDiscoverySeeMoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that already exists rather than inflating a new hierarchy; the layout id tells
    // the library which binding to build.
    return (FrontDoorGuideDiscoverySeeMoreBinding)ViewDataBinding.bind(bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.front_door_guide_discovery_see_more);
  }
}
