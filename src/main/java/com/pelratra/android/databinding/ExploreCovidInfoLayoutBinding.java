/*
 * Gives typed access to the divider, link and source views of the explore_covid_info_layout layout
 * and to the CovidInfoViewModel bound to them. The non-deprecated inflate overloads and the
 * one-argument bind fill in DataBindingUtil's default component and forward to the deprecated
 * forms. Those forms call ViewDataBinding's inflateInternal or bind with
 * R.layout.explore_covid_info_layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.CovidInfoViewModel;

public abstract class ExploreCovidInfoLayoutBinding extends ViewDataBinding {

  public final View divider;

  public final TextView link;

  public final TextView source;

  /**
   * getViewModel returns this field as is, so it reads null until a subclass assigns it.
   */
  @Bindable
  protected CovidInfoViewModel mViewModel;

  protected ExploreCovidInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView link, TextView source) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.link = link;
    this.source = source;
  }

  @NonNull
  public static ExploreCovidInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExploreCovidInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExploreCovidInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and attachToRoot false, so the root view is left detached and
    // without parent layout parameters.
    return ViewDataBinding.<ExploreCovidInfoLayoutBinding>inflateInternal(inflater, R.layout.explore_covid_info_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExploreCovidInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreCovidInfoLayoutBinding>inflateInternal(inflater, R.layout.explore_covid_info_layout, root, attachToRoot, component);
  }

  public static ExploreCovidInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreCovidInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument goes first because ViewDataBinding.bind takes it before the view; the
    // result is cast since that method returns the base binding type.
    return (ExploreCovidInfoLayoutBinding)bind(component, view, R.layout.explore_covid_info_layout);
  }

  @Nullable
  public CovidInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CovidInfoViewModel viewModel);
}
