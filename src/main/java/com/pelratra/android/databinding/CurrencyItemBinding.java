/*
 * Declares the typed view fields and the view model slot for the currencies_item layout, plus
 * static inflate and bind helpers. Each helper returns that layout's binding cast to this type, so
 * a layout id paired with another binding class throws ClassCastException.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.currency2.CurrencyItem;

public abstract class CurrencyItemBinding extends ViewDataBinding {


    /**
     * This is protected so a subclass can store the bound CurrencyItem; getViewModel returns it,
     * and it is null until stored.
     */
    protected CurrencyItem mViewModel;
    @NonNull
    public final LinearLayout currencyDetails;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView selectedMarker;
    @NonNull
    public final TextView symbolAndCode;

    /**
     * The five views are stored as found by the caller; _localFieldCount tells the base class how
     * many observable slots to reserve.
     */
    protected CurrencyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout currencyDetails
        , View divider
        , TextView name
        , ImageView selectedMarker
        , TextView symbolAndCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyDetails = currencyDetails;
        this.divider = divider;
        this.name = name;
        this.selectedMarker = selectedMarker;
        this.symbolAndCode = symbolAndCode;
    }

    /**
     * This inflates currencies_item into root, attaching it only if attachToRoot is true, and uses
     * the given binding component.
     */
    @Deprecated
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CurrencyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.currencies_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default binding component.
     */
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CurrencyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.currencies_item, null, false, bindingComponent);
    }
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from currencies_item, using the given component.
     */
    @Deprecated
    public static CurrencyItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CurrencyItemBinding)bind(bindingComponent, view, R.layout.currencies_item);
    }
    public static CurrencyItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Abstract: each concrete binding for this layout defines how the item is stored and applied.
     */
    public abstract void setViewModel(@Nullable CurrencyItem ViewModel);

    @Nullable
    public CurrencyItem getViewModel() {
        return mViewModel;
    }
}
