/*
 * Binding for the badge on a flight result list item, holding a BadgeInfo view model. It has no
 * named view fields, so code reaches the layout only through the root view. The static methods
 * either inflate the badge layout or attach to a view already inflated from it, and overloads
 * without a component use DataBindingUtil's default.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.BadgeInfo;

public abstract class FlightResultBadgeBinding extends ViewDataBinding {
  /**
   * Backs getViewModel; null until a subclass stores a model in it.
   */
  protected BadgeInfo mViewModel;

  /**
   * Forwards only the component, root and local field count, since this layout exposes no views by
   * name.
   */
  protected FlightResultBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BadgeInfo viewModel);

  @Nullable
  public BadgeInfo getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FlightResultBadgeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_result_listitem_flightresult_badge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlightResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return (FlightResultBadgeBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.streamingsearch_result_listitem_flightresult_badge, null, false, component);
  }

  @NonNull
  public static FlightResultBadgeBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlightResultBadgeBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (FlightResultBadgeBinding) ViewDataBinding.bind(component, root,
        R.layout.streamingsearch_result_listitem_flightresult_badge);
  }
}
