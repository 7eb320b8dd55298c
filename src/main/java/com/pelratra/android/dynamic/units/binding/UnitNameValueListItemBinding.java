/*
 * Declares the views and the NameValueListItem slot of the unit_name_value_list_item binding, with
 * static methods that inflate the layout or attach to a view already inflated. Each inflate
 * overload ends in inflateInternal with R.layout.unit_name_value_list_item, and each bind overload
 * ends in ViewDataBinding.bind. Both return the subclass the data binding library maps to this
 * layout, and that subclass implements setViewModel.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.f1.units.NameValueListItem;

/**
 * Base binding for unit_name_value_list_item: a name, its value and an optional value icon, bound
 * to a NameValueListItem.
 */
public abstract class UnitNameValueListItemBinding extends ViewDataBinding {
  /**
   * All three views are non-null because the subclass takes them from slots mapped by the ids
   * name, value and valueIcon. The layout must contain all three.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  @NonNull
  public final ImageView valueIcon;

  @Bindable
  protected NameValueListItem mViewModel;

  /**
   * The views arrive in slot order: name from slot 1, value from slot 2, valueIcon from slot 3.
   */
  protected UnitNameValueListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name,
      TextView value,
      ImageView valueIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.value = value;
    this.valueIcon = valueIcon;
  }

  /**
   * Implementations store the item and schedule a pass, so the views change later, not inside this
   * call.
   */
  public abstract void setViewModel(@Nullable NameValueListItem viewModel);

  @Nullable
  public NameValueListItem getViewModel() {
    // Returns the last item set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static UnitNameValueListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitNameValueListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<UnitNameValueListItemBinding>inflateInternal(inflater, R.layout.unit_name_value_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UnitNameValueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitNameValueListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached.
    return ViewDataBinding.<UnitNameValueListItemBinding>inflateInternal(inflater, R.layout.unit_name_value_list_item, null, false, component);
  }

  public static UnitNameValueListItemBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitNameValueListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of unit_name_value_list_item, since the result is cast to this type.
    return (UnitNameValueListItemBinding)bind(component, view, R.layout.unit_name_value_list_item);
  }
}
