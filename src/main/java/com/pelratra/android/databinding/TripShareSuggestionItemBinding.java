/*
 * Exposes one TextView of a list item layout and holds the ShareSuggestionItemViewModel bound to
 * it. inflate builds the views from the layout resource and bind wraps views already inflated from
 * it. The short overloads add DataBindingUtil's default component and forward to the deprecated
 * ones that call ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.share.ShareSuggestionItemViewModel;

public abstract class TripShareSuggestionItemBinding extends ViewDataBinding {
  /**
   * The only view field, final and set once in the constructor.
   */
  public final TextView initial;

  protected ShareSuggestionItemViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable fields it tracks; the
   * single view follows it.
   */
  protected TripShareSuggestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView initial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.initial = initial;
  }

  public abstract void setViewModel(@Nullable ShareSuggestionItemViewModel viewModel);

  /**
   * Returns mViewModel as it stands; this class never writes it, so it stays null unless a
   * subclass sets it.
   */
  @Nullable
  public ShareSuggestionItemViewModel getViewModel() {
    return mViewModel;
  }

  public static TripShareSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new views are added to root; with root null nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TripShareSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static TripShareSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the suggestion item layout through DataBindingUtil; @CheckResult
    // flags callers that drop the returned binding.
    return ViewDataBinding.<TripShareSuggestionItemBinding>inflateInternal(inflater, R.layout.trip_share_suggestion_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  @CheckResult
  @Deprecated
  public static TripShareSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TripShareSuggestionItemBinding>inflateInternal(inflater, R.layout.trip_share_suggestion_adapter_item, null, false, component);
  }

  public static TripShareSuggestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripShareSuggestionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout, since the layout id selects the binding
    // before the cast narrows it to this type.
    return (TripShareSuggestionItemBinding)bind(component, view, R.layout.trip_share_suggestion_adapter_item);
  }
}
