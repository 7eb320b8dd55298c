/*
 * Base type of the getting-here screen binding, holding the title text, the list of units and the
 * model field. The static inflate and bind factories produce or find the generated subclass for
 * fragment_manage_your_stay_getting_here. The public overloads fill in the default binding
 * component and delegate to the deprecated ones. The subclass's setModel stores the model and
 * triggers a rebind that refreshes both views.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayGettingHereViewModel;

/**
 * Base binding for fragment_manage_your_stay_getting_here: the screen title and the list of
 * getting-here units, bound to a ManageYourStayGettingHereViewModel.
 */
public abstract class FragmentManageYourStayGettingHereBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView units;

  @Bindable
  protected ManageYourStayGettingHereViewModel mModel;

  /**
   * The local field count comes from the subclass and tells ViewDataBinding how many observable
   * values it must track.
   */
  protected FragmentManageYourStayGettingHereBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      RecyclerView units) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.units = units;
  }

  /**
   * The subclass records the new model and schedules a rebind rather than touching the views at
   * once.
   */
  public abstract void setModel(@Nullable ManageYourStayGettingHereViewModel model);

  @Nullable
  public ManageYourStayGettingHereViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the returned binding's root is the inflated layout, not the
    // parent passed in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through data binding and returns its binding, cast by the generic
    // parameter to this class.
    return ViewDataBinding.<FragmentManageYourStayGettingHereBinding>inflateInternal(inflater, R.layout.fragment_manage_your_stay_getting_here, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageYourStayGettingHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent leaves the root without layout parameters; callers add it to a
    // container themselves.
    return ViewDataBinding.<FragmentManageYourStayGettingHereBinding>inflateInternal(inflater, R.layout.fragment_manage_your_stay_getting_here, null, false, component);
  }

  public static FragmentManageYourStayGettingHereBinding bind(@NonNull View view) {
    // Passes on the default component set on DataBindingUtil, or null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageYourStayGettingHereBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_manage_your_stay_getting_here, since the result is cast to this type.
    return (FragmentManageYourStayGettingHereBinding)bind(component, view, R.layout.fragment_manage_your_stay_getting_here);
  }
}
