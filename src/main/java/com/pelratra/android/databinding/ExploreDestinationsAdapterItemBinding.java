/*
 * Declares the data-binding class for the explore_destinations_adapter_item layout, whose only
 * exposed view is a RecyclerView, along with a bindable ExploreDestinationsViewModel slot. Callers
 * get an instance from inflate, which builds the views from the layout resource, or from bind,
 * which attaches to a view already inflated from it. Each short overload forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which hands the layout id
 * to ViewDataBinding. The concrete subclass implements setViewModel and fills mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.countries.ExploreDestinationsViewModel;

public abstract class ExploreDestinationsAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExploreDestinations;

  /**
   * Marked bindable so the subclass can report changes to it; getViewModel returns whatever was
   * last stored, possibly null.
   */
  @Bindable
  protected ExploreDestinationsViewModel mViewModel;

  protected ExploreDestinationsAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvExploreDestinations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExploreDestinations = rvExploreDestinations;
  }

  public abstract void setViewModel(@Nullable ExploreDestinationsViewModel viewModel);

  @Nullable
  public ExploreDestinationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExploreDestinationsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new view; with true,
    // the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDestinationsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExploreDestinationsAdapterItemBinding>inflateInternal(inflater, R.layout.explore_destinations_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExploreDestinationsAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExploreDestinationsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExploreDestinationsAdapterItemBinding>inflateInternal(inflater, R.layout.explore_destinations_adapter_item, null, false, component);
  }

  public static ExploreDestinationsAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExploreDestinationsAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding registered for this layout id on the given view and narrows it to this
    // class.
    return (ExploreDestinationsAdapterItemBinding)bind(component, view, R.layout.explore_destinations_adapter_item);
  }
}
