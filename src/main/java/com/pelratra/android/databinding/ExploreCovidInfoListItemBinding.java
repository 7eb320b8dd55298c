/*
 * Abstract binding for the explore_covid_info_list_item layout, which exposes no view fields and
 * carries only a bindable CovidInfoItem. The inflate and bind overloads without a component supply
 * DataBindingUtil's default one and end in the deprecated overloads that inflate or bind that
 * layout. setViewModel is left to a concrete subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.CovidInfoItem;

public abstract class ExploreCovidInfoListItemBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel runs, so getViewModel may return null.
   */
  @Bindable
  protected CovidInfoItem mViewModel;

  protected ExploreCovidInfoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public CovidInfoItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreCovidInfoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable CovidInfoItem viewModel);

  @Deprecated
  @NonNull
  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the parent only lends its layout parameters and the caller
    // attaches the root itself.
    return ViewDataBinding.<ExploreCovidInfoListItemBinding>inflateInternal(inflater, R.layout.explore_covid_info_list_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ExploreCovidInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreCovidInfoListItemBinding>inflateInternal(inflater, R.layout.explore_covid_info_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreCovidInfoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of
    // explore_covid_info_list_item.
    return (ExploreCovidInfoListItemBinding)bind(component, view, R.layout.explore_covid_info_list_item);
  }
}
