/*
 * Declares the typed view handle for the custom_baggage_info_list_header layout, exposing the
 * header and dimension text views and the divider view, with no model variable. Its static inflate
 * and bind factories come in pairs. The shorter forms fill in DataBindingUtil's default component
 * and call the deprecated forms, which cast the framework's result to this type. A subclass fills
 * the three fields through the protected constructor.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.arbaggage.R;

public abstract class CustomBaggageInfoListHeaderBinding extends ViewDataBinding {
  public final TextView dimension;

  public final View divider;

  public final TextView header;

  protected CustomBaggageInfoListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dimension, View divider, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dimension = dimension;
    this.divider = divider;
    this.header = header;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  public static CustomBaggageInfoListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBaggageInfoListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (CustomBaggageInfoListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_baggage_info_list_header, root, attachToRoot, component);
  }

  public static CustomBaggageInfoListHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBaggageInfoListHeaderBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with a null parent, so no parent layout parameters are applied.
    return (CustomBaggageInfoListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_baggage_info_list_header, null, false, component);
  }

  public static CustomBaggageInfoListHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBaggageInfoListHeaderBinding bind(View view, Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (CustomBaggageInfoListHeaderBinding)ViewDataBinding.bind(component, view, R.layout.custom_baggage_info_list_header);
  }
}
