/*
 * Binding for one entry in the your-filters list, exposing its checkbox, divider view and label
 * and holding a FilterEntryViewModel. Instances come from inflating the entry layout or from
 * binding a view already inflated from it. The overloads without a component fall back to
 * DataBindingUtil's default.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.FilterEntryViewModel;

public abstract class YourFiltersEntryBinding extends ViewDataBinding {
  /**
   * Read by getViewModel; null until a subclass's setViewModel stores a model.
   */
  protected FilterEntryViewModel mViewModel;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as a plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FitTextView label;

  /**
   * The three views are fixed for the binding's lifetime because their fields are final.
   */
  protected YourFiltersEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, View divider, FitTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.divider = divider;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable FilterEntryViewModel viewModel);

  @Nullable
  public FilterEntryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static YourFiltersEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YourFiltersEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, which the caller must add to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFiltersEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (YourFiltersEntryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_filters_your_filters_entry, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static YourFiltersEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (YourFiltersEntryBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_filters_your_filters_entry, null, false, component);
  }

  @NonNull
  public static YourFiltersEntryBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YourFiltersEntryBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The cast assumes root was inflated from the entry layout; otherwise the binding found is of
    // another type and the cast throws.
    return (YourFiltersEntryBinding) ViewDataBinding.bind(component, root,
        R.layout.streamingsearch_filters_your_filters_entry);
  }
}
