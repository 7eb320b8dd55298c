/*
 * Abstract binding holder for a layout with two text fields under titles, a spinner and three text
 * buttons. It keeps typed, non-null references to seven views and a bindable CookieEditViewModel,
 * while a concrete subclass implements setViewModel and pushes model values into the views.
 * Callers get an instance from the static inflate overloads, which build the view tree from one
 * fixed layout resource, or from bind, which wraps a view already inflated from that layout. Each
 * overload without a component argument forwards the library's default DataBindingComponent to its
 * deprecated counterpart.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.cookies.v2.api.CookieEditViewModel;

public abstract class CookieEditDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final AppCompatSpinner cookieName;

  @NonNull
  public final TextView cookieNameTitle;

  @NonNull
  public final TextInputLayout cookieValue;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView saveButton;

  @Bindable
  protected CookieEditViewModel mViewModel;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable sources the subclass will
   * watch; the views are stored in the order the subclass passes them.
   */
  protected CookieEditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView clearButton, AppCompatSpinner cookieName,
      TextView cookieNameTitle, TextInputLayout cookieValue, TextView dialogTitle,
      TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.cookieName = cookieName;
    this.cookieNameTitle = cookieNameTitle;
    this.cookieValue = cookieValue;
    this.dialogTitle = dialogTitle;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable CookieEditViewModel viewModel);

  @Nullable
  public CookieEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CookieEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any binding adapters registered through
    // DataBindingUtil.setDefaultComponent also apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CookieEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout against root, attaches it only when attachToRoot
    // is true, and returns the binding created for the new tree.
    return ViewDataBinding.<CookieEditDialogBinding>inflateInternal(inflater, R.layout.settings_cookie_management_add_edit_debug_meta_cookie_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CookieEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CookieEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is created unattached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<CookieEditDialogBinding>inflateInternal(inflater, R.layout.settings_cookie_management_add_edit_debug_meta_cookie_fragment, null, false, component);
  }

  public static CookieEditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CookieEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout; a view from another layout
    // yields a different binding type.
    return (CookieEditDialogBinding)bind(component, view, R.layout.settings_cookie_management_add_edit_debug_meta_cookie_fragment);
  }
}
