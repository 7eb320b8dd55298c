/*
 * Declares the binding for the social connections activity layout. It exposes a failure
 * explanation view, a loading layout and a RecyclerView, and keeps a SocialConnectionsViewModel
 * slot that a concrete subclass fills through setViewModel. Instances come from the static inflate
 * and bind overloads, which all target the same layout id and use DataBindingUtil's default
 * component unless one is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.social.SocialConnectionsViewModel;

public abstract class SocialConnectionsActivityBinding extends ViewDataBinding {
  /**
   * Although declared before the view fields, this is set only through the subclass's setViewModel
   * and stays null until then.
   */
  protected SocialConnectionsViewModel mViewModel;

  @NonNull
  public final EmptyExplanationLayout failure;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  protected SocialConnectionsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyExplanationLayout failure, LoadingLayout loading, RecyclerView recyclerView) {
    // The views arrive already located by the subclass; this constructor only stores them and
    // forwards the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.failure = failure;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SocialConnectionsViewModel viewModel);

  @Nullable
  public SocialConnectionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialConnectionsActivityBinding>inflateInternal(inflater, R.layout.social_connections_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SocialConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialConnectionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the layout is returned standalone.
    return ViewDataBinding.<SocialConnectionsActivityBinding>inflateInternal(inflater, R.layout.social_connections_activity, null, false, component);
  }

  public static SocialConnectionsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialConnectionsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (SocialConnectionsActivityBinding)bind(component, view, R.layout.social_connections_activity);
  }
}
