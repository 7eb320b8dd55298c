/*
 * Holds the views of the payment methods screen, together with the PaymentMethodsViewModel they
 * show. The views are an add button, an image and two text views for the empty state, a loading
 * overlay, the methods list and a page description. Instances come from bind, for a tree already
 * inflated from payment_methods_fragment, or from inflate, which builds one. Every short overload
 * substitutes DataBindingUtil's default component before reaching ViewDataBinding. Only a
 * subclass's setViewModel writes the view model field, so getViewModel returns null before that
 * call.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.payments.PaymentMethodsViewModel;

public abstract class PaymentMethodsFragmentBinding extends ViewDataBinding {
    public final Button btnEmptyStateAddPaymentMethod;
    public final ImageView ivEmptyState;
    public final LoadingLayout loading;
    public final RecyclerView rvPaymentMethods;
    public final TextView tvEmptyStateDescription;
    public final TextView tvEmptyStateTitle;
    public final TextView tvPageDescription;
    protected PaymentMethodsViewModel mViewModel;

    /**
     * The three TextView parameters fill description, title and page description in that order.
     * Passing them in another order would bind the wrong text views with no compile error.
     */
    protected PaymentMethodsFragmentBinding(Object obj, View view, int i, Button button, ImageView imageView, LoadingLayout loadingLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.btnEmptyStateAddPaymentMethod = button;
        this.ivEmptyState = imageView;
        this.loading = loadingLayout;
        this.rvPaymentMethods = recyclerView;
        this.tvEmptyStateDescription = textView;
        this.tvEmptyStateTitle = textView2;
        this.tvPageDescription = textView3;
    }

    public static PaymentMethodsFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PaymentMethodsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is forwarded unchanged as the attach-to-parent flag, and the default component is
        // looked up on each call rather than stored.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public PaymentMethodsViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static PaymentMethodsFragmentBinding bind(View view, Object obj) {
        return (PaymentMethodsFragmentBinding) bind(obj, view, R.layout.payment_methods_fragment);
    }

    public static PaymentMethodsFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentMethodsFragmentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Without a parent, the root's own layout attributes have nothing to resolve against, so
        // its size can differ from inflating it into a container.
        return (PaymentMethodsFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.payment_methods_fragment, null, false, obj);
    }

    @Deprecated
    public static PaymentMethodsFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PaymentMethodsFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.payment_methods_fragment, viewGroup, z, obj);
    }

    public abstract void setViewModel(PaymentMethodsViewModel paymentMethodsViewModel);
}
