/*
 * Connects a results list item for the no- or low-results case to a DropFilterViewModel, exposing
 * its FitTextView blockText and the dropFilterButton image. Inflate builds the item from its
 * layout and bind wraps one already inflated. The model is then given through the abstract
 * setModel and read back with getModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.common.DropFilterViewModel;

public abstract class NoOrLowResultsFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final FitTextView blockText;

  @NonNull
  public final ImageView dropFilterButton;

  /**
   * Null until a model is stored; getModel returns this reference as is.
   */
  @Bindable
  protected DropFilterViewModel mModel;

  /**
   * Both views are fixed once here; _localFieldCount is passed on so the base class can size its
   * observed-field slots.
   */
  protected NoOrLowResultsFilterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitTextView blockText, ImageView dropFilterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockText = blockText;
    this.dropFilterButton = dropFilterButton;
  }

  public abstract void setModel(@Nullable DropFilterViewModel model);

  @Nullable
  public DropFilterViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NoOrLowResultsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, using the default component, which is null unless set
    // app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoOrLowResultsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the item is added to root; otherwise root, when not null, only
    // supplies layout parameters.
    return ViewDataBinding.<NoOrLowResultsFilterItemBinding>inflateInternal(inflater, R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2, root, attachToRoot, component);
  }

  @NonNull
  public static NoOrLowResultsFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoOrLowResultsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<NoOrLowResultsFilterItemBinding>inflateInternal(inflater, R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2, null, false, component);
  }

  public static NoOrLowResultsFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoOrLowResultsFilterItemBinding bind(@NonNull View view, Object component) {
    // Adopts view without inflating; view must come from this same layout.
    return (NoOrLowResultsFilterItemBinding)bind(component, view, R.layout.streamingsearch_results_listitem_no_or_low_results_filter_v2);
  }
}
