/*
 * Inflates or attaches streamingsearch_payment_fee_listitem, exposes its CheckBox and its name
 * TextView, and holds a CheckableOption set through setViewModel. The inflate overloads lead to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind. The
 * non-deprecated ones only insert DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.CheckableOption;

public abstract class StreamingSearchPaymentFeeItemBinding extends ViewDataBinding {
    public final CheckBox checkbox;
    public final TextView name;
    /**
     * Null until a subclass's setViewModel stores the option, and getViewModel returns it
     * unchanged.
     */
    protected CheckableOption mViewModel;

    protected StreamingSearchPaymentFeeItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox checkbox, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both view fields are final, so these are their only assignments: passing a new
        // CheckableOption to setViewModel cannot swap them for other views.
        this.checkbox = checkbox;
        this.name = name;
    }

    public abstract void setViewModel(@Nullable CheckableOption viewModel);

    public @Nullable CheckableOption getViewModel() {
        return mViewModel;
    }

    public static StreamingSearchPaymentFeeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds DataBindingUtil's default component; this is the only difference from the
        // deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchPaymentFeeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the row is added to root. With false, root
        // only supplies layout parameters.
        return ViewDataBinding.<StreamingSearchPaymentFeeItemBinding>inflateInternal(inflater, R.layout.streamingsearch_payment_fee_listitem, root, attachToRoot, component);
    }

    public static StreamingSearchPaymentFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchPaymentFeeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller adds the row and sets its layout
        // parameters.
        return ViewDataBinding.<StreamingSearchPaymentFeeItemBinding>inflateInternal(inflater, R.layout.streamingsearch_payment_fee_listitem, null, false, component);
    }

    public static StreamingSearchPaymentFeeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchPaymentFeeItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout, and the cast narrows the returned
        // ViewDataBinding.
        return (StreamingSearchPaymentFeeItemBinding)bind(component, view, R.layout.streamingsearch_payment_fee_listitem);
    }
}
