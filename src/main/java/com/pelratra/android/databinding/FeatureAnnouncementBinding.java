/*
 * Binds the front_door_feature_announcement layout to a FeatureAnnouncementViewModel. It exposes
 * the close button, tab indicator, pager and title as final fields, which the constructor sets
 * once. Callers get an instance only through the static methods, because the class is abstract.
 * The short overloads supply the default binding component and forward to the deprecated ones,
 * which hand the layout id to ViewDataBinding to inflate or bind. The view model sits in a
 * protected field: getViewModel reads it, and the abstract setViewModel is left for a subclass to
 * fill.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel;

public abstract class FeatureAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  @NonNull
  public final TabLayout dotIndicator;

  @NonNull
  public final ViewPager2 featuresList;

  @NonNull
  public final TextView title;

  protected FeatureAnnouncementViewModel mViewModel;

  protected FeatureAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeButton, TabLayout dotIndicator, ViewPager2 featuresList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dotIndicator = dotIndicator;
    this.featuresList = featuresList;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable FeatureAnnouncementViewModel viewModel);

  @Nullable
  public FeatureAnnouncementViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null until something has assigned it.
    return mViewModel;
  }

  @NonNull
  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it; with true it is added to root, and a binding is returned
    // either way.
    return ViewDataBinding.<FeatureAnnouncementBinding>inflateInternal(inflater, R.layout.front_door_feature_announcement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeatureAnnouncementBinding>inflateInternal(inflater, R.layout.front_door_feature_announcement, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FeatureAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeatureAnnouncementBinding)bind(component, view, R.layout.front_door_feature_announcement);
  }
}
