/*
 * Abstract binding for the streamingsearch_results_listitem_no_or_low_results_area_v2 layout. Its
 * only view field is a RecyclerView of filter blocks, and it holds a bindable
 * FilterBlocksViewModel under the name model. The inflate and bind overloads either create the
 * layout or wrap an existing view of it, passing the default component when none is given.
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
import com.pelratra.android.streamingsearch.results.list.common.FilterBlocksViewModel;

public abstract class NoOrLowResultsAreaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filterBlocks;

  /**
   * The variable here is called model rather than viewModel, so callers use setModel and getModel;
   * the field is null until a model is stored.
   */
  @Bindable
  protected FilterBlocksViewModel mModel;

  protected NoOrLowResultsAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView filterBlocks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBlocks = filterBlocks;
  }

  /**
   * Abstract, so the subclass decides how a new model reaches filterBlocks and triggers a rebind.
   */
  public abstract void setModel(@Nullable FilterBlocksViewModel model);

  @Nullable
  public FilterBlocksViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NoOrLowResultsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoOrLowResultsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoOrLowResultsAreaBinding>inflateInternal(inflater, R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static NoOrLowResultsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoOrLowResultsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoOrLowResultsAreaBinding>inflateInternal(inflater, R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout with the default component.
   */
  public static NoOrLowResultsAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoOrLowResultsAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoOrLowResultsAreaBinding)bind(component, view, R.layout.streamingsearch_results_listitem_no_or_low_results_area_v2);
  }
}
