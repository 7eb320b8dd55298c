/*
 * Abstract binding for the suggested_airport_adapter_item layout. Unlike the other bindings, it
 * exposes no view fields, so outside code reaches the layout only through getRoot. What appears on
 * screen comes from the bindable SuggestedAirportItem that a concrete subclass stores through
 * setViewModel. The inflate and bind overloads create or wrap the layout, using the default
 * component when none is passed.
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

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airports.SuggestedAirportItem;

public abstract class SuggestedAirportItemBinding extends ViewDataBinding {
  /**
   * Null until an item is stored, so a binding pass that runs before then works from null.
   */
  @Bindable
  protected SuggestedAirportItem mViewModel;

  /**
   * Takes no views, because the layout has no views that need a field of their own.
   */
  protected SuggestedAirportItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SuggestedAirportItem viewModel);

  @Nullable
  public SuggestedAirportItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SuggestedAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuggestedAirportItemBinding>inflateInternal(inflater, R.layout.suggested_airport_adapter_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached until the
   * caller, such as an adapter, adds it.
   */
  @NonNull
  public static SuggestedAirportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuggestedAirportItemBinding>inflateInternal(inflater, R.layout.suggested_airport_adapter_item, null, false, component);
  }

  /**
   * Wraps an already inflated item view of this layout with the default component.
   */
  public static SuggestedAirportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedAirportItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SuggestedAirportItemBinding)bind(component, view, R.layout.suggested_airport_adapter_item);
  }
}
