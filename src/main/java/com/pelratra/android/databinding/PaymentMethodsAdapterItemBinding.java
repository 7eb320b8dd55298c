/*
 * Binds the payment_methods_adapter_item layout, exposing an arrow image, card logo, card number,
 * name on card and primary tag views, and holding a CreditCardItem in mViewModel. Instances come
 * from inflate, which builds a fresh tree, or from bind, which attaches to an existing one. The
 * short overloads add DataBindingUtil's default component and delegate. Every path hands
 * R.layout.payment_methods_adapter_item to ViewDataBinding, which picks the concrete binding for
 * that layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.payments.card.CreditCardItem;

public abstract class PaymentMethodsAdapterItemBinding extends ViewDataBinding {
  public final ImageView arrow;

  public final ImageView ivCardLogo;

  public final TextView tvCardNumber;

  public final TextView tvNameOnCard;

  public final TextView tvPrimaryTag;

  /**
   * Null until a subclass assigns a card item; getViewModel does not guard against that.
   */
  protected CreditCardItem mViewModel;

  protected PaymentMethodsAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, ImageView ivCardLogo, TextView tvCardNumber,
      TextView tvNameOnCard, TextView tvPrimaryTag) {
    // _localFieldCount passes straight to ViewDataBinding, which sizes its observed-field slots
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.ivCardLogo = ivCardLogo;
    this.tvCardNumber = tvCardNumber;
    this.tvNameOnCard = tvNameOnCard;
    this.tvPrimaryTag = tvPrimaryTag;
  }

  public abstract void setViewModel(CreditCardItem viewModel);

  public CreditCardItem getViewModel() {
    return mViewModel;
  }

  public static PaymentMethodsAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentMethodsAdapterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodsAdapterItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // A true attachToRoot adds the row to root; false leaves attaching to the caller, with root
    // only supplying layout parameters.
    return ViewDataBinding.<PaymentMethodsAdapterItemBinding>inflateInternal(inflater, R.layout.payment_methods_adapter_item, root, attachToRoot, component);
  }

  @Deprecated
  public static PaymentMethodsAdapterItemBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<PaymentMethodsAdapterItemBinding>inflateInternal(inflater, R.layout.payment_methods_adapter_item, null, false, component);
  }

  public static PaymentMethodsAdapterItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodsAdapterItemBinding bind(View view,
      Object component) {
    // The view must be the root of a payment_methods_adapter_item tree for the cast to hold.
    return (PaymentMethodsAdapterItemBinding)bind(component, view, R.layout.payment_methods_adapter_item);
  }
}
