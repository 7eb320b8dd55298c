/*
 * Binds a fare and fee list row, a checkbox plus a name label, to a CheckableOption view model
 * through Android data binding. The views are fixed at construction, the model is stored by
 * setViewModel in subclasses, and every static factory resolves to the same list item layout, with
 * the shorter overloads adding the default binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.CheckableOption;

public abstract class FaresAndFeesListItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView name;
    /**
     * Read back by getViewModel; null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected CheckableOption mViewModel;

    /**
     * Views arrive as checkbox then name and are kept as public final fields, so callers reach
     * them directly without lookups.
     */
    protected FaresAndFeesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.name = name;
    }

    public abstract void setViewModel(@Nullable CheckableOption ViewModel);

    @Nullable
    public CheckableOption getViewModel() {
        return mViewModel;
    }

    public static FaresAndFeesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Forwards root and attachToRoot with the default component; with attachToRoot true the
        // root view is added to root during inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FaresAndFeesListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root's XML layout parameters are
        // not applied; use the three argument form when they matter.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FaresAndFeesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Both deprecated inflate forms pass the same layout id to inflateInternal; only the
        // parent and attach arguments differ.
        return ViewDataBinding.<FaresAndFeesListItemBinding>inflateInternal(inflater, R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp, null, false, bindingComponent);
    }

    @Deprecated
    public static FaresAndFeesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FaresAndFeesListItemBinding>inflateInternal(inflater, R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp, root, attachToRoot, bindingComponent);
    }

    public static FaresAndFeesListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FaresAndFeesListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view of the same layout instead of inflating a new one.
        return (FaresAndFeesListItemBinding)bind(bindingComponent, view, R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp);
    }
}
