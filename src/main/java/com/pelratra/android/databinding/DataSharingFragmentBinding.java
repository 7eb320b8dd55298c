/*
 * Gives typed access to the views of the data_sharing_fragment layout and to the
 * DataSharingViewModel bound to it. Every inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.data_sharing_fragment, using DataBindingUtil's default
 * component when the caller passes none. The class is abstract, so those factories return a
 * concrete subclass that implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.account.privacy.DataSharingViewModel;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.appbase.views.TextViewWithClickableSpans;
import com.pelratra.android.checkfelix.R;

public abstract class DataSharingFragmentBinding extends ViewDataBinding {

  /**
   * Each view field is final and set only by the constructor, so it refers to the same view
   * instance for the binding's whole lifetime.
   */
  public final TextView explanationViewOne;

  public final TextView explanationViewTwo;

  public final TextView learnMoreAboutBusinessPartners;

  public final TextView learnMoreAboutGroupCompanies;

  public final TextView learnMoreAboutTravelPartners;

  public final LoadingLayout loading;

  public final SwitchCompat sharingWithBusinessPartners;

  public final SwitchCompat sharingWithGroupCompanies;

  public final SwitchCompat sharingWithTravelPartners;

  public final TextViewWithClickableSpans title;

  @Bindable
  protected DataSharingViewModel mViewModel;

  /**
   * _localFieldCount passes unchanged to ViewDataBinding, which sizes its tracking of observed
   * fields by it.
   */
  protected DataSharingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explanationViewOne, TextView explanationViewTwo,
      TextView learnMoreAboutBusinessPartners, TextView learnMoreAboutGroupCompanies,
      TextView learnMoreAboutTravelPartners, LoadingLayout loading,
      SwitchCompat sharingWithBusinessPartners, SwitchCompat sharingWithGroupCompanies,
      SwitchCompat sharingWithTravelPartners, TextViewWithClickableSpans title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explanationViewOne = explanationViewOne;
    this.explanationViewTwo = explanationViewTwo;
    this.learnMoreAboutBusinessPartners = learnMoreAboutBusinessPartners;
    this.learnMoreAboutGroupCompanies = learnMoreAboutGroupCompanies;
    this.learnMoreAboutTravelPartners = learnMoreAboutTravelPartners;
    this.loading = loading;
    this.sharingWithBusinessPartners = sharingWithBusinessPartners;
    this.sharingWithGroupCompanies = sharingWithGroupCompanies;
    this.sharingWithTravelPartners = sharingWithTravelPartners;
    this.title = title;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static DataSharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must attach the returned root view
   * itself.
   */
  @NonNull
  public static DataSharingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DataSharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataSharingFragmentBinding>inflateInternal(inflater, R.layout.data_sharing_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DataSharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataSharingFragmentBinding>inflateInternal(inflater, R.layout.data_sharing_fragment, root, attachToRoot, component);
  }

  public static DataSharingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataSharingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component before the view and returns the base type, hence
    // the argument order and the cast.
    return (DataSharingFragmentBinding)bind(component, view, R.layout.data_sharing_fragment);
  }

  @Nullable
  public DataSharingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DataSharingViewModel viewModel);
}
