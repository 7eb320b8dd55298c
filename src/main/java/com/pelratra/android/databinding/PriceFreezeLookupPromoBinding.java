/*
 * Connects the price freeze lookup promo layout to a PriceFreezeLookupViewModel, exposing its info
 * icon, action text and title as public final fields. The view model lives in the protected
 * mViewModel. Nothing here writes it, so getViewModel returns null until a subclass's setViewModel
 * stores one. Each bind or inflate overload without a component argument supplies
 * DataBindingUtil's default and reaches ViewDataBinding with price_freeze_lookup_promo.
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
import com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel;

public abstract class PriceFreezeLookupPromoBinding extends ViewDataBinding {
    public final ImageView infoIcon;
    public final TextView pflpActionButton;
    public final TextView pflpTitle;
    protected PriceFreezeLookupViewModel mViewModel;

    /**
     * The ImageView comes first, then the action text view, then the title. The two TextView
     * arguments are told apart only by their position.
     */
    protected PriceFreezeLookupPromoBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.infoIcon = imageView;
        this.pflpActionButton = textView;
        this.pflpTitle = textView2;
    }

    public static PriceFreezeLookupPromoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PriceFreezeLookupPromoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z decides whether the root is added to viewGroup at once, and the component is fetched
        // from DataBindingUtil on every call.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public PriceFreezeLookupViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static PriceFreezeLookupPromoBinding bind(View view, Object obj) {
        return (PriceFreezeLookupPromoBinding) bind(obj, view, R.layout.price_freeze_lookup_promo);
    }

    public static PriceFreezeLookupPromoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PriceFreezeLookupPromoBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (PriceFreezeLookupPromoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.price_freeze_lookup_promo, null, false, obj);
    }

    @Deprecated
    public static PriceFreezeLookupPromoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (PriceFreezeLookupPromoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.price_freeze_lookup_promo, viewGroup, z, obj);
    }

    public abstract void setViewModel(PriceFreezeLookupViewModel priceFreezeLookupViewModel);
}
