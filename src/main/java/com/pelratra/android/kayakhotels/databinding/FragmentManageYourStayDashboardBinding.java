/*
 * Base type of the dashboard screen binding. It holds the loading indicator, the list of units and
 * the model field. Its static factories inflate fragment_manage_your_stay_dashboard, or attach to
 * a view already inflated from it, and return the generated subclass for that layout. Subclasses
 * implement setModel to store the model and schedule a rebind. The non-deprecated factories pass
 * the default binding component on to the deprecated overloads, which do the work.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayDashboardViewModel;

/**
 * Base binding for fragment_manage_your_stay_dashboard: the list of dashboard units and the loading
 * indicator shown while they load, bound to a ManageYourStayDashboardViewModel.
 */
public abstract class FragmentManageYourStayDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView units;

  @Bindable
  protected ManageYourStayDashboardViewModel mModel;

  /**
   * _localFieldCount is how many observable values the subclass tracks, passed on unchanged to
   * ViewDataBinding.
   */
  protected FragmentManageYourStayDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingIndicator,
      RecyclerView units) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.units = units;
  }

  /**
   * Implementations store the model in mModel, mark it dirty and request a rebind, so the views
   * update on the next binding pass and not during this call.
   */
  public abstract void setModel(@Nullable ManageYourStayDashboardViewModel model);

  @Nullable
  public ManageYourStayDashboardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentManageYourStayDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageYourStayDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<FragmentManageYourStayDashboardBinding>inflateInternal(inflater, R.layout.fragment_manage_your_stay_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageYourStayDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageYourStayDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<FragmentManageYourStayDashboardBinding>inflateInternal(inflater, R.layout.fragment_manage_your_stay_dashboard, null, false, component);
  }

  public static FragmentManageYourStayDashboardBinding bind(@NonNull View view) {
    // Uses the application-wide default component, which may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageYourStayDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_manage_your_stay_dashboard, since the result is cast to this type.
    return (FragmentManageYourStayDashboardBinding)bind(component, view, R.layout.fragment_manage_your_stay_dashboard);
  }
}
