/*
 * Abstract binding for the guides front-door fragment layout. It exposes the error view, tab strip
 * and pager as final fields and holds a bindable FrontDoorViewModel. Its static inflate and bind
 * helpers resolve to the guides_front_door_fragment layout. The shorter overloads supply
 * DataBindingUtil's default component and delegate to the deprecated component-taking overloads.
 * Subclasses decide how setViewModel turns a new view model into view updates.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.guides.GuideResources.GuideLayouts;
import com.pelratra.android.guides.ui.frontdoor.FrontDoorViewModel;

public abstract class FrontDoorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyExplanationLayout error;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected FrontDoorViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will use. The three views must
   * already be resolved from the layout.
   */
  protected FrontDoorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyExplanationLayout error, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value in mViewModel; getViewModel only returns that field.
   */
  public abstract void setViewModel(@Nullable FrontDoorViewModel viewModel);

  @Nullable
  public FrontDoorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps bindings consistent with those created through
    // DataBindingUtil elsewhere.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrontDoorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned unattached even when root is given;
    // root then only supplies layout parameters.
    return ViewDataBinding.<FrontDoorFragmentBinding>inflateInternal(inflater, GuideLayouts.guides_front_door_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FrontDoorFragmentBinding>inflateInternal(inflater, GuideLayouts.guides_front_door_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FrontDoorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from guides_front_door_fragment; a view from another
    // layout is not this binding type.
    return (FrontDoorFragmentBinding)bind(component, view, GuideLayouts.guides_front_door_fragment);
  }
}
