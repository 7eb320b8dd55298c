/*
 * Declares the typed view handles and the view-model slot for the unit_list_item layout, plus
 * static factories that either inflate the layout or attach to a view that is already inflated.
 * Every inflate overload ends in inflateInternal with R.layout.unit_list_item, and every bind
 * overload ends in ViewDataBinding.bind. The object returned is the concrete subclass the data
 * binding library maps to that layout. That subclass implements setViewModel and decides when the
 * unit's values reach the views.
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
import com.pelratra.android.f1.units.ListItemUnit;

/**
 * Base binding for unit_list_item: one tappable list row with an image, a title and a label,
 * bound to a ListItemUnit.
 */
public abstract class UnitListItemBinding extends ViewDataBinding {
  /**
   * The three view fields are non-null because the subclass constructor takes them from slots
   * filled by view id, so the layout must contain views with the ids image, label and title.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @Bindable
  protected ListItemUnit mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The shown subclass
   * passes 0.
   */
  protected UnitListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image,
      TextView label,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.label = label;
    this.title = title;
  }

  /**
   * Implementations store the unit and schedule a rebind, so the views change on the next binding
   * pass, not during this call.
   */
  public abstract void setViewModel(@Nullable ListItemUnit viewModel);

  @Nullable
  public ListItemUnit getViewModel() {
    // Returns the last unit set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless the app sets one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is added to a parent
    // later.
    return ViewDataBinding.<UnitListItemBinding>inflateInternal(inflater, R.layout.unit_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root's layout attributes produce no layout params until the
    // view is added to a container.
    return ViewDataBinding.<UnitListItemBinding>inflateInternal(inflater, R.layout.unit_list_item, null, false, component);
  }

  public static UnitListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnitListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of unit_list_item, since the result is cast to this type.
    return (UnitListItemBinding)bind(component, view, R.layout.unit_list_item);
  }
}
