/*
 * Gives typed access to the views of the front_door_recent_searches layout: a FrameLayout
 * container, a see-all label and a title. It also holds the RecentSearchesViewModel behind them.
 * Callers create it with inflate for a fresh view tree or with bind for an already inflated root.
 * A subclass implements setViewModel to push the model into the views, while this class only
 * stores and returns it.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel;

public abstract class FrontDoorRecentSearchesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout recentSearchesRootView;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final TextView title;

  /**
   * Holds the model last set; it stays null until setViewModel is called.
   */
  protected RecentSearchesViewModel mViewModel;

  /**
   * All three views must already be resolved by the subclass before this runs, because the fields
   * are final.
   */
  protected FrontDoorRecentSearchesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout recentSearchesRootView, TextView seeAll, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentSearchesRootView = recentSearchesRootView;
    this.seeAll = seeAll;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable RecentSearchesViewModel viewModel);

  @Nullable
  public RecentSearchesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrontDoorRecentSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorRecentSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_recent_searches, root, attachToRoot, component);
  }

  @NonNull
  public static FrontDoorRecentSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrontDoorRecentSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the returned root must be added to a container by the
    // caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_recent_searches, null, false, component);
  }

  public static FrontDoorRecentSearchesBinding bind(@NonNull View view) {
    // The default component is null unless one was registered through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrontDoorRecentSearchesBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view being the root of the front_door_recent_searches layout, since the binding is
    // resolved from that layout id.
    return (FrontDoorRecentSearchesBinding)bind(component, view, R.layout.front_door_recent_searches);
  }
}
