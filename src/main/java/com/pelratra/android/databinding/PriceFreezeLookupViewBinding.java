/*
 * Connects the price_freeze_lookup_view layout to a PriceFreezeLookupViewModel and holds its email
 * input, reference-code input, search view and subtitle. A binding is obtained through inflate,
 * which builds the views, or bind, which wraps an existing view tree. The short overloads add
 * DataBindingUtil's default component and pass through to the component-taking ones. Data then
 * flows in through setViewModel and is read back through getViewModel from mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel;

public abstract class PriceFreezeLookupViewBinding extends ViewDataBinding {
  /**
   * Both lookup fields are KayakTextInputLayout containers, so the entered email and reference
   * code are read through that component.
   */
  public final KayakTextInputLayout pfEmail;

  public final KayakTextInputLayout pfReferenceCode;

  /**
   * The search action is declared as a TextView, so its click listener is set on a TextView.
   */
  public final TextView pfSearch;

  public final TextView subtitle;

  @Bindable
  protected PriceFreezeLookupViewModel mViewModel;

  protected PriceFreezeLookupViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KayakTextInputLayout pfEmail, KayakTextInputLayout pfReferenceCode,
      TextView pfSearch, TextView subtitle) {
    // The base class receives the root and the observable field count first; the four view
    // references are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.pfEmail = pfEmail;
    this.pfReferenceCode = pfReferenceCode;
    this.pfSearch = pfSearch;
    this.subtitle = subtitle;
  }

  /**
   * Abstract: the concrete binding decides how the lookup view model reaches the inputs and texts.
   */
  public abstract void setViewModel(@Nullable PriceFreezeLookupViewModel viewModel);

  @Nullable
  public PriceFreezeLookupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PriceFreezeLookupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PriceFreezeLookupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the lookup view is added to root as part of inflation; with false,
    // root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PriceFreezeLookupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PriceFreezeLookupViewBinding>inflateInternal(inflater, R.layout.price_freeze_lookup_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PriceFreezeLookupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is given, so the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<PriceFreezeLookupViewBinding>inflateInternal(inflater, R.layout.price_freeze_lookup_view, null, false, component);
  }

  public static PriceFreezeLookupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceFreezeLookupViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view from price_freeze_lookup_view, since the lookup is keyed on that layout id
    // and the result is cast to this type.
    return (PriceFreezeLookupViewBinding)bind(component, view, R.layout.price_freeze_lookup_view);
  }
}
