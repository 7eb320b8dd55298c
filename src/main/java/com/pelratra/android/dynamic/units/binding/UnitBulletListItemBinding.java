/*
 * Exposes the bulletPoint and text TextViews of the bullet-list-item layout together with the
 * BulletListItemUnit bound to them. Instances come from inflating that layout or from wrapping an
 * inflated view. The short factory methods forward DataBindingUtil.getDefaultComponent() to the
 * overloads marked deprecated. A subclass provides setViewModel and the code that writes the view
 * model into the views.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.dynamic.units.UnitResources;
import com.pelratra.android.f1.units.BulletListItemUnit;

public abstract class UnitBulletListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bulletPoint;

  @NonNull
  public final TextView text;

  /**
   * Null until setViewModel runs in a subclass; getViewModel returns it as is.
   */
  @Bindable
  protected BulletListItemUnit mViewModel;

  /**
   * The two views arrive in the order bulletPoint, then text. Both are TextViews, so swapping them
   * at the call site compiles but binds the wrong view.
   */
  protected UnitBulletListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bulletPoint, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletPoint = bulletPoint;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable BulletListItemUnit viewModel);

  @Nullable
  public BulletListItemUnit getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnitBulletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitBulletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnitBulletListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnitBulletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<UnitBulletListItemBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_bullet_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitBulletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller is responsible for attaching the
    // returned root view.
    return ViewDataBinding.<UnitBulletListItemBinding>inflateInternal(inflater, UnitResources.LayoutIds.unit_bullet_list_item, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UnitBulletListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the view to have been inflated from the bullet-list-item layout.
    return (UnitBulletListItemBinding)bind(bindingComponent, view, UnitResources.LayoutIds.unit_bullet_list_item);
  }
}
